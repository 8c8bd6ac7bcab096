/*
 * Collects errors and warnings about an audit into two lists of ResultHolder entries. The setters
 * supply the audit and its lists, validate() rebuilds both result lists from them, and the getters
 * read the results. setAudit must be called before validate(), which reads the audit without a
 * null check; the staff and answer lists may be null. Error codes run from 1 to 12 and the only
 * warning code is 13. Descriptions are string resources resolved through the context at validation
 * time.
 */
package app.validation;

import android.content.Context;

import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditFormDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.garsavan.db.dto.qst.QuestionFormDTO;
import com.torratia.j_imsmobile.R;

import java.util.ArrayList;
import java.util.List;

import app.result.ResultHolder;

/**
 * Checks an audit with its staff and answers before it is saved. Errors (missing data) block the
 * save; warnings (answers that open a finding) do not. The lists are read, not copied, so
 * validate() sees the callers' later edits.
 */
public class AnswerSummary {

    private final Context context;
    private AuditDTO audit;
    private List<AuditStaffDTO> auditStaffList;
    private List<AuditAnswerDTO> auditAnswerList;
    /**
     * Only validate() fills these lists. getErrors and getWarnings return the lists themselves, so
     * a caller holding one sees it change on the next validate().
     */
    private final List<ResultHolder<AuditDTO>> errors = new ArrayList<>();
    private final List<ResultHolder<AuditDTO>> warnings = new ArrayList<>();

    public AnswerSummary(Context context) {
        this.context = context;
    }

    public void setAudit(AuditDTO audit) {
        this.audit = audit;
    }

    public void setAuditStaffList(List<AuditStaffDTO> auditStaffList) {
        this.auditStaffList = auditStaffList;
    }

    public void setAuditAnswerList(List<AuditAnswerDTO> auditAnswerList) {
        this.auditAnswerList = auditAnswerList;
    }

    public List<ResultHolder<AuditDTO>> getErrors() {
        return errors;
    }

    public List<ResultHolder<AuditDTO>> getWarnings() {
        return warnings;
    }

    /**
     * Errors first, then warnings.
     */
    public List<ResultHolder<AuditDTO>> getResults() {
        // A new list on each call, so changes made to it do not reach errors or warnings.
        List<ResultHolder<AuditDTO>> results = new ArrayList<>(errors);
        results.addAll(warnings);
        return results;
    }

    public void validate() throws Exception {
        // Clearing first lets validate() run again on edited data without doubling the old
        // results.
        errors.clear();
        warnings.clear();

        // Each missing base field adds its own error, so an audit lacking both company and form
        // gets codes 1 and 3.
        if (audit.getCompanyDTO() == null) addError(1, R.string.missing_company, null);
        if (audit.getRefDate() == null) addError(2, R.string.missing_ref_date, null);
        AuditFormDTO form = audit.getAuditFormDTO();
        // A missing form also skips every form-flag check below.
        if (form == null) addError(3, R.string.missing_audit_form, null);
        if (audit.getAuditorDTO() == null) addError(4, R.string.missing_auditor, null);
        // The form's flags tell which optional data it requires.
        if (form != null) {
            // Boolean.TRUE.equals treats a null flag as false, so an unset flag requires nothing.
            if (Boolean.TRUE.equals(form.getWorkOrder()) && audit.getWorkOrderDTO() == null)
                addError(5, R.string.missing_work_order, null);
            if (Boolean.TRUE.equals(form.getAircraftModel()) && audit.getAircraftStandardModelDTO() == null)
                addError(6, R.string.missing_aircraft_model, null);
            if (Boolean.TRUE.equals(form.getBci()) && audit.getBciDTO() == null)
                addError(7, R.string.missing_bci, null);
            // A side is given by a flight, or by a carrier with a flight number.
            if (Boolean.TRUE.equals(form.getArrival()) && audit.getArrivalFlightDTO() == null
                    && (audit.getArrivalCarrierDTO() == null || isEmpty(audit.getArrivalFlightNumber())))
                addError(8, R.string.missing_arrival, null);
            // Departure passes with a flight alone, or with a carrier and a flight number that is
            // not blank; a carrier with the number "  " still gets code 9.
            if (Boolean.TRUE.equals(form.getDeparture()) && audit.getDepartureFlightDTO() == null
                    && (audit.getDepartureCarrierDTO() == null || isEmpty(audit.getDepartureFlightNumber())))
                addError(9, R.string.missing_departure, null);
        }

        int staffCount = 0;
        if (auditStaffList != null) {
            for (AuditStaffDTO staff : auditStaffList) {
                // Rows marked for deletion are neither counted nor checked.
                if (staff.isDeleteMarked()) continue;
                staffCount++;
                // extraInfo names the staff member when only the skill is missing; with no staff
                // it is null.
                if (staff.getStaffDTO() == null || staff.getSkillDTO() == null)
                    addError(11, R.string.missing_staff_skill,
                            staff.getStaffDTO() != null ? staff.getStaffDTO().getSurnameName() : null);
            }
        }
        // Checked after the loop, so a null list, an empty list or a list of only delete-marked
        // rows each give code 10.
        if (staffCount == 0) addError(10, R.string.missing_staff, null);

        if (auditAnswerList != null) {
            for (AuditAnswerDTO answer : auditAnswerList) {
                QuestionFormDTO question = answer.getQuestionFormDTO();
                // The question is read without a null check; its order and text label the result,
                // e.g. "3 - Question text".
                String extraInfo = question.getQuestionOrder() + " - " + question.getQuestion();
                // A null openFinding means unanswered and gives error 12. True gives warning 13,
                // and false adds nothing.
                Boolean finding = answer.openFinding();
                if (finding == null)
                    addError(12, R.string.missing_answer, extraInfo);
                else if (finding)
                    warnings.add(new ResultHolder<>(audit, false, 13, context.getString(R.string.negative_answer), extraInfo));
            }
        }
    }

    private void addError(int code, int description, String extraInfo) {
        // Every error refers to the whole audit rather than to the staff row or answer it came
        // from; only extraInfo tells them apart.
        errors.add(new ResultHolder<>(audit, true, code, context.getString(description), extraInfo));
    }

    private static boolean isEmpty(String text) {
        // Text made only of spaces counts as empty.
        return text == null || text.trim().isEmpty();
    }
}
