/*
 * Lets a user edit the staff assigned to an audit and save the whole audit, from inside a parent
 * fragment that owns the update button, its label and the warning icon. onCreate reads the audit,
 * its staff list, its answers and the pending answer deletions from AppHolder's store under the
 * audit key, and hands the staff list and answers to an AnswerSummary that validates them. Edits
 * from the row buttons and from the staff and skill picker dialogs change auditStaffList in place,
 * then call notifyStaffChanged, which refills the adapter and revalidates to switch the update
 * button. saveAudit runs createAudit in a ProgressTask, reloads staff and answers by the saved
 * audit's oid, writes them back to the store and, once saved, swaps the screen to
 * AuditListFragment.
 */
package app.audit3;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.async.ProgressTask;
import app.audit.AuditService;
import app.audit2.AuditListFragment;
import app.dao.qst.AnswerDao;
import app.dao.qst.AuditStaffDao;
import app.labels.StaffLabels;
import app.model.org.FullStaffViewManager;
import app.model.org.SkillManager;
import app.result.ResultHolder;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;
import app.gartania.IssueDialogFragment;
import app.validation.AnswerSummary;
import app.ui.adapter.AuditStaffListAdapter;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.FullStaffViewDTO;
import com.garsavan.db.dto.org.SkillDTO;
import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.garsavan.db.serialization.UTCDate;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own selection listener for the list adapter and both picker dialogs, so every pick
 * and clear arrives in onItemSelected2 or onSelectionCleared, where it is told apart by the view
 * id it carries.
 */
public class AuditStaffFragment extends Fragment implements SelectionListener, AdapterView.OnItemClickListener {

    /**
     * Also used as the fragment tag under which the picker dialogs are shown.
     */
    private static final String LOG_TAG = AuditAnswerFragment.class.getSimpleName();

    /**
     * Offers staff limited by loadStaffFilters to the audit's company and to rows active on the
     * audit's reference date.
     */
    private DtoListDialog<FullStaffViewDTO, FullStaffViewManager> staffPicker;
    /**
     * Opened right after a staff pick so the new row gets a skill, or from a row's skill button.
     */
    private DtoListDialog<SkillDTO, SkillManager> skillPicker;
    private ListView staffListView;

    private AuditStaffListAdapter staffAdapter;
    private ImageButton removeStaffButton;
    private ImageButton addStaffButton;
    private ImageButton updateButton;
    private TextView updateButtonText;
    private ImageView updateWarningIcon;

    /**
     * These four are loaded in onCreate; after a successful save, saveAudit replaces the audit,
     * staff list and answers with freshly loaded objects.
     */
    private AuditDTO audit;
    private List<AuditStaffDTO> auditStaffList;
    private List<AuditAnswerDTO> auditAnswers;
    private List<AuditAnswerDTO> answersToDelete;

    /**
     * Target of remove, staff and skill picks; set by a row selection, by onItemClick and by
     * adding a new row, and cleared when the list selection is cleared.
     */
    private AuditStaffDTO selectedAuditStaff;
    private AnswerSummary answerEditor;

    private IssueDialogFragment<ResultHolder<AuditDTO>> auditLoader;

    /**
     * Read once from the user's permission; gates the add, remove and update buttons and is passed
     * to the adapter.
     */
    private boolean canEdit;

    private ProgressBar progressBar;
    /**
     * At most one save runs at a time: it is cancelled on pause and before each new save.
     */
    private ProgressTask updateTask;

    private AuditService auditService;

    /**
     * Creates the service lazily and again after it reports closed, so a closed instance is never
     * handed out.
     */
    private AuditService getAuditService() throws Exception {
        if (auditService == null || auditService.isClosed()) {
            auditService = new AuditService();
        }

        return auditService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getArguments().getString("DETAIL_ACTION");
            canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", "QSTAUDITAPP", "AUDIT");

            audit = (AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditDTO");
            auditStaffList = (List<AuditStaffDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList");
            auditAnswers = (List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList");
            answersToDelete = (List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOToDeleteList");

            answerEditor = new AnswerSummary(getActivity());
            answerEditor.setAudit((AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditDTO"));
            // The editor gets the same list object that add and remove change here, so its
            // validate() in updateUpdateButton sees those edits.
            answerEditor.setAuditStaffList(auditStaffList);
            answerEditor.setAuditAnswerList((List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList"));


        } catch (Exception e) {
            // A failure here leaves the remaining fields null instead of crashing creation.
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * The icon is only visible after updateUpdateButton found warnings, errors or no edit
     * permission; the dialog lists the summary's results.
     */
    private void onUpdateWarningClick(View v) {
        auditLoader = new IssueDialogFragment<>(getActivity(), answerEditor.getResults());
        auditLoader.show(getFragmentManager(), null);
    }

    private void onUpdateButtonClick(View v) {
        saveAudit();
    }

    private void onRemoveStaffClick(View v) {
        if (selectedAuditStaff != null) {
            // Stored records are only marked for deletion, new ones are dropped from the list
            if (selectedAuditStaff.getOid() == null || selectedAuditStaff.getOid() <= 0L) {
                auditStaffList.remove(selectedAuditStaff);
            } else {
                // Toggling means a second remove on the same stored row undoes the mark: a row
                // with oid 42 goes marked, then unmarked, while a row with oid null or 0 leaves
                // the list at once.
                selectedAuditStaff.setDeleteMarked(!selectedAuditStaff.isDeleteMarked());
            }
            notifyStaffChanged();
        }
    }

    private void onAddStaffClick(View v) {
        // The pick comes back through onItemSelected2, which appends a new row and then opens
        // skillPicker.
        staffPicker.showNow(getActivity().getSupportFragmentManager(), LOG_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_audit_staff, container, false);

        return v;
    }

    /**
     * Cancels a pending save so it is not left running for a paused fragment; the field is cleared
     * so the next saveAudit starts fresh.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();

            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onViewCreated has already looked these views up, so the parent's button and icon get
            // their listeners here, and validation is redone on each resume.
            updateUpdateButton();
            updateWarningIcon.setOnClickListener(v -> onUpdateWarningClick(v));
            updateButton.setOnClickListener(v -> onUpdateButtonClick(v));
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            progressBar = (ProgressBar) getActivity().findViewById(R.id.main_progress_bar);
            // The update button, its label and the warning icon belong to the parent fragment's
            // view, so this fragment needs a parent whose view exists; the progress bar comes from
            // the activity.
            updateButtonText = (TextView) getParentFragment().getView().findViewById(R.id.txv_update_audit_button_text);
            updateButton = (ImageButton) getParentFragment().getView().findViewById(R.id.ibt_update_audit);
            updateWarningIcon = (ImageView) getParentFragment().getView().findViewById(R.id.imv_update_audit_warning);

            removeStaffButton = (ImageButton) view.findViewById(R.id.ibt_remove_staff);
            removeStaffButton.setOnClickListener(v -> onRemoveStaffClick(v));
            addStaffButton = (ImageButton) view.findViewById(R.id.ibt_add_staff);
            addStaffButton.setOnClickListener(v -> onAddStaffClick(v));

            // Both dialogs are anchored to addStaffButton; showNow results for either type arrive
            // under R.id.ibt_add_staff, while showInContainer passes the row's staff or skill id.
            staffPicker = new DtoListDialog<>(getActivity(), FullStaffViewDTO.class, addStaffButton,
                    FullStaffViewManager.getInstance(), "surname", this, new StaffLabels(), getActivity().getString(R.string.surname));
            skillPicker = new DtoListDialog<>(getActivity(), SkillDTO.class, addStaffButton,
                    SkillManager.getInstance(), "acronym", this, getActivity().getString(R.string.acronym));

            // Needs staffPicker to exist already and audit to be loaded.
            loadStaffFilters();

            staffListView = (ListView) view.findViewById(R.id.lsv_audit_staff);
            // The fragment is passed both as the adapter's click listener and as a selection
            // listener.
            staffAdapter = new AuditStaffListAdapter(getActivity(), staffListView, this, canEdit);
            staffListView.setAdapter(staffAdapter);
            staffAdapter.addListener(this);
            // Fills the adapter from auditStaffList and revalidates.
            notifyStaffChanged();

            updateUpdateButton();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int selector, long l) {
        try {
            selectedAuditStaff = staffAdapter.getSelectedItem();

            if (selectedAuditStaff != null) {

                switch (view.getId()) {
                    case R.id.ibt_staff:
                        staffPicker.showInContainer(getActivity().getSupportFragmentManager(), LOG_TAG, R.id.ibt_staff);
                        break;

                    case R.id.ibt_skill:
                        skillPicker.showInContainer(getActivity().getSupportFragmentManager(), LOG_TAG, R.id.ibt_skill);
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionChanged(AdapterView<?> parent, View view, List<PersistentDTO> selector, int viewId) {

    }

    @Override
    public void onItemSelected2(AdapterView<?> parent, View view, PersistentDTO selector, int listViewId, int viewId) {
        try {
            switch (viewId) {
                case R.id.ibt_add_staff:
                    if (selector != null) {
                        if (selector instanceof FullStaffViewDTO) {
                            AuditStaffDTO auditStaff = new AuditStaffDTO();
                            auditStaff.setAuditDTO(audit);
                            auditStaff.setStaffDTO((StaffDTO) selector);
                            auditStaff.setSkillDTO(null);
                            auditStaffList.add(auditStaff);
                            notifyStaffChanged();
                            // Selected only after the row is in the list, so the skill pick that
                            // follows lands on it.
                            selectedAuditStaff = auditStaff;
                            skillPicker.showNow(getActivity().getSupportFragmentManager(), LOG_TAG);
                        } else if (selector instanceof SkillDTO) {
                            // A skill picked with no selected row is dropped.
                            if (selectedAuditStaff != null) {
                                selectedAuditStaff.setSkillDTO((SkillDTO) selector);
                                notifyStaffChanged();
                            }
                        }
                    }
                    break;

                case R.id.ibt_staff:
                    if (selectedAuditStaff != null && selector != null && selector instanceof FullStaffViewDTO) {
                        selectedAuditStaff.setStaffDTO((FullStaffViewDTO) selector);
                        notifyStaffChanged();
                    }
                    break;

                case R.id.ibt_skill:
                    if (selectedAuditStaff != null && selector != null && selector instanceof SkillDTO) {
                        selectedAuditStaff.setSkillDTO((SkillDTO) selector);
                        notifyStaffChanged();
                    }
                    break;

                case R.id.lsv_audit_staff:
                    // A row selection only records the row and updates the add and remove buttons;
                    // nothing is revalidated.
                    selectedAuditStaff = (AuditStaffDTO) selector;
                    updateRemoveButtons();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionCleared(AdapterView<?> parent, View view, int viewId) {
        try {
            switch (viewId) {
                case R.id.ibt_staff:
                    if (selectedAuditStaff != null) {
                        selectedAuditStaff.setStaffDTO(null);
                        notifyStaffChanged();
                    }
                    break;

                case R.id.ibt_skill:
                    if (selectedAuditStaff != null) {
                        selectedAuditStaff.setSkillDTO(null);
                        notifyStaffChanged();
                    }
                    break;

                case R.id.lsv_audit_staff:
                    selectedAuditStaff = null;
                    updateRemoveButtons();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Rebuilds the adapter from the full list each time, so delete-marked rows stay shown, and
     * then revalidates.
     */
    private void refreshStaffList() {
        staffAdapter.clear();
        staffAdapter.addAll(auditStaffList);
        staffAdapter.notifyDataSetChanged();
        updateUpdateButton();
    }

    /**
     * Applies three filters: company equal to the audit's company, fromDate at or before the
     * reference date and toDate at or after it. A staff row running from day 1 to day 30 shows for
     * reference day 10 but not for day 31.
     */
    private void loadStaffFilters() {

        try {
            DTOFilter dtoFilter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", FullStaffViewDTO.class);
            // Needs audit and its company to be non-null; if either is null the exception is
            // logged and no filters after that point are added.
            dtoFilter.setParamOne(audit.getCompanyDTO().getOid());
            staffPicker.removeFilter(dtoFilter);
            staffPicker.addFilter(dtoFilter);

            dtoFilter = new DTOFilter(DTOFilter.LE_FILTER, "fromDate", FullStaffViewDTO.class);
            dtoFilter.setParamOne(new UTCDate(audit.getRefDate()));
            staffPicker.removeFilter(dtoFilter);
            staffPicker.addFilter(dtoFilter);

            dtoFilter = new DTOFilter(DTOFilter.GE_FILTER, "toDate", FullStaffViewDTO.class);
            dtoFilter.setParamOne(new UTCDate(audit.getRefDate()));
            staffPicker.removeFilter(dtoFilter);
            staffPicker.addFilter(dtoFilter);

        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Posts through runOnUiThread so callbacks from any thread update the view safely; on the UI
     * thread it runs at once. If the fragment is detached, getActivity is null and the exception
     * is logged.
     */
    private void notifyStaffChanged() {
        try {
            getActivity().runOnUiThread(() -> refreshStaffList());
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Cancels any earlier save first, so two saves never overlap through this fragment.
     */
    private void saveAudit() {
        try {

            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }

            updateTask = new ProgressTask(getActivity(), progressBar, false) {

                // Written in doInBackground and read in onFinished, which may run on another
                // thread, hence volatile.
                private volatile boolean saved;

                @Override
                protected void doInBackground() throws Exception {
                    // Sends the audit, the staff list with its delete marks, the answers and the
                    // pending deletions in one call; a null result skips the reload and leaves
                    // saved false, so the screen is not changed.
                    AuditDTO result = getAuditService().createAudit(audit, auditStaffList, auditAnswers, answersToDelete);
                    if (result != null) {
                        audit = result;
                        saved = true;
                        // Staff and answers are reloaded by the returned audit's oid, so rows
                        // created by the save come back with their stored ids.
                        DTOFilter dtoFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditStaffDTO.class);
                        dtoFilter.setParamOne(audit.getOid());
                        List<DTOFilter> dtoFilterList = new ArrayList<>();
                        dtoFilterList.add(dtoFilter);
                        auditStaffList = AuditStaffDao.getInstance().selectList(-1L, null, null, null, dtoFilterList);

                        dtoFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditAnswerDTO.class);
                        dtoFilter.setParamOne(audit.getOid());
                        dtoFilterList = new ArrayList<>();
                        dtoFilterList.add(dtoFilter);
                        auditAnswers = AnswerDao.getInstance().selectList(-1L, null, null, null, dtoFilterList);

                        // Writes the saved state back under the same key other screens read, and
                        // resets pending deletions to an empty list because they were just sent.
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditDTO", audit);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList", auditStaffList);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList", auditAnswers);
                        AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOToDeleteList", new ArrayList<>());
                    }
                }

                @Override
                protected void onFinished() {
                    try {
                        // The activity may be gone when the task ends, so the UI is only touched
                        // after a successful save and when the lifecycle is ready.
                        if (saved && AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            getActivity().runOnUiThread(() -> onUpdated());
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    } finally {
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // Records the time of the last successful save under this class.
                    AppHolder.getInstance().putLongValueForClass(AuditStaffFragment.class, System.currentTimeMillis());
                }

                // Shows a toast, then replaces the main container with the audit list and adds it
                // to the back stack, so Back returns here.
                private void onUpdated() {
                    Toast.makeText(getActivity(), R.string.audit_updated, Toast.LENGTH_SHORT).show();
                    AuditListFragment dialog = new AuditListFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, dialog).addToBackStack(null).commit();
                }
            };
            updateTask.execute();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Without edit permission both buttons are disabled and greyed; with it, add is always enabled
     * and remove only while a row is selected. If anything fails, remove is disabled.
     */
    private void updateRemoveButtons() {
        try {
            if (canEdit) {
                addStaffButton.setEnabled(true);
                addStaffButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);

                if (selectedAuditStaff != null) {
                    removeStaffButton.setEnabled(true);
                    removeStaffButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    removeStaffButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                    removeStaffButton.setEnabled(false);
                }
            } else {
                addStaffButton.setEnabled(false);
                addStaffButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                removeStaffButton.setEnabled(false);
                removeStaffButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            removeStaffButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            removeStaffButton.setEnabled(false);
        }
    }

    /**
     * Enables saving only when validate finds no errors and the user can edit. One warning and no
     * errors keeps the button on with an orange icon; one error, or no permission, shows the
     * missing-data label, disables the button and turns the icon red.
     */
    private void updateUpdateButton() {
        try {

            answerEditor.validate();
            if (answerEditor.getErrors().size() == 0 && canEdit) {
                updateButtonText.setText(getString(R.string.update_audit));
                updateButton.setEnabled(true);
                updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);

                if (answerEditor.getWarnings().size() > 0) {
                    updateWarningIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
                    updateWarningIcon.setVisibility(View.VISIBLE);
                } else {
                    updateWarningIcon.setVisibility(View.GONE);
                }
            } else {
                updateButtonText.setText(getString(R.string.missing_data));
                updateButton.setEnabled(false);
                updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                updateWarningIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
                updateWarningIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

}
