/*
 * Shows the answers of one audit one question at a time and lets the user fill them in and save
 * the audit. onCreate loads the audit, its staff, its answers and the answers to delete from
 * values stored in AppHolder under AuditListFragment's audit key. moveQuestion picks the answer at
 * currentIndex and showCurrentAnswer fills the form from it. The switch, radio group, rating bar,
 * seek bar and note listeners write user input back into that same AuditAnswerDTO and refresh the
 * negative-answer count and the update button. submitAudit saves everything in a background task,
 * writes the saved lists back into AppHolder and returns to the audit list.
 */
package app.audit3;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.audit.AuditService;

import app.async.ProgressTask;

import app.audit2.AuditListFragment;

import app.gartania.IssueDialogFragment;

import app.result.ResultHolder;

import app.validation.AnswerSummary;

import app.dao.qst.AnswerDao;
import app.dao.qst.AuditStaffDao;

import java.util.ArrayList;
import java.util.List;

public class AuditAnswerFragment extends Fragment {

    private static final String TAG = AuditAnswerFragment.class.getSimpleName();
    private AuditService auditService;
    /**
     * Dialog that lists the AnswerSummary results; it is created again each time the update
     * warning icon is tapped.
     */
    private IssueDialogFragment<ResultHolder<AuditDTO>> loadTask;
    private ProgressTask updateTask;
    private ProgressBar progressBar;
    private AnswerSummary answerSummary;
    /**
     * Audit being answered; its total of negative answers is recomputed by updateNegativeCount,
     * and submitAudit replaces it with the saved copy.
     */
    private AuditDTO audit;
    /**
     * Set from the EDIT_ITEM permission in onCreate; when false the answer inputs stay disabled
     * and the update button stays off.
     */
    private boolean canEdit;
    private List<AuditStaffDTO> staffList;
    /**
     * Answers shown in the form, indexed by currentIndex; each listener writes user input straight
     * into these objects.
     */
    private List<AuditAnswerDTO> answerList;
    /**
     * Passed to createAudit together with the other lists; after a save an empty list is stored in
     * its place.
     */
    private List<AuditAnswerDTO> answersToDelete;
    private TextView updateButtonText;
    private ImageButton updateButton;
    private ImageView updateWarning;
    private TextView negativeCountText;
    private ImageView negativeWarning;
    private Switch activeSwitch;
    private ActiveToggleListener activeListener;
    private TextView groupText;
    private TextView questionText;
    private RadioGroup yesNoGroup;
    private RadioButton yesButton;
    private RadioButton noButton;
    private RatingBar ratingBar;
    private SeekBar rangeBar;
    private EditText noteEdit;
    /**
     * Position of the shown answer in answerList, or -1 when there is no answer to show;
     * moveQuestion keeps it inside the list bounds.
     */
    private int currentIndex;
    private ImageButton prevButton;
    private EditText currentQuestionEdit;
    private TextView totalText;
    private ImageButton nextButton;

    /**
     * Handles the switch that marks whether the current question is answered at all, clearing or
     * setting a default value for the answer.
     */
    private class ActiveToggleListener implements CompoundButton.OnCheckedChangeListener {

        // set while the form is being filled, so that switch changes are not taken as user input
        public boolean checked;

        /**
         * Returns the fill-in guard flag, not the switch state; onCheckedChanged needs both and
         * must not mix them up.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                // While showCurrentAnswer sets the switch to match a stored answer, the guard is
                // true and the change is ignored, so redrawing a question never overwrites its
                // value.
                if (!isChecked()) {
                    if (currentIndex >= 0) {
                        AuditAnswerDTO answerDTO = answerList.get(currentIndex);
                        // Switch off stores null, which updateNegativeCount skips and which shows
                        // the question as unanswered.
                        if (!isChecked) {
                            answerDTO.setAnswerTypeValue(null);
                        } else {
                            // A new answer starts on the value that is not a finding: with
                            // openFindingOnOk true the default is falseFrom, otherwise trueTo.
                            if (answerDTO.getQuestionFormDTO().getOpenFindingOnOk()) {
                                answerList.get(currentIndex).setAnswerTypeValue(answerDTO.getQuestionFormDTO()
                                        .getAnswerTypeDTO().getFalseFrom());
                            } else {
                                answerList.get(currentIndex).setAnswerTypeValue(answerDTO.getQuestionFormDTO()
                                        .getAnswerTypeDTO().getTrueTo());
                            }
                        }
                        updateNegativeCount();
                    }
                    updateUpdateButton();
                    // Redraws the same question so its inputs are enabled or disabled to match the
                    // new switch state.
                    moveQuestion(0);
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Runs the AnswerSummary validation and sets the update button and warning icon in the parent
     * fragment from its errors and warnings.
     */
    private void updateUpdateButton() {
        try {
            answerSummary.validate();
            // Saving is offered only with no validation errors and edit permission; otherwise the
            // button is greyed out and the warning icon shows in red.
            if (answerSummary.getErrors().size() == 0 && canEdit) {
                updateButtonText.setText(getString(R.string.update_audit));
                updateButton.setEnabled(true);
                updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black),
                        PorterDuff.Mode.SRC_IN);
                // Warnings alone do not block saving; they only show the icon in orange.
                if (answerSummary.getWarnings().size() > 0) {
                    updateWarning.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
                    updateWarning.setVisibility(View.VISIBLE);
                } else {
                    updateWarning.setVisibility(View.GONE);
                }
            } else {
                updateButtonText.setText(getString(R.string.missing_data));
                updateButton.setEnabled(false);
                updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light),
                        PorterDuff.Mode.SRC_IN);
                updateWarning.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
                updateWarning.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Counts the answers that raise a finding and shows that count with a colored icon in the
     * parent fragment.
     */
    private void updateNegativeCount() {
        try {
            // The total is reset and counted again from all answers, so calling this after each
            // change never adds to a stale count.
            audit.setTotalNegativeAnswer(0);
            for (AuditAnswerDTO item : answerList) {
                if (item.getAnswerTypeValueAsBoolean() == null) {
                    continue;
                }
                // An answer is negative when its boolean value equals openFindingOnOk: with
                // openFindingOnOk false, an answer of false counts; with it true, an answer of
                // true counts.
                if ((item.getQuestionFormDTO().getOpenFindingOnOk()
                        && item.getAnswerTypeValueAsBoolean())
                        || (!item.getQuestionFormDTO().getOpenFindingOnOk()
                        && !item.getAnswerTypeValueAsBoolean())) {
                    audit.setTotalNegativeAnswer(audit.getTotalNegativeAnswer() + 1);
                }
            }
            if (audit.getTotalNegativeAnswer() > 0) {
                negativeCountText.setText("" + audit.getTotalNegativeAnswer());
                negativeWarning.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning));
                // Four or more negatives show a red icon, one to three an orange one, and zero a
                // green check with no number.
                if (audit.getTotalNegativeAnswer() > 3) {
                    negativeWarning.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
                } else {
                    negativeWarning.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
                }
            } else {
                negativeCountText.setText("");
                negativeWarning.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check));
                negativeWarning.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Saves the audit with its staff, answers and deletions in a ProgressTask and, after a
     * successful save, goes back to the audit list.
     */
    private void submitAudit() {
        try {
            // A task still running from an earlier tap is cancelled first, so only one save runs
            // at a time.
            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }
            updateTask = new ProgressTask(getActivity(), progressBar, false) {

                // Set in doInBackground and read in onFinished, which may run on another thread;
                // volatile makes the write visible there.
                private volatile boolean saved;

                private void onUpdated() {
                    Toast.makeText(AuditAnswerFragment.this.getActivity(), R.string.audit_updated, Toast.LENGTH_SHORT).show();
                    AuditAnswerFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AuditListFragment()).addToBackStack(null).commit();
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // Stores the time of the last successful save under this fragment's class in
                    // AppHolder.
                    AppHolder.getInstance().putLongValueForClass(AuditAnswerFragment.class,
                            System.currentTimeMillis());
                }

                @Override
                protected void doInBackground() throws Exception {
                    AuditDTO auditDTONew = getAuditService()
                            .createAudit(audit, staffList, answerList, answersToDelete);
                    // A null result leaves saved false, so nothing is reloaded and onFinished does
                    // not leave the screen.
                    if (auditDTONew != null) {
                        audit = auditDTONew;
                        // reload staff and answers of the saved audit
                        DTOFilter filterOne = new DTOFilter(DTOFilter.EQ_FILTER,
                                "auditOid", AuditStaffDTO.class);
                        filterOne.setParamOne(audit.getOid());
                        List<DTOFilter> filters = new ArrayList<>();
                        filters.add(filterOne);
                        staffList = AuditStaffDao.getInstance()
                                .selectList(-1L, null, null, null, filters);
                        filterOne = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditAnswerDTO.class);
                        filterOne.setParamOne(audit.getOid());
                        filters = new ArrayList<>();
                        filters.add(filterOne);
                        answerList = AnswerDao.getInstance().selectList(-1L, null,
                                null, null, filters);
                        // The saved audit and reloaded lists replace the stored ones under the
                        // audit key, so onCreate reads the saved state the next time it runs.
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(),
                                "auditDTO", audit);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(),
                                "auditStaffDTOList", staffList);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(),
                                "auditAnswerDTOList", answerList);
                        // The deletions were sent with the save, so an empty list is stored in
                        // their place.
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(),
                                "auditAnswerDTOToDeleteList", new ArrayList<AuditAnswerDTO>());
                        saved = true;
                    }
                }

                // Navigates away only if the audit was saved and the lifecycle check passes. The UI work is posted to the
                // UI thread. super.onFinished sits in finally so it runs even if navigation
                // throws.
                @Override
                protected void onFinished() {
                    try {
                        if (saved && AppHolder.getInstance().isLifecycleReady(AuditAnswerFragment.this.getActivity())) {
                            AuditAnswerFragment.this.getActivity().runOnUiThread(() -> {
                                onUpdated();
                            });
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    } finally {
                        super.onFinished();
                    }
                }
            };
            updateTask.execute();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Moves currentIndex by direction (negative back, 0 to stay), clamps it to the list, sets the
     * prev/next buttons and redraws the question.
     */
    private void moveQuestion(int direction) {
        try {
            // Both buttons start disabled and grey; each is enabled only when there is a question
            // on that side.
            prevButton.setClickable(false);
            prevButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light),
                    PorterDuff.Mode.SRC_IN);
            nextButton.setClickable(false);
            nextButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light),
                    PorterDuff.Mode.SRC_IN);
            if (answerList != null) {
                currentIndex += direction;
                // Example with 5 answers: index 4 and direction 1 give 5, which is clamped to 4,
                // so next stays disabled and prev is enabled.
                if (currentIndex <= 0) {
                    currentIndex = 0;
                } else {
                    prevButton.setClickable(true);
                    prevButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black),
                            PorterDuff.Mode.SRC_IN);
                }
                // With an empty list the index is first clamped to 0 and then to size - 1, which
                // is -1, so the form shows as empty.
                if (currentIndex >= (answerList.size() - 1)) {
                    currentIndex = answerList.size() - 1;
                } else {
                    nextButton.setClickable(true);
                    nextButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black),
                            PorterDuff.Mode.SRC_IN);
                }
            } else {
                // A null list or any error leaves -1, which showCurrentAnswer draws as an empty,
                // disabled form.
                currentIndex = -1;
            }
        } catch (Exception ex) {
            Log.e(TAG,ex.getMessage(), ex);
            currentIndex = -1;
        }
        // Runs on every path, including after an error, so the form always matches currentIndex.
        showCurrentAnswer();
    }

    /**
     * Fills the form from the answer at currentIndex, showing only the input that fits its answer
     * type, or clears and disables the form when the index is -1.
     */
    private void showCurrentAnswer() {
        try {
            // Raises the guard so the switch changes made here are not taken as the user turning
            // the answer on or off.
            activeListener.setChecked(true);
            if (currentIndex > -1 && answerList.get(currentIndex) != null) {
                AuditAnswerDTO current = answerList.get(currentIndex);
                // The switch is on exactly when the answer has a value; it is enabled only with
                // edit permission.
                activeSwitch.setChecked(current.getAnswerTypeValue() != null);
                if (canEdit) {
                    activeSwitch.setEnabled(true);
                }
                if (current.getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("YESNO")) {
                    ratingBar.setVisibility(View.GONE);
                    rangeBar.setVisibility(View.GONE);
                    yesNoGroup.setVisibility(View.VISIBLE);
                    yesButton.setText(getContext().getString(R.string.yes_text));
                    noButton.setText(getContext().getString(R.string.no_text));
                    if (current.getAnswerTypeValue() != null) {
                        // Any stored value above 0 selects the yes/true button, 0 or below selects
                        // no/false.
                        if (current.getAnswerTypeValue() > 0) {
                            yesButton.setChecked(true);
                        } else {
                            noButton.setChecked(true);
                        }
                    }
                } else if (current.getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("TRUEFALSE")) {
                    ratingBar.setVisibility(View.GONE);
                    rangeBar.setVisibility(View.GONE);
                    yesNoGroup.setVisibility(View.VISIBLE);
                    yesButton.setText(getContext().getString(R.string.true_text));
                    noButton.setText(getContext().getString(R.string.false_text));
                    if (current.getAnswerTypeValue() != null) {
                        if (current.getAnswerTypeValue() > 0) {
                            yesButton.setChecked(true);
                        } else {
                            noButton.setChecked(true);
                        }
                    }
                } else if (current.getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("RATING")) {
                    yesNoGroup.setVisibility(View.GONE);
                    rangeBar.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.VISIBLE);
                    if (current.getAnswerTypeValue() != null) {
                        // The number of stars and the seek bar maximum come from trueTo of the
                        // answer type, and are set only when the answer already has a value.
                        ratingBar.setNumStars(current.getQuestionFormDTO().getAnswerTypeDTO().getTrueTo());
                        ratingBar.setStepSize(1.0f);
                        ratingBar.setRating(current.getAnswerTypeValue());
                    }
                } else if (current.getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("RANGE")) {
                    yesNoGroup.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    rangeBar.setVisibility(View.VISIBLE);
                    if (current.getAnswerTypeValue() != null) {
                        rangeBar.setMax(current.getQuestionFormDTO().getAnswerTypeDTO().getTrueTo());
                        rangeBar.setProgress(current.getAnswerTypeValue());
                    }
                }
                // The answer inputs are usable only when editing is allowed and the question is
                // marked answered.
                if (canEdit && activeSwitch.isChecked()) {
                    yesNoGroup.setEnabled(true);
                    yesButton.setEnabled(true);
                    noButton.setEnabled(true);
                    rangeBar.setEnabled(true);
                    ratingBar.setEnabled(true);
                    noteEdit.setEnabled(true);
                } else {
                    yesNoGroup.setEnabled(false);
                    yesButton.setEnabled(false);
                    noButton.setEnabled(false);
                    rangeBar.setEnabled(false);
                    ratingBar.setEnabled(false);
                    noteEdit.setEnabled(false);
                }
                // Text fields are cleared first so a question without a group or text does not
                // keep the previous question's text.
                groupText.setText("");
                if (current.getQuestionFormDTO().getQuestionGroupDTO() != null) {
                    groupText.setText(current.getQuestionFormDTO().getQuestionGroupDTO().getDescription());
                }
                questionText.setText("");
                if (current.getQuestionFormDTO() != null && current.getQuestionFormDTO().getQuestion() != null) {
                    questionText.setText(current.getQuestionFormDTO().getQuestion());
                }
                if (current.getNote() != null) {
                    noteEdit.setText(current.getNote());
                } else {
                    noteEdit.setText("");
                }
                currentQuestionEdit.setEnabled(true);
                // The shown question number is 1-based: index 0 shows as 1.
                currentQuestionEdit.setText("" + (currentIndex + 1));
                totalText.setText("" + answerList.size());
            } else {
                // No answer to show: everything is disabled and reset and the counters read 0.
                activeSwitch.setEnabled(false);
                activeSwitch.setChecked(false);
                yesNoGroup.setEnabled(false);
                yesButton.setEnabled(false);
                noButton.setEnabled(false);
                rangeBar.setEnabled(false);
                rangeBar.setVisibility(View.GONE);
                ratingBar.setEnabled(false);
                ratingBar.setVisibility(View.GONE);
                groupText.setText("");
                questionText.setText("");
                noteEdit.setText("");
                noteEdit.setEnabled(false);
                currentQuestionEdit.setText("0");
                currentQuestionEdit.setEnabled(false);
                totalText.setText("0");
            }
            // The guard is lowered on both the normal and the error path; if it stayed raised, the
            // switch would never react to the user again.
            activeListener.setChecked(false);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            activeListener.setChecked(false);
        }
    }

    /**
     * Opens the dialog with the validation results, shown as a child of this fragment.
     */
    private void openAnswerList(View view) {
        loadTask = new IssueDialogFragment<>(getActivity(), answerSummary.getResults());
        loadTask.show(getChildFragmentManager(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getArguments().getString("DETAIL_ACTION");
            // Editing is allowed only with the EDIT_ITEM permission for the audit screen.
            canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM",
                    "QSTAUDITAPP", "AUDIT");
            // All lists come from values stored under the audit key; if anything fails here the
            // error is only logged and the fields stay null.
            audit = (AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(),"auditDTO");
            staffList = (List<AuditStaffDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList");
            answerList = (List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList");
            answersToDelete = (List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOToDeleteList");
            // The summary gets the audit and staff from the store and the same answerList
            // reference the listeners edit, and updateUpdateButton validates that data.
            answerSummary = new AnswerSummary(getActivity());
            answerSummary.setAudit((AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditDTO"));
            answerSummary.setAuditStaffList((List<AuditStaffDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList"));
            answerSummary.setAuditAnswerList(answerList);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(),ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form layout; views are looked up and wired in onViewCreated.
        return inflater.inflate(R.layout.fragment_audit_answer, container, false);
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // A save still running is cancelled when the fragment leaves the foreground.
            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refreshes the button state and redraws the current question each time the fragment
            // comes back.
            updateUpdateButton();
            moveQuestion(0);
            // The warning icon and update button live in the parent fragment, so their click
            // listeners are set here and point to this fragment.
            updateWarning.setOnClickListener(view -> {
                openAnswerList(view);
            });
            updateButton.setOnClickListener(view -> {
                onUpdateClick(view);
            });
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Creates the service on first use and again whenever the previous one has been closed.
     */
    private AuditService getAuditService()
            throws Exception {
        if (auditService == null || auditService.isClosed()) {
            auditService = new AuditService();
        }
        return auditService;
    }

    private void onUpdateClick(View view) {
        submitAudit();
    }

    /**
     * Stores a yes/no or true/false choice as 1 for the yes button and 0 for any other id; other
     * answer types are left untouched.
     */
    private void onYesNoChanged(RadioGroup group, int checkedId) {
        try {
            if (currentIndex > -1 && answerList.get(currentIndex) != null) {
                if (answerList.get(currentIndex).getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("YESNO")
                        || answerList.get(currentIndex).getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("TRUEFALSE")) {
                    int selectedId = checkedId;
                    if (selectedId == R.id.rdb_answer_yes) {
                        answerList.get(currentIndex).setAnswerTypeValue(1);
                    } else {
                        answerList.get(currentIndex).setAnswerTypeValue(0);
                    }
                    updateNegativeCount();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Stores a star rating for RATING answers, rounding the float to an int, e.g. 2.5 becomes 3.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            if (currentIndex > -1 && answerList.get(currentIndex) != null) {
                if (answerList.get(currentIndex).getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("RATING")) {
                    answerList.get(currentIndex).setAnswerTypeValue(Math.round(rating));
                    // The negative count is refreshed only for changes made by the user, not for
                    // those made while showing a question.
                    if (fromUser) {
                        updateNegativeCount();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    private void onPrevClick(View view) {
        moveQuestion(-1);
    }

    /**
     * Jumps to the question number typed into the field when the Done action is sent.
     */
    private boolean onQuestionEntered(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                // the entered number is 1-based
                int index = Integer.parseInt(view.getText().toString());
                if (currentIndex > -1 && answerList != null && currentIndex > -1
                        && index > 0 && index <= answerList.size()) {
                    // The jump is passed as a relative step: showing index 2 with 7 entered gives
                    // (7 - 1) - 2 = 4, which lands on index 6.
                    moveQuestion((index - 1) - currentIndex);
                } else {
                    // Numbers out of range, or text that does not parse, redraw the current
                    // question, which puts its number back in the field.
                    moveQuestion(0);
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
                moveQuestion(0);
            }
            // Returning false leaves the event unconsumed, so the keyboard's default Done handling
            // still happens.
            return false;
        }
        return false;
    }

    private void onNextClick(View view) {
        moveQuestion(1);
    }

    /**
     * Finds the form views and those of the parent fragment, connects every input listener, and
     * draws the first question.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The progress bar used by the save task belongs to the activity layout.
            progressBar = getActivity().findViewById(R.id.main_progress_bar);
            // the update button and the warnings live in the parent fragment
            updateButtonText = getParentFragment().getView().findViewById(R.id.txv_update_audit_button_text);
            updateButton = getParentFragment().getView().findViewById(R.id.ibt_update_audit);
            updateWarning = getParentFragment().getView().findViewById(R.id.imv_update_audit_warning);
            negativeCountText = getParentFragment().getView().findViewById(R.id.txv_negative_answer_count);
            negativeWarning = getParentFragment().getView().findViewById(R.id.imv_negative_answare_warning);
            activeSwitch = view.findViewById(R.id.swi_question_active);
            activeListener = new ActiveToggleListener();
            // One listener instance is kept in a field so showCurrentAnswer can raise and lower
            // its guard.
            activeSwitch.setOnCheckedChangeListener(activeListener);
            groupText = view.findViewById(R.id.txv_question_group);
            questionText = view.findViewById(R.id.txv_question);
            yesNoGroup = view.findViewById(R.id.rdg_answer_yes_no);
            yesNoGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                onYesNoChanged(radioGroup, i);
            });
            yesButton = view.findViewById(R.id.rdb_answer_yes);
            noButton = view.findViewById(R.id.rdb_answer_no);
            ratingBar = view.findViewById(R.id.rtb_answer);
            ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
                onRatingChanged(ratingBar, v, b);
            });
            rangeBar = view.findViewById(R.id.skb_answer);
            // Stores the seek bar position for RANGE answers; as with the rating, only changes
            // made by the user refresh the negative count.
            rangeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    try {
                        if (currentIndex > -1 && answerList.get(currentIndex) != null) {
                            if (answerList.get(currentIndex).getQuestionFormDTO().getAnswerTypeDTO().getTypeAcronym().equals("RANGE")) {
                                answerList.get(currentIndex).setAnswerTypeValue(progress);
                                if (fromUser) {
                                    updateNegativeCount();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            noteEdit = view.findViewById(R.id.edt_note);
            // Every change of the note text is written into the answer at currentIndex, when there
            // is one.
            noteEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (currentIndex > -1 && answerList != null && currentIndex > -1) {
                        answerList.get(currentIndex).setNote(editable.toString());
                    }
                }
            });
            prevButton = view.findViewById(R.id.ibt_prev_question);
            prevButton.setOnClickListener(view1 -> {
                onPrevClick(view1);
            });
            currentQuestionEdit = view.findViewById(R.id.edt_cur_question);
            currentQuestionEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
                return onQuestionEntered(textView, i, keyEvent);
            });
            totalText = view.findViewById(R.id.txv_tot_question);
            nextButton = view.findViewById(R.id.ibt_next_question);
            nextButton.setOnClickListener(view1 -> {
                onNextClick(view1);
            });
            // Draws the starting question and sets the update button once all views are bound.
            moveQuestion(0);
            updateUpdateButton();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
