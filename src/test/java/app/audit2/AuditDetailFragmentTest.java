/*
 * Tests the audit detail screen end to end against a stub server. Each test logs in, opens the
 * audit section and moves through the detail pager tabs with Host helpers. It then reads the
 * stored rows back through the answer and audit-staff DAOs. The tests cover creating an audit,
 * editing an answer, saves that fail while the server is down, the issue dialog and removing
 * staff. They rely on seeded data that includes an audit with oid 1.
 */
package app.audit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.Collections;
import java.util.List;

import app.dao.qst.AnswerDao;
import app.dao.qst.AuditStaffDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;
import stubs.server.StubServer;
import validation.ValidationIssue;

@RunWith(RobolectricTestRunner.class)
public class AuditDetailFragmentTest {

    private StubServer server;
    private MainActivity activity;

    /**
     * A fresh server and app for each test, with the audit section opened from the drawer.
     */
    @Before
    public void openAudits() throws Exception {
        server = Host.startServer();
        activity = Host.startApp();
        Host.login(activity, "anna", "anna-pass");
        Host.drawer(activity, "audit");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Swipes from the shown tab to this one. */
    private void tab(int position) {
        // Only moves forward: a target at or before the shown tab returns at once, so each test
        // visits tabs in increasing order.
        while (((ViewPager2) Host.find(activity, "vpg_audit_detail")).getCurrentItem() < position)
            Host.swipe(activity, "vpg_audit_detail", true);
    }

    /**
     * Opens a list picker with the given button, selects a row of dto_list and confirms the
     * choice.
     */
    private void pick(String button, int row) {
        Host.click(activity, button);
        Host.choose(activity, "dto_list", row);
        Host.click(activity, "button_select");
    }

    /**
     * Reads the rows stored for an audit straight from the DAOs with an equality filter on
     * auditOid, bypassing the UI. answers picks AnswerDao, otherwise AuditStaffDao. The cast is
     * unchecked, so type must match the DAO chosen.
     */
    private static <T> List<T> ofAudit(Class<T> type, Long auditOid, boolean answers) throws Exception {
        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", type);
        filter.setParamOne(auditOid);
        return answers ? (List<T>) AnswerDao.getInstance().selectList(-1L, null, null, null, Collections.singletonList(filter))
                : (List<T>) AuditStaffDao.getInstance().selectList(-1L, null, null, null, Collections.singletonList(filter));
    }

    @Test
    public void aNewAuditWithFormStaffAndAnswersIsSavedAndListed() throws Exception {
        Host.click(activity, "ibt_add_audit");
        pick("ibt_audit_form", 0);                 // PAXCHK: a departure, two questions
        Host.click(activity, "button1");
        pick("ibt_departure_flight", 0);           // AU 1235 through the flight selector
        tab(1);
        pick("ibt_add_staff", 0);                  // Bianchi Marco, then the skill picker opens
        Host.choose(activity, "dto_list", 0);      // DRIVER
        Host.click(activity, "button_select");
        tab(2);
        // The first question is switched on and answered No; the second is switched on without an
        // answer being picked.
        Host.click(activity, "swi_question_active");
        Host.click(activity, "rdb_answer_no");
        Host.click(activity, "ibt_next_question");
        Host.click(activity, "swi_question_active");
        Host.click(activity, "ibt_update_audit");

        assertEquals("Audit saved", ShadowToast.getTextOfLatestToast());
        ListAdapter audits = ((ListView) Host.find(activity, "lsv_audit")).getAdapter();
        // Expects the seeded audit plus the new one, with Host.screen(activity) as the failure
        // message.
        assertEquals(Host.screen(activity), 2, audits.getCount());
        AuditDTO created = (AuditDTO) audits.getItem(0);
        // The list order is not relied on: if the first row is the seeded audit with oid 1, the
        // new audit is the other row.
        if (created.getOid() == 1L) created = (AuditDTO) audits.getItem(1);
        assertEquals("PAXCHK", created.getAuditFormDTO().getAcronym());
        assertEquals(Long.valueOf(102L), created.getDepartureFlightOid());

        List<AuditStaffDTO> staff = ofAudit(AuditStaffDTO.class, created.getOid(), false);
        assertEquals(1, staff.size());
        assertEquals(Long.valueOf(2L), staff.get(0).getStaffOid());
        assertEquals(Long.valueOf(3L), staff.get(0).getSkillOid());
        List<AuditAnswerDTO> answers = ofAudit(AuditAnswerDTO.class, created.getOid(), true);
        assertEquals(2, answers.size());
        // Each of the two answers is checked by its question form: form 21 must hold 0 and the
        // other must hold 5.
        for (AuditAnswerDTO answer : answers)
            assertEquals(answer.getQuestionFormOid() == 21L ? Integer.valueOf(0) : Integer.valueOf(5), answer.getAnswerTypeValue());
    }

    @Test
    public void anEditedAnswerIsSaved() throws Exception {
        Host.choose(activity, "lsv_audit", 0);
        Host.click(activity, "ibt_edit_audit");
        tab(2);
        // Moves to the second question of the seeded audit and confirms its text before answering
        // Yes.
        Host.click(activity, "ibt_next_question");
        assertEquals("Cones placed around the aircraft", ((TextView) Host.find(activity, "txv_question")).getText().toString());
        Host.click(activity, "rdb_answer_yes");
        Host.click(activity, "ibt_update_audit");

        assertEquals("Audit saved", ShadowToast.getTextOfLatestToast());
        // After the save, answer oid 2 of audit 1 must hold 1 and the negative-answer count text
        // must be empty.
        assertEquals(Integer.valueOf(1), ofAudit(AuditAnswerDTO.class, 1L, true).stream()
                .filter(answer -> answer.getOid() == 2L).findFirst().orElseThrow().getAnswerTypeValue());
        assertEquals("", ((TextView) Host.find(activity, "txv_negative_answer_count")).getText().toString());
    }

    @Test
    public void aSaveThatFailsKeepsTheAuditOpenOnEachTab() throws Exception {
        Host.choose(activity, "lsv_audit", 0);
        Host.click(activity, "ibt_edit_audit");
        // The server is stopped after the editor opens, so the saves below cannot reach it.
        server.stop();
        for (int position = 0; position < 3; position++) {
            tab(position);
            Host.click(activity, "ibt_update_audit");
            // Each failed save must neither report success nor move the pager off the tab it was
            // made from.
            assertNotEquals("tab " + position, "Audit saved", ShadowToast.getTextOfLatestToast());
            assertEquals(Host.screen(activity), position, ((ViewPager2) Host.find(activity, "vpg_audit_detail")).getCurrentItem());
        }
        // Restarted so that the @After stop has a running server to stop.
        server = Host.startServer();
    }

    @Test
    public void theIssuesDialogListsWhatValidationFinds() {
        Host.click(activity, "ibt_add_audit");
        pick("ibt_audit_form", 0);
        Host.click(activity, "button1");
        // With a form chosen but nothing answered, saving is disabled and the warning icon opens
        // the issue list.
        assertFalse(Host.find(activity, "ibt_update_audit").isEnabled());

        Host.click(activity, "imv_update_audit_warning");
        ListAdapter issues = ((ListView) Host.find(activity, "issue_list")).getAdapter();
        // Scans for the first issue described as "Question not answered" instead of assuming its
        // place in the list.
        int unanswered = 0;
        while (!"Question not answered".equals(((ValidationIssue) issues.getItem(unanswered)).getDescription())) unanswered++;
        assertTrue(((ValidationIssue) issues.getItem(unanswered)).isError());
        // Picking the issue shows its extra info in the extra_info view.
        Host.choose(activity, "issue_list", unanswered);
        assertEquals("1 - Boarding started on time", ((TextView) Host.find(activity, "extra_info")).getText().toString());
    }

    @Test
    public void aStaffRemovedFromASavedAuditIsGoneOnceSaved() throws Exception {
        Host.choose(activity, "lsv_audit", 0);
        Host.click(activity, "ibt_edit_audit");
        tab(1);
        // Removes the second staff row of the seeded audit and saves; only the staff with oid 1
        // may remain stored.
        Host.choose(activity, "lsv_audit_staff", 1);
        Host.click(activity, "ibt_remove_staff");
        Host.click(activity, "ibt_update_audit");

        List<AuditStaffDTO> staff = ofAudit(AuditStaffDTO.class, 1L, false);
        assertEquals(1, staff.size());
        assertEquals(Long.valueOf(1L), staff.get(0).getStaffOid());
    }
}
