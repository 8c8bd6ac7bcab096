/*
 * Robolectric tests that drive the audit list screen against a stub server. Each test starts the
 * server and the app, signs in and opens the audit entry of the drawer, then taps, long-presses
 * and types into views found by their id names. The results are checked on the list adapter's row
 * count and oids, and once on the store itself. The set-up order matters: the server must be up
 * before the app, and the login before the drawer. The server is stopped after each test.
 */
package app.audit2;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditFormDTO;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.Collections;

import app.fetcher.qst.AuditDTOFetcher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuditListFragmentTest {

    private StubServer server;
    private MainActivity activity;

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

    private ListAdapter audits() {
        // Reads the adapter again on each call, so every assertion sees the list as the latest
        // filter left it.
        return ((ListView) Host.find(activity, "lsv_audit")).getAdapter();
    }

    private Long auditOid(int position) {
        // The position must be below the current count, and the row is cast to AuditDTO.
        return ((AuditDTO) audits().getItem(position)).getOid();
    }

    @Test
    public void listsTheDaysAuditsAndFiltersByForm() {
        // today, company GHA: the seeded RAMPCHK audit
        assertEquals(Host.screen(activity), 1, audits().getCount());
        // The one row shown for today with the default company is the seeded audit with oid 1.
        assertEquals(Long.valueOf(1L), auditOid(0));

        // a long press clears the day: the day before comes in too
        Host.longClick(activity, "txv_day_filter");
        assertEquals(2, audits().getCount());

        Host.click(activity, "txv_audit_form_filter");
        ListAdapter forms = ((ListView) Host.find(activity, "dto_list")).getAdapter();
        // Finds the position of the PAXCHK form by its acronym, so the test does not depend on the
        // order of forms in the chooser.
        int pax = 0;
        while (!"PAXCHK".equals(((AuditFormDTO) forms.getItem(pax)).getAcronym())) pax++;
        Host.choose(activity, "dto_list", pax);
        Host.click(activity, "button_select");
        // With the day cleared and the PAXCHK form chosen, only audit 2 of the two rows remains.
        assertEquals(1, audits().getCount());
        assertEquals(Long.valueOf(2L), auditOid(0));
    }

    @Test
    public void removeDeletesTheAuditAfterConfirming() throws Exception {
        Host.choose(activity, "lsv_audit", 0);
        Host.click(activity, "ibt_remove_audit");
        // button1 is the positive button of the confirm dialog.
        Host.click(activity, "button1");
        assertEquals("Audit removed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, audits().getCount());

        // Checks that the delete reached the stored audits through the fetcher's count, and not
        // only the adapter.
        DTOFilter byOid = new DTOFilter(DTOFilter.EQ_FILTER, "oid", AuditDTO.class);
        byOid.setParamOne(1L);
        assertEquals(0, AuditDTOFetcher.getInstance().count(null, null, Collections.singletonList(byOid)));
    }

    @Test
    public void theAuditCodeFiltersAndAnUnreadableCodeMatchesNothing() {
        // Clearing the day first brings audit 2, which is from the day before, into reach of the
        // code filter.
        Host.longClick(activity, "txv_day_filter");
        enterCode("2");
        assertEquals(1, audits().getCount());
        assertEquals(Long.valueOf(2L), auditOid(0));

        enterCode("zz");
        // A code that matches no audit leaves the list empty. The screen dump serves as the
        // failure message.
        assertEquals(Host.screen(activity), 0, audits().getCount());
    }

    private void enterCode(String code) {
        // Opens the code dialog, types into its custom field and confirms with the positive
        // button.
        Host.click(activity, "txv_audit_code_filter");
        Host.type(activity, "custom", code);
        Host.click(activity, "button1");
    }
}
