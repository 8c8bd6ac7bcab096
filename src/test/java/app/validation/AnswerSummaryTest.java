/*
 * Checks how AnswerSummary sorts an audit's problems into errors and warnings, each result
 * carrying a numeric code. It also checks that validating again after the problems are fixed
 * clears the errors. The audit is built by hand with just enough data to trip each check.
 */
package app.validation;

import static org.junit.Assert.assertEquals;

import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.org.SkillDTO;
import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.garsavan.db.dto.qst.AnswerTypeDTO;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditFormDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.garsavan.db.dto.qst.QuestionFormDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.result.ResultHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnswerSummaryTest {

    /**
     * Only the value 1 counts as true for this answer type. A null value leaves the question
     * unanswered, and 0 gives a finding.
     */
    private static AuditAnswerDTO answer(Integer value) {
        AnswerTypeDTO yesNo = new AnswerTypeDTO();
        yesNo.setTrueFrom(1);
        yesNo.setTrueTo(1);
        QuestionFormDTO question = new QuestionFormDTO();
        question.setAnswerTypeDTO(yesNo);
        question.setOpenFindingOnOk(false);
        AuditAnswerDTO answer = new AuditAnswerDTO();
        answer.setQuestionFormDTO(question);
        answer.setAnswerTypeValue(value);
        return answer;
    }

    /**
     * The results' order is kept, so the asserts also check the order of the codes.
     */
    private static List<Integer> codes(List<ResultHolder<AuditDTO>> results) {
        List<Integer> codes = new ArrayList<>();
        for (ResultHolder<AuditDTO> result : results) codes.add(result.getCode());
        return codes;
    }

    @Test
    public void missingDataAndOpenAnswersAreErrorsWhileFindingsOnlyWarn() throws Exception {
        AuditFormDTO form = new AuditFormDTO();
        // An arrival form makes the arrival carrier's flight number required, and the carrier set
        // here has none.
        form.setArrival(true);
        AuditDTO audit = new AuditDTO();
        audit.setCompanyDTO(new CompanyDTO());
        audit.setRefDate(new Date());
        audit.setAuditorDTO(new UserDTO());
        audit.setAuditFormDTO(form);
        audit.setArrivalCarrierDTO(new CarrierDTO());
        AuditStaffDTO removed = new AuditStaffDTO();
        removed.setStaffDTO(new StaffDTO());
        removed.setSkillDTO(new SkillDTO());
        removed.setDeleteMarked(true);
        AuditAnswerDTO open = answer(null);

        // AnswerSummary needs a Context, which is why the test runs under Robolectric.
        AnswerSummary summary = new AnswerSummary(RuntimeEnvironment.getApplication());
        summary.setAudit(audit);
        summary.setAuditStaffList(Collections.singletonList(removed));
        summary.setAuditAnswerList(Arrays.asList(open, answer(0), answer(1)));
        summary.validate();
        // a carrier without a number, only staff marked for deletion, a question left open
        assertEquals(Arrays.asList(8, 10, 12), codes(summary.getErrors()));
        // The answer given as 0 is a finding, reported only as a warning.
        assertEquals(Collections.singletonList(13), codes(summary.getWarnings()));

        audit.setArrivalFlightNumber("77");
        removed.setDeleteMarked(false);
        open.setAnswerTypeValue(1);
        // validate is called again on the same summary. The empty error list shows that results
        // from the first call do not pile up.
        summary.validate();
        assertEquals(Collections.emptyList(), codes(summary.getErrors()));
        // The errors are gone, but one result is still left; it comes from the answer given as 0.
        assertEquals(1, summary.getResults().size());
    }
}
