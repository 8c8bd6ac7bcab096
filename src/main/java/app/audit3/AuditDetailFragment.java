/*
 * Edits the header data of one audit: company, reference date, audit form, auditor, requestor,
 * supervisor, work order, aircraft model, BCI, arrival and departure flights or carriers, flight
 * numbers and a note. onCreate takes the audit and its staff, answer and to-delete lists from
 * AppHolder, and onViewCreated binds them to views and picker dialogs. Picker results come back
 * through onItemSelected2 and onSelectionCleared, which route by view id to setter methods; each
 * setter changes the audit, updates its text and calls updateUiState to revalidate and enable or
 * disable the update button. Changing the audit form loads answers on a background task, and
 * saving runs createAudit on another task. Both tasks share auditAnswers with the UI thread under
 * the itemsManager lock.
 */
package app.audit3;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.taldavo.SelectionListener;
import app.taldavo.DtoSpinnerAdapter;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.apt.AircraftStandardModelAllCodeViewDTO;
import com.garsavan.db.dto.apt.AircraftStandardModelDTO;
import com.garsavan.db.dto.apt.BciCompanyViewDTO;
import com.garsavan.db.dto.apt.BciDTO;
import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;
import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.org.FullStaffViewDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.garsavan.db.dto.qst.AuditDTO;
import com.garsavan.db.dto.qst.AuditFormCompanyViewDTO;
import com.garsavan.db.dto.qst.AuditFormDTO;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.garsavan.db.dto.qst.QuestionFormDTO;
import com.garsavan.db.dto.srv.WorkOrderCompanyViewDTO;
import com.garsavan.db.dto.srv.WorkOrderDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.dao.apt.AircraftStandardModelAllCodeViewDao;
import app.dao.apt.BciCompanyViewDao;
import app.dao.apt.CarrierAllCodeViewDao;

import app.result.ResultHolder;

import app.validation.AnswerSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.dao.qst.AnswerDao;
import app.dao.qst.AuditFormService;
import app.dao.qst.AuditStaffDao;
import app.dao.qst.QuestionFormDTOFetcher;

import app.dao2.WorkOrderCompanyViewDao;

import app.audit2.AuditListFragment;
import app.audit2.FlightSelectorDialog;

import app.audit.AuditService;

import app.gartania.DtoListDialog;
import app.gartania.IssueDialogFragment;

import app.labels.AircraftStandardModelLabels;
import app.labels.BciLabels;
import app.labels.CarrierLabels;
import app.labels.CustomerSupplierLabels;
import app.labels.StaffLabels;
import app.labels.UserLabels;

import app.model.org.FullStaffViewManager;

import app.async.ProgressTask;

import accounting.CustomerSupplierLoader;

import platform.UserService;

import androidx.core.content.ContextCompat;

/**
 * One instance handles the company spinner, button clicks, picker callbacks, editor actions and
 * focus changes, and each handler tells its sources apart by view id.
 */
public class AuditDetailFragment extends Fragment implements AdapterView.OnItemSelectedListener,
                                                             View.OnClickListener,
                                                             SelectionListener,
                                                             TextView.OnEditorActionListener,
                                                             View.OnFocusChangeListener
{
	private static final String TAG = AuditDetailFragment.class.getSimpleName();

	/**
	 * Set once in onCreate from the current user's permission. updateUiState enables the update
	 * button only when this is true and validation reports no errors.
	 */
	private boolean canEdit;
	private SimpleDateFormat dateFormat;
	/**
	 * Validates the audit against the same staff and answer list instances that this fragment
	 * changes. It also serves as the lock for every change to auditAnswers and for each validate
	 * call.
	 */
	private AnswerSummary itemsManager;
	/**
	 * A new dialog is built on every click of the warning icon, so it always shows the results of
	 * the latest validation.
	 */
	private IssueDialogFragment<ResultHolder<AuditDTO>> checklistDialog;

	private ProgressBar progressBar;

	private TextView updateButtonText, headerAuditFormText, headerRefDateTextView, headerAuditorText;
	private ImageButton updateButton, refDateButton, auditFormButton, auditorButton, requestorButton,
	staffButton, workOrderButton, aircraftModelButton, bciButton, arrivalFlightButton,
	departureFlightButton, arrivalCarrierButton, departureCarrierButton, resetCompanyButton;

	private ImageView warningIcon;
	private EditText arrivalNumberEdit, departureNumberEdit, noteEdit;

	private TextView companyText, workOrderText, aircraftModelText, bciText,
	arrivalFlightText, departureFlightText, arrivalCarrierText, departureCarrierText, refDateText,
	auditFormText, auditorText, requestorText, supervisorText;

	private Spinner companySpinner;
	private DtoSpinnerAdapter<CompanyDTO> companyAdapter;

	/**
	 * One dialog serves both directions. onClick calls setArrival and passes the target text view
	 * id before each show.
	 */
	private FlightSelectorDialog flightPicker;
	private DtoListDialog<WorkOrderCompanyViewDTO, WorkOrderCompanyViewDao> workOrderPicker;
	private DtoListDialog<AircraftStandardModelAllCodeViewDTO, AircraftStandardModelAllCodeViewDao> aircraftModelPicker;
	/**
	 * Shared by the arrival and departure carrier buttons. The container id given to
	 * showInContainer decides which setCarrier branch handles the result.
	 */
	private DtoListDialog<CarrierAllCodeViewDTO, CarrierAllCodeViewDao> carrierPicker;
	private DtoListDialog<BciCompanyViewDTO, BciCompanyViewDao> bciPicker;
	private DtoListDialog<UserDTO, UserService> auditorPicker;
	private DtoListDialog<CustomerSupplierDTO, CustomerSupplierLoader> requestorPicker;
	private DtoListDialog<FullStaffViewDTO, FullStaffViewManager> staffPicker;
	private DtoListDialog<AuditFormCompanyViewDTO, AuditFormService> auditFormPicker;

	/**
	 * Holds the same objects stored under AuditListFragment.getAuditKey(), so edits here change
	 * the stored audit directly until updateAudit replaces it.
	 */
	private AuditDTO audit;
	private List<AuditStaffDTO> auditStaffs;
	/**
	 * answersToDelete collects saved answers removed by a change of audit form. It is passed to
	 * createAudit, and loadAuditForm can move its entries back into auditAnswers.
	 */
	private List<AuditAnswerDTO> auditAnswers, answersToDelete;

	/**
	 * Created lazily by getReportHandle and replaced only when it reports itself closed.
	 */
	private AuditService reportHandle;
	/**
	 * At most one of each task is kept. A new start or onPause cancels the previous task and drops
	 * the reference.
	 */
	private ProgressTask updateTask, auditFormTask;

	@Override
	public void onCreate(Bundle param)
	{
		super.onCreate(param);

		try
		{
			getArguments().getString("DETAIL_ACTION");

			// The permission is read only here, so a change in the user's rights takes effect only
			// when the fragment is created again.
			canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", "QSTAUDITAPP", "AUDIT");

			// All four values are read under the same audit key. updateAudit writes them back
			// under the same four names after a save.
			audit = (AuditDTO) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditDTO");
			auditStaffs = (List<AuditStaffDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList");
			auditAnswers = (List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList");
			answersToDelete = (List<AuditAnswerDTO>) AppHolder.getInstance().getStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOToDeleteList");

			// Used for refDateText and for the header date in onRefDateSet.
			dateFormat = new SimpleDateFormat(getActivity().getString(R.string.def_format_dateshortyear));

			// The summary receives the list objects themselves, not copies made here, so answers
			// added later to auditAnswers are seen by validate without calling these setters
			// again.
			itemsManager = new AnswerSummary(getActivity());
			itemsManager.setAudit(audit);
			itemsManager.setAuditStaffList(auditStaffs);
			itemsManager.setAuditAnswerList(auditAnswers);
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.fragment_audit_detail, container, false);
	}

	/**
	 * Cancelling both tasks here keeps a save or a form load started on this screen from finishing
	 * its UI work after the fragment has left the foreground.
	 */
	@Override
	public void onPause()
	{
		try
		{
			super.onPause();

			if (updateTask != null)
			{
				updateTask.cancel();
				updateTask = null;
			}

			if (auditFormTask != null)
			{
				auditFormTask.cancel();
				auditFormTask = null;
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try
		{
			// Validation runs again each time the fragment resumes, so changes made elsewhere to
			// the shared lists are reflected in the button state.
			updateUiState();

			warningIcon.setOnClickListener((v) ->
			{
				checklistDialog = new IssueDialogFragment<ResultHolder<AuditDTO>>(getActivity(), itemsManager.getResults());

				checklistDialog.show(getChildFragmentManager(), null);
			});

			// The click always calls updateAudit. Whether the user can press the button depends on
			// updateUiState enabling it.
			updateButton.setOnClickListener((v) -> { updateAudit(); });
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		try
		{
			// The progress bar belongs to the activity, while the update button, warning icon and
			// header texts come from the parent fragment's view. The fragment therefore has to be
			// hosted inside a parent whose layout contains those ids.
			progressBar = getActivity().findViewById(R.id.main_progress_bar);

			updateButtonText = getParentFragment().getView().findViewById(R.id.txv_update_audit_button_text);
			updateButton = getParentFragment().getView().findViewById(R.id.ibt_update_audit);
			warningIcon = getParentFragment().getView().findViewById(R.id.imv_update_audit_warning);

			companyText = getParentFragment().getView().findViewById(R.id.txv_company_name);
			TextView codeText = getParentFragment().getView().findViewById(R.id.txv_audit_code);
			headerRefDateTextView = getParentFragment().getView().findViewById(R.id.txv_ref_date);
			headerAuditFormText = getParentFragment().getView().findViewById(R.id.txv_audit_area);

			companySpinner = view.findViewById(R.id.spn_company);
			// The spinner lists the current user's companies, and its selection is set to the
			// audit's company before the listener is attached. The selection callback that Spinner
			// delivers after layout reaches setCompany with the same company, and setCompany does
			// nothing when the company is unchanged, so no warning appears on load.
			companyAdapter = new DtoSpinnerAdapter<CompanyDTO>(getActivity(), AppHolder.getInstance().getCurrentUser().getCompanyDTOList(), true);
			companySpinner.setAdapter(companyAdapter);
			companySpinner.setSelection(companyAdapter.getPosition(audit.getCompanyDTO()));
			companySpinner.setOnItemSelectedListener(this);

			resetCompanyButton = (ImageButton) view.findViewById(R.id.ibt_reset_company);
			resetCompanyButton.setOnClickListener(this);

			refDateText = (TextView) view.findViewById(R.id.txv_audit_date_ref);
			// Each field is cleared first and then filled only when the audit has a value, so a
			// missing value shows as empty text. The later fields follow the same pattern.
			refDateText.setText("");
			if (audit.getRefDate() != null)
				refDateText.setText(dateFormat.format(audit.getRefDate()));
			refDateButton = (ImageButton) view.findViewById(R.id.ibt_audit_date_ref);
			refDateButton.setOnClickListener(this);

			auditFormText = (TextView) view.findViewById(R.id.txv_audit_form);
			auditFormText.setText("");
			if (audit.getAuditFormDTO() != null)
				auditFormText.setText(audit.getAuditFormDTO().getAcronym());
			auditFormButton = (ImageButton) view.findViewById(R.id.ibt_audit_form);
			auditFormButton.setOnClickListener(this);
			// Searches on the acronym field. A choice or a clear comes back through
			// onItemSelected2 or onSelectionCleared with R.id.txv_audit_form as the id, which
			// routes to setAuditForm.
			auditFormPicker = new DtoListDialog<AuditFormCompanyViewDTO, AuditFormService>(getActivity(), AuditFormCompanyViewDTO.class, auditFormText,
					AuditFormService.getInstance(), "acronym", this, getActivity().getString(R.string.acronym));

			// The header text and the local text share the id R.id.txv_auditor. They are told
			// apart only by the view that is searched: the parent fragment's view or this one.
			headerAuditorText = getParentFragment().getView().findViewById(R.id.txv_auditor);
			auditorText = (TextView) view.findViewById(R.id.txv_auditor);
			auditorText.setText("");
			if (audit.getAuditorDTO() != null)
				auditorText.setText(audit.getAuditorDTO().getNickName());
			auditorButton = (ImageButton) view.findViewById(R.id.ibt_auditor);
			auditorButton.setOnClickListener(this);
			auditorPicker = new DtoListDialog<UserDTO, UserService>(getActivity(), UserDTO.class, auditorText,
					UserService.getInstance(), "nickName", this, new UserLabels(), getActivity().getString(R.string.user_name));

			requestorText = (TextView) view.findViewById(R.id.txv_requestor);			
			requestorText.setText("");
			if (audit.getCustomerSupplierDTO() != null)
				requestorText.setText(audit.getCustomerSupplierDTO().getAcronym());
			requestorButton = (ImageButton) view.findViewById(R.id.ibt_requestor);
			requestorButton.setOnClickListener(this);
			requestorPicker = new DtoListDialog<CustomerSupplierDTO, CustomerSupplierLoader>(getActivity(), CustomerSupplierDTO.class, requestorText,
					CustomerSupplierLoader.getInstance(), "acronym", this, new CustomerSupplierLabels(), getActivity().getString(R.string.acronym));

			supervisorText = (TextView) view.findViewById(R.id.txv_staff_on_duty);
			supervisorText.setText("");
			if (audit.getSupervisorStaffDTO() != null)
				supervisorText.setText(audit.getSupervisorStaffDTO().getSurnameNameCode());
			staffButton = (ImageButton) view.findViewById(R.id.ibt_staff_on_duty);
			staffButton.setOnClickListener(this);
			staffPicker = new DtoListDialog<FullStaffViewDTO, FullStaffViewManager>(getActivity(), FullStaffViewDTO.class, supervisorText,
					FullStaffViewManager.getInstance(), "surname", this, new StaffLabels(), getActivity().getString(R.string.surname));

			// The optional sections start hidden. Only onAuditFormConfirmed makes them visible,
			// according to the flags of the chosen form.
			workOrderLayout = (LinearLayout) view.findViewById(R.id.lly_work_order);
			workOrderLayout.setVisibility(View.GONE);

			workOrderText = (TextView) view.findViewById(R.id.txv_work_order);
			workOrderText.setText("");
			if (audit.getWorkOrderDTO() != null)
				workOrderText.setText(audit.getWorkOrderDTO().getAcronym());
			workOrderButton = (ImageButton) view.findViewById(R.id.ibt_work_order);
			workOrderButton.setOnClickListener(this);
			workOrderPicker = new DtoListDialog<WorkOrderCompanyViewDTO, WorkOrderCompanyViewDao>(getActivity(), WorkOrderCompanyViewDTO.class, workOrderText,
					WorkOrderCompanyViewDao.getInstance(), "acronym", this, getActivity().getString(R.string.acronym));

			aircraftModelLayout = (LinearLayout) view.findViewById(R.id.lly_aircraft_standard_model);
			aircraftModelLayout.setVisibility(View.GONE);

			aircraftModelText = (TextView) view.findViewById(R.id.txv_aircraft_standard_model);
			aircraftModelText.setText("");
			if (audit.getAircraftStandardModelDTO() != null)
				aircraftModelText.setText(audit.getAircraftStandardModelDTO().getFullCode());
			aircraftModelButton = (ImageButton) view.findViewById(R.id.ibt_aircraft_standard_model);
			aircraftModelButton.setOnClickListener(this);
			aircraftModelPicker = new DtoListDialog<AircraftStandardModelAllCodeViewDTO, AircraftStandardModelAllCodeViewDao>(
					getActivity(), AircraftStandardModelAllCodeViewDTO.class, aircraftModelText, AircraftStandardModelAllCodeViewDao.getInstance(),
					"allCode", this, new AircraftStandardModelLabels(), getActivity().getString(R.string.iata_or_icao));

			bciLayout = (LinearLayout) view.findViewById(R.id.lly_bci);
			bciLayout.setVisibility(View.GONE);

			bciText = (TextView) view.findViewById(R.id.txv_bci);
			bciText.setText("");
			if (audit.getBciDTO() != null)
				bciText.setText(audit.getBciDTO().getFullCode());
			bciButton = (ImageButton) view.findViewById(R.id.ibt_bci);
			bciButton.setOnClickListener(this);
			bciPicker = new DtoListDialog<BciCompanyViewDTO, BciCompanyViewDao>(getActivity(), BciCompanyViewDTO.class, bciText,
					BciCompanyViewDao.getInstance(), "acronym", this, new BciLabels(), getActivity().getString(R.string.acronym));

			// A single flight dialog is built with the audit, and setFlightSelection handles both
			// directions according to the id the dialog reports.
			flightPicker = new FlightSelectorDialog(getActivity(), arrivalFlightText, this, audit);

			arrivalFlightLayout = (LinearLayout) view.findViewById(R.id.lly_arrival_flight);
			arrivalFlightLayout.setVisibility(View.GONE);

			arrivalFlightText = (TextView) view.findViewById(R.id.txv_arrival_flight);
			arrivalFlightText.setText("");
			// A flight object without an oid is shown as no flight.
			if (audit.getArrivalFlightDTO() != null && audit.getArrivalFlightDTO().getOid() != null)
				arrivalFlightText.setText(audit.getArrivalFlightDTO().getShortDescription());
			arrivalFlightButton = (ImageButton) view.findViewById(R.id.ibt_arrival_flight);
			arrivalFlightButton.setOnClickListener(this);

			departureFlightLayout = (LinearLayout) view.findViewById(R.id.lly_departure_flight);
			departureFlightLayout.setVisibility(View.GONE);

			departureFlightText = (TextView) view.findViewById(R.id.txv_departure_flight);
			departureFlightText.setText("");
			if (audit.getDepartureFlightDTO() != null && audit.getDepartureFlightDTO().getOid() != null)
				departureFlightText.setText(audit.getDepartureFlightDTO().getShortDescription());
			departureFlightButton = (ImageButton) view.findViewById(R.id.ibt_departure_flight);
			departureFlightButton.setOnClickListener(this);

			// Carrier codes are searched on the allCode field with both wildcards turned off. The
			// same picker fills either carrier field depending on the container id used when it is
			// shown.
			carrierPicker = new DtoListDialog<CarrierAllCodeViewDTO, CarrierAllCodeViewDao>(
					getActivity(), CarrierAllCodeViewDTO.class, arrivalCarrierText, CarrierAllCodeViewDao.getInstance(),
					"allCode", this, new CarrierLabels(), getActivity().getString(R.string.iata_or_icao));
			carrierPicker.setStartWildCard(false);
			carrierPicker.setEndWildCard(false);

			arrivalCarrierLayout = (LinearLayout) view.findViewById(R.id.lly_arrival_carrier);
			arrivalCarrierLayout.setVisibility(View.GONE);

			arrivalCarrierText = (TextView) view.findViewById(R.id.txv_arrival_carrier);
			arrivalCarrierText.setText("");
			if (audit.getArrivalCarrierDTO() != null)
				arrivalCarrierText.setText(audit.getArrivalCarrierDTO().getFullCode());
			arrivalCarrierButton = (ImageButton) view.findViewById(R.id.ibt_arrival_carrier);
			arrivalCarrierButton.setOnClickListener(this);

			departureCarrierLayout = (LinearLayout) view.findViewById(R.id.lly_departure_carrier);
			departureCarrierLayout.setVisibility(View.GONE);

			departureCarrierText = (TextView) view.findViewById(R.id.txv_departure_carrier);
			departureCarrierText.setText("");
			if (audit.getDepartureCarrierDTO() != null)
				departureCarrierText.setText(audit.getDepartureCarrierDTO().getFullCode());
			departureCarrierButton = (ImageButton) view.findViewById(R.id.ibt_departure_carrier);
			departureCarrierButton.setOnClickListener(this);

			// Flight numbers reach the audit only on IME done or on focus loss, through
			// onEditorAction and onFocusChange, not on each keystroke.
			arrivalNumberEdit = (EditText) view.findViewById(R.id.edt_arrival_number);
			arrivalNumberEdit.setText("");
			if (audit.getArrivalFlightNumber() != null)
				arrivalNumberEdit.setText(audit.getArrivalFlightNumber());
			arrivalNumberEdit.setOnEditorActionListener(this);
			arrivalNumberEdit.setOnFocusChangeListener(this);

			departureNumberEdit = (EditText) view.findViewById(R.id.edt_departure_number);
			departureNumberEdit.setText("");
			if (audit.getDepartureFlightNumber() != null)
				departureNumberEdit.setText(audit.getDepartureFlightNumber());
			departureNumberEdit.setOnEditorActionListener(this);
			departureNumberEdit.setOnFocusChangeListener(this);

			noteEdit = (EditText) view.findViewById(R.id.edt_note);
			noteEdit.setText("");
			if (audit.getNote() != null)
				noteEdit.setText(audit.getNote());
			// The watcher is attached after the initial setText calls, so loading the note does
			// not write it back. From then on, every edit copies the whole text into the audit.
			noteEdit.addTextChangedListener(new TextWatcher()
			{
			     @Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			     @Override
			     public void onTextChanged(CharSequence s, int start, int before, int count) { }

			     @Override
			     public void afterTextChanged(Editable s) { audit.setNote(s.toString()); }
			});

			// Both refresh calls need the pickers built above. refreshCompanyFilters also reads
			// the audit's company oid, and if that is missing its catch only logs.
			refreshStaffDateFilters();
			refreshCompanyFilters();
			updateUiState();
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	/* ----------------------------------------------------------------------------------------- */

	/**
	 * Assigns the selected flight to the audit as arrival or departure flight and, when it
	 * changed, takes the aircraft standard model from the flight's turnaround.
	 */
	private void setFlightSelection(FlightDTO item, boolean isArrival) throws Exception
	{
		boolean update = false;

		// The dialog is closed before the audit changes, even when the same flight is chosen
		// again.
		flightPicker.dismiss();

		if (isArrival)
		{
			// A null item with no current flight still passes this test. For example, clearing an
			// already empty arrival sets update to true, clears the text and revalidates.
			if (audit.getArrivalFlightDTO() == null || audit.getArrivalFlightDTO().equals(item) == false)
			{
				audit.setArrivalFlightDTO(item); update = true;
				if (audit.getArrivalFlightDTO() != null)
				{
					arrivalFlightText.setText(audit.getArrivalFlightDTO().getShortDescription());

					// Choosing a flight clears the carrier and number typed for that direction.
					// setCarrier clears the flight in turn, so the audit holds either a flight or
					// a carrier for each direction.
					audit.setArrivalCarrierDTO(null);
					arrivalCarrierText.setText("");
					audit.setArrivalFlightNumber(null);
					arrivalNumberEdit.setText("");
				}
				else
					arrivalFlightText.setText("");
			}
		}
		else 
		{
			if (audit.getDepartureFlightDTO() == null || audit.getDepartureFlightDTO().equals(item) == false)
			{
				audit.setDepartureFlightDTO(item); update = true;
				if (audit.getDepartureFlightDTO() != null)
				{
					departureFlightText.setText(audit.getDepartureFlightDTO().getShortDescription());

					audit.setDepartureCarrierDTO(null);
					departureCarrierText.setText("");
					audit.setDepartureFlightNumber(null);
					departureNumberEdit.setText("");
				}
				else
					departureFlightText.setText("");
			}
		}

		// A cleared flight (item null) leaves the aircraft model as it was. Only a newly chosen
		// flight overwrites it.
		if (update && item != null)
		{
			// The aircraft assigned to the turnaround wins over the turnaround's aircraft model.
			// With an aircraft oid the aircraft's standard model is used; otherwise, with a model
			// oid, that model's standard model; with neither, the model is cleared.
			if (item.getFlightTurnaroundDTO() != null && item.getFlightTurnaroundDTO().getAircraftDTO() != null
					&& item.getFlightTurnaroundDTO().getAircraftDTO().getOid() != null)
			{
				audit.setAircraftStandardModelDTO(item.getFlightTurnaroundDTO().getAircraftDTO().getAircraftModelDTO().getAircraftStandardModelDTO());
				aircraftModelText.setText(audit.getAircraftStandardModelDTO().getFullCode());
			}
			else if (item.getFlightTurnaroundDTO() != null && item.getFlightTurnaroundDTO().getAircraftModelDTO() != null
					&& item.getFlightTurnaroundDTO().getAircraftModelDTO().getOid() != null)
			{
				audit.setAircraftStandardModelDTO(item.getFlightTurnaroundDTO().getAircraftModelDTO().getAircraftStandardModelDTO());
				aircraftModelText.setText(audit.getAircraftStandardModelDTO().getFullCode());
			}
			else
			{
				audit.setAircraftStandardModelDTO(null);
				aircraftModelText.setText("");
			}
		}

		// The flight and model fields feed validation, so the button state is refreshed only when
		// something changed.
		if (update)
			updateUiState();
	}

	/**
	 * Called from updateAudit's background thread. It reuses one AuditService until isClosed
	 * reports true and then creates a new one.
	 */
	private AuditService getReportHandle() throws Exception
	{
		if (reportHandle == null || reportHandle.isClosed())
			reportHandle = new AuditService();

		return reportHandle;
	}

	private void loadAuditForm(AuditFormDTO af)
	{
		try
		{
			// Cancelling the earlier task means only the latest form choice is loaded.
			if (auditFormTask != null)
			{
				auditFormTask.cancel();
				auditFormTask = null;
			}

			auditFormTask = new ProgressTask(getActivity(), progressBar, false)
			{
				@Override
				protected void doInBackground() throws Exception
				{
					// The background part changes only the audit and auditAnswers. Text views are
					// updated later in showAuditForm on the UI thread. Choosing the form the audit
					// already has changes nothing here.
					if (af == null && audit.getAuditFormDTO() != null)
						audit.setAuditFormDTO(null);
					else if (af != null && af.equals(audit.getAuditFormDTO()) == false)
					{
						audit.setAuditFormDTO(af);

						// answers of the same form removed earlier are restored instead of being recreated
						if (answersToDelete.size() > 0 
							&& answersToDelete.get(0).getAuditDTO().getAuditFormDTO().getAcronym().equals(af.getAcronym()))
						{
							// Locked on itemsManager because updateUiState validates under the
							// same lock on the UI thread while this thread adds answers.
							synchronized (itemsManager)
							{
								auditAnswers.addAll(answersToDelete);
								answersToDelete.clear();
							}
						}
						else
						{
							// Reads the chosen form's questions in questionOrder and appends one
							// empty answer per question, linked to this audit. Answers therefore
							// follow the order of the questions.
							DTOFilter idFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditFormOid", QuestionFormDTO.class);
							idFilter.setParamOne(af.getOid());
							List<DTOFilter> filters = new ArrayList<DTOFilter>();
							filters.add(idFilter);

							List<QuestionFormDTO> qfmList = QuestionFormDTOFetcher.getInstance().selectList(-1, "questionOrder", null, null, filters);
							for(QuestionFormDTO qfm : qfmList)
							{
								AuditAnswerDTO answer = new AuditAnswerDTO();
								answer.setAuditDTO(audit);
								answer.setQuestionFormDTO(qfm);
								synchronized (itemsManager) { auditAnswers.add(answer); }
							}
						}
					}
				}

				// Runs on the UI thread. It copies the form acronym to the header, revalidates,
				// and refreshes the picker filters, because the BCI type filter depends on the
				// form.
				private void showAuditForm(AuditFormDTO af)
				{
					try
					{
						if (audit.getAuditFormDTO() != null)
							auditFormText.setText(af.getAcronym());
						else
							auditFormText.setText("");

						headerAuditFormText.setText(auditFormText.getText());

						updateUiState();
						refreshCompanyFilters();
					}
					catch(Exception e) { Log.e(AuditDetailFragment.TAG, e.getMessage(), e); }
				}
				
				@Override
				protected void onFinished()
				{
					try
					{
						// UI work is posted only when AppHolder reports the activity's lifecycle
						// as ready, and runOnUiThread moves it to the main thread.
						if (AppHolder.getInstance().isLifecycleReady(AuditDetailFragment.this.getActivity()))
						{
							AuditDetailFragment.this.getActivity().runOnUiThread(() -> showAuditForm(af));
						}
					}
					catch(Exception e) { Log.e(AuditDetailFragment.TAG, e.getMessage(), e); }
					finally
					{
						// Called in finally so the base class's finishing work runs even when the
						// check or the post throws.
						super.onFinished();
					}
				}
			};

			auditFormTask.execute();
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void onAuditFormConfirmed(AuditFormDTO selection, DialogInterface dialog, int which)
	{
		try
		{
			// saved answers of the previous form are kept aside for deletion
			Iterator<AuditAnswerDTO> it = auditAnswers.iterator();
			while(it.hasNext())
			{
				AuditAnswerDTO item = it.next();
				// An oid greater than zero marks a saved answer. The contains check keeps repeated
				// form changes from adding the same answer twice, while unsaved answers are simply
				// dropped.
				if (item.getOid() != null && item.getOid() > 0 && answersToDelete.contains(item) == false)
					answersToDelete.add(item);

				it.remove();
			}

			// The BCI is cleared because the BCI picker is filtered by the form's BCI type.
			audit.setBciDTO(null); bciText.setText("");
			// Loading is asynchronous, so the layouts and the updateUiState below run before the
			// new answers exist. showAuditForm revalidates once the task finishes.
			loadAuditForm(selection);

			workOrderLayout.setVisibility(View.GONE);
			// Each section is shown when either of the form's two flags for it is set, and stays
			// hidden when the form is cleared.
			if (selection != null && (selection.getWorkOrderVisible() || selection.getWorkOrder()))
				workOrderLayout.setVisibility(View.VISIBLE);

			aircraftModelLayout.setVisibility(View.GONE);
			if (selection != null && (selection.getAircraftModelVisible() || selection.getAircraftModel()))
				aircraftModelLayout.setVisibility(View.VISIBLE);

			bciLayout.setVisibility(View.GONE);
			if (selection != null && (selection.getBciVisible() || selection.getBci()))
				bciLayout.setVisibility(View.VISIBLE);

			arrivalFlightLayout.setVisibility(View.GONE);
			arrivalCarrierLayout.setVisibility(View.GONE);
			if (selection != null && (selection.getArrivalVisible() || selection.getArrival()))
			{
				arrivalFlightLayout.setVisibility(View.VISIBLE);
				arrivalCarrierLayout.setVisibility(View.VISIBLE);
			}

			departureFlightLayout.setVisibility(View.GONE);
			departureCarrierLayout.setVisibility(View.GONE);
			if (selection != null && (selection.getDepartureVisible() || selection.getDeparture()))
			{
				departureFlightLayout.setVisibility(View.VISIBLE);
				departureCarrierLayout.setVisibility(View.VISIBLE);
			}

			updateUiState();
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
		finally
		{
			// Dismissed in finally so the dialog closes even when a step above fails.
			dialog.dismiss();
		}
	}

	private static void dismissAuditFormDialog(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

	private void setAuditForm(AuditFormDTO item)
	{
		try
		{
			// Choosing the current form again, or clearing an empty form, reloads without a
			// warning, and loadAuditForm then changes nothing. Any other change asks first,
			// because onAuditFormConfirmed discards the current answers.
			if ((item == null && audit.getAuditFormDTO() == null) || (item != null && item.equals(audit.getAuditFormDTO())))
			{
				loadAuditForm(item);
				updateUiState();
			}
			else
			{
				AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
				dialog.setTitle(getString(R.string.lost_data_warning));
				dialog.setMessage(getString(R.string.change_audit_form_msg));
				dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (d,w) -> dismissAuditFormDialog(d,w));
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm), (d,w) -> onAuditFormConfirmed(item,d,w));
				dialog.show();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void setAircraftModel(AircraftStandardModelDTO item)
	{
		try
		{
			// The setters below share this guard. An equal value is ignored, while a null current
			// value always passes, so clearing an empty field still revalidates.
			if (audit.getAircraftStandardModelDTO() == null || audit.getAircraftStandardModelDTO().equals(item) == false)
			{
				audit.setAircraftStandardModelDTO(item);
				if (audit.getAircraftStandardModelDTO() != null)
					aircraftModelText.setText(audit.getAircraftStandardModelDTO().getFullCode());
				else
					aircraftModelText.setText("");

				updateUiState();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void setAuditor(UserDTO item)
	{
		try
		{
			if (audit.getAuditorDTO() == null || audit.getAuditorDTO().equals(item) == false)
			{
				audit.setAuditorDTO(item);
				if (audit.getAuditorDTO() != null)
					auditorText.setText(audit.getAuditorDTO().getNickName());
				else
					auditorText.setText("");

				// The header shows getBestAuditor from the audit rather than the nickname shown in
				// this view, and it is refreshed after every change of auditor.
				if (audit.getBestAuditor() != null)
					headerAuditorText.setText(audit.getBestAuditor());
				else
					headerAuditorText.setText("");

				updateUiState();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void setWorkOrder(WorkOrderDTO item)
	{
		try
		{
			if (audit.getWorkOrderDTO() == null || audit.getWorkOrderDTO().equals(item) == false)
			{
				audit.setWorkOrderDTO(item);
				if (audit.getWorkOrderDTO() != null)
					workOrderText.setText(audit.getWorkOrderDTO().getAcronym());
				else
					workOrderText.setText("");

				updateUiState();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void setCompany(CompanyDTO selection)
	{
		try
		{
			// The warning appears only when the audit already has a company and the selection
			// differs. With no company on the audit nothing happens, and an equal company is
			// ignored.
			if (audit.getCompanyDTO() != null && audit.getCompanyDTO().equals(selection) == false)
			{
				AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
				dialog.setTitle(getString(R.string.lost_data_warning));
				dialog.setMessage(getString(R.string.change_company_audit_msg));
				dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (d,w) -> dismissCompanyDialog(d,w));
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm), (d,w) -> onCompanyConfirmed(selection,d,w));
				dialog.show();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private static void dismissCompanyDialog(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

	private void onCompanyConfirmed(CompanyDTO selection, DialogInterface dialog, int which)
	{
		try
		{
			audit.setCompanyDTO(selection);
			// Resynchronizes the spinner when the change came from the reset button. The resulting
			// selection callback finds the same company and does nothing.
			companySpinner.setSelection(companyAdapter.getPosition(audit.getCompanyDTO()));
			companyText.setText(audit.getCompanyDTO().getName());

			// Supervisor, work order and BCI pickers are filtered by company oid, so values from
			// the previous company are cleared.
			audit.setSupervisorStaffDTO(null); supervisorText.setText("");
			audit.setWorkOrderDTO(null); workOrderText.setText("");
			audit.setBciDTO(null); bciText.setText("");

			// saved staff are marked for deletion, unsaved ones dropped; marked staff of the new company come back
			Iterator<AuditStaffDTO> it = auditStaffs.iterator();
			while(it.hasNext())
			{
				AuditStaffDTO item = it.next();
				// Example: a saved staff entry of company A becomes marked when switching to B.
				// Switching back to A unmarks it, because its staff company equals the new
				// company. Unsaved entries are removed at once.
				if (item.isDeleteMarked() == false)
				{
					if (item.getOid() != null)
						item.setDeleteMarked(true);
					else
						it.remove();
				}
				else if (item.getStaffDTO().getCompanyDTO().equals(audit.getCompanyDTO()))
					item.setDeleteMarked(false);
			}

			updateUiState();

			// Called after the company is set, because every company filter reads the audit's
			// company oid.
			refreshCompanyFilters();
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
		finally
		{
			dialog.dismiss();
		}
	}

	private void refreshCompanyFilters()
	{
		try
		{
			// Each filter is removed and added again, so the picker searches with the current
			// company's oid after every call, including repeated ones.
			DTOFilter afCompanyFilter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", AuditFormCompanyViewDTO.class);
			afCompanyFilter.setParamOne(audit.getCompanyDTO().getOid());
			auditFormPicker.removeFilter(afCompanyFilter);
			auditFormPicker.addFilter(afCompanyFilter);

			DTOFilter staffCompanyFilter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", FullStaffViewDTO.class);
			staffCompanyFilter.setParamOne(audit.getCompanyDTO().getOid());
			staffPicker.removeFilter(staffCompanyFilter);
			staffPicker.addFilter(staffCompanyFilter);

			DTOFilter woCompanyFilter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", WorkOrderCompanyViewDTO.class);
			woCompanyFilter.setParamOne(audit.getCompanyDTO().getOid());
			workOrderPicker.removeFilter(woCompanyFilter);
			workOrderPicker.addFilter(woCompanyFilter);

			DTOFilter bciCompanyFilter = new DTOFilter(DTOFilter.EQ_FILTER, "companyOid", BciCompanyViewDTO.class);
			bciCompanyFilter.setParamOne(audit.getCompanyDTO().getOid());
			bciPicker.removeFilter(bciCompanyFilter);
			bciPicker.addFilter(bciCompanyFilter);

			DTOFilter bciTypeFilter = new DTOFilter(DTOFilter.EQ_FILTER, "bciTypeOid", BciCompanyViewDTO.class);
			bciPicker.removeFilter(bciTypeFilter);

			// With no form, the BCI type filter is added with a null parameter. With a form that
			// has a BCI type, that type's oid is used. With a form lacking a BCI type, no type
			// filter is added, so BCIs of every type for the company are listed.
			if (audit.getAuditFormDTO() == null || audit.getAuditFormDTO().getOid() == null)
			{
				bciTypeFilter.setParamOne(null);
				bciPicker.addFilter(bciTypeFilter);
			}
			else if (audit.getAuditFormDTO().getBciTypeDTO() != null && audit.getAuditFormDTO().getBciTypeDTO().getOid() != null)
			{
				bciTypeFilter.setParamOne(audit.getAuditFormDTO().getBciTypeDTO().getOid());
				bciPicker.addFilter(bciTypeFilter);
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void setBci(BciDTO item)
	{
		try
		{
			if (audit.getBciDTO() == null || audit.getBciDTO().equals(item) == false)
			{
				audit.setBciDTO(item);
				if (audit.getBciDTO() != null)
					bciText.setText(audit.getBciDTO().getFullCode());
				else
					bciText.setText("");

				updateUiState();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }

	}

	private void setRequestor(CustomerSupplierDTO item)
	{
		try
		{
			if (audit.getCustomerSupplierDTO() == null || audit.getCustomerSupplierDTO().equals(item) == false)
			{
				audit.setCustomerSupplierDTO(item);
				if (audit.getCustomerSupplierDTO() != null)
					requestorText.setText(audit.getCustomerSupplierDTO().getAcronym());
				else
					requestorText.setText("");

				updateUiState();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void setSupervisor(FullStaffViewDTO item)
	{
		try
		{
			if (audit.getSupervisorStaffDTO() == null || audit.getSupervisorStaffDTO().equals(item) == false)
			{
				audit.setSupervisorStaffDTO(item);
				if (audit.getSupervisorStaffDTO() != null)
					supervisorText.setText(audit.getSupervisorStaffDTO().getSurnameNameCode());
				else
					supervisorText.setText("");

				updateUiState();
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	/* ----------------------------------------------------------------------------------------- */
	/*
	 * Airport and Carrier Data
	 */

	private LinearLayout workOrderLayout, aircraftModelLayout, bciLayout,
						 arrivalFlightLayout, arrivalCarrierLayout,
						 departureFlightLayout, departureCarrierLayout;

	private void setCarrier(CarrierDTO item, boolean isArrival)
	{
		try
		{
			// Choosing a carrier clears the flight for that direction. If the other direction has
			// no carrier and is used by the form, or there is no form, the same carrier is copied
			// there. Example: arrival X, departure empty, form with departure set, so departure
			// becomes X.
			if (isArrival)
			{
				if (audit.getArrivalCarrierDTO() == null || audit.getArrivalCarrierDTO().equals(item) == false)
				{
					audit.setArrivalCarrierDTO(item);
					if (audit.getArrivalCarrierDTO() != null)
					{
						arrivalCarrierText.setText(audit.getArrivalCarrierDTO().getFullCode());
						audit.setArrivalFlightDTO(null); arrivalFlightText.setText("");
						if ((audit.getAuditFormDTO() == null || audit.getAuditFormDTO().getDeparture())
								&& (audit.getDepartureCarrierDTO() == null || audit.getDepartureCarrierDTO().getOid() == null))
						{
							audit.setDepartureCarrierDTO(item);
							departureCarrierText.setText(audit.getArrivalCarrierDTO().getFullCode());
						}
					}
					else
						arrivalCarrierText.setText("");


					updateUiState();
				}
			}
			else 
			{
				if (audit.getDepartureCarrierDTO() == null || audit.getDepartureCarrierDTO().equals(item) == false)
				{
					audit.setDepartureCarrierDTO(item);
					if (audit.getDepartureCarrierDTO() != null)
					{
						departureCarrierText.setText(audit.getDepartureCarrierDTO().getFullCode());
						audit.setDepartureFlightDTO(null); departureFlightText.setText("");
						if ((audit.getAuditFormDTO() == null || audit.getAuditFormDTO().getArrival())
								&& (audit.getArrivalCarrierDTO() == null || audit.getArrivalCarrierDTO().getOid() == null))
						{
							audit.setArrivalCarrierDTO(item);
							arrivalCarrierText.setText(audit.getArrivalCarrierDTO().getFullCode());
						}
					}
					else
						departureCarrierText.setText("");

					updateUiState();
				}
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	/* ----------------------------------------------------------------------------------------- */

	private void updateUiState()
	{
		try
		{
			// Validation runs under the lock shared with the form loading task, because both read
			// or change auditAnswers.
			synchronized (itemsManager) { itemsManager.validate(); }

			// Any error, or a lack of edit permission, disables the button and shows the missing
			// data text with a red icon. With no errors, the orange icon appears only when there
			// are warnings.
			if (itemsManager.getErrors().size() == 0 && canEdit)
			{
				updateButtonText.setText(getString(R.string.update_audit));
				updateButton.setEnabled(true);
				updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);

				if (itemsManager.getWarnings().size() > 0)
				{
					warningIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
					warningIcon.setVisibility(View.VISIBLE);
				}
				else
					warningIcon.setVisibility(View.GONE);
			}
			else
			{
				updateButtonText.setText(getString(R.string.missing_data));
				updateButton.setEnabled(false);
				updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
				warningIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
				warningIcon.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void updateAudit()
	{
		try
		{			
			// A running save is cancelled before a new one starts, so only the latest save can
			// reach onFinished.
			if (updateTask != null)
			{
				updateTask.cancel();
				updateTask = null;
			}

			updateTask = new ProgressTask(getActivity(), progressBar, false)
			{
				@Override
				protected void doInBackground() throws Exception 
				{
					// Runs on a background thread. A null result leaves saved false, so the screen
					// stays open without a toast.
					AuditDTO result = getReportHandle().createAudit(audit, auditStaffs, auditAnswers, answersToDelete);

					if (result != null)
					{
						audit = result;
						saved = true;

						// After saving, staff and answers are read again by the saved audit's oid,
						// so the stored lists hold what was persisted.
						DTOFilter staffIdFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditStaffDTO.class);
						staffIdFilter.setParamOne(audit.getOid());
						List<DTOFilter> staffFilters = new ArrayList<DTOFilter>();
						staffFilters.add(staffIdFilter);

						auditStaffs = AuditStaffDao.getInstance().selectList(-1, null, null, null, staffFilters);

						DTOFilter answerIdFilter = new DTOFilter(DTOFilter.EQ_FILTER, "auditOid", AuditAnswerDTO.class);
						answerIdFilter.setParamOne(audit.getOid());
						List<DTOFilter> answerFilters = new ArrayList<DTOFilter>();
						answerFilters.add(answerIdFilter);

						auditAnswers = AnswerDao.getInstance().selectList(-1, null, null, null, answerFilters);

						AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditDTO", audit);
						AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditStaffDTOList", auditStaffs);
						AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOList", auditAnswers);
						// The stored to-delete list is reset to a new empty list after a
						// successful save.
						AppHolder.getInstance().putStoredValue(AuditListFragment.getAuditKey(), "auditAnswerDTOToDeleteList", new ArrayList<AuditAnswerDTO>());
					}
				}

				// Volatile because doInBackground sets it on a worker thread and onFinished reads
				// it afterwards.
				private volatile boolean saved;

				// Shows the toast and returns to the audit list; it runs only after a successful
				// save and if the lifecycle check in onFinished passes.
				private void onAuditSaved()
				{
					Toast.makeText(AuditDetailFragment.this.getActivity(), R.string.audit_updated, Toast.LENGTH_SHORT).show();

					// Replaces the whole container with a new audit list and adds the change to
					// the back stack.
					AuditDetailFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AuditListFragment()).addToBackStack(null).commit();
				}

				@Override
				protected void onFinished()
				{
					try
					{
						if (saved && AppHolder.getInstance().isLifecycleReady(AuditDetailFragment.this.getActivity()))
							AuditDetailFragment.this.getActivity().runOnUiThread(() -> onAuditSaved());
					}
					catch(Exception e) { Log.e(AuditDetailFragment.TAG, e.getMessage(), e); }
					finally
					{
						super.onFinished();
					}
				}
				
				@Override
				protected void onSuccess() 
				{
					super.onSuccess();
					
					// Records the current time under this class in AppHolder after the base
					// success handling.
					AppHolder.getInstance().putLongValueForClass(AuditDetailFragment.class, System.currentTimeMillis());
				}
			};

			updateTask.execute();
		}		
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	/* ----------------------------------------------------------------------------------------- */

	private void refreshStaffDateFilters()
	{
		DTOFilter dateFrom = new DTOFilter(DTOFilter.LE_FILTER, "fromDate", FullStaffViewDTO.class);
		dateFrom.setParamOne(audit.getRefDate());
		staffPicker.removeFilter(dateFrom); staffPicker.addFilter(dateFrom);

		DTOFilter dateTo = new DTOFilter(DTOFilter.GE_FILTER, "toDate", FullStaffViewDTO.class);
		dateTo.setParamOne(audit.getRefDate());
		staffPicker.removeFilter(dateTo); staffPicker.addFilter(dateTo);
	}

	/* ----------------------------------------------------------------------------------------- */
	/* ----------------------------------------------------------------------------------------- */

	@Override
	public void onItemSelected2(AdapterView<?> view, View v, PersistentDTO item, int position, int id)
	{
		try
		{
			// The id is the text view id that the picker was bound to, or the container id given
			// to showInContainer. Arrival and departure share one dialog class and are told apart
			// only here. Each cast assumes the picker returns a DTO assignable to the setter's
			// type.
			switch(id)
			{
				case R.id.txv_audit_form:
					setAuditForm((AuditFormDTO) item);
					break;
				case R.id.txv_aircraft_standard_model:
					setAircraftModel((AircraftStandardModelDTO) item);
					break;
				case R.id.txv_arrival_flight:
					setFlightSelection((FlightDTO) item, true);
					break;
				case R.id.txv_departure_flight:
					setFlightSelection((FlightDTO) item, false);
					break;
				case R.id.txv_arrival_carrier:
					setCarrier((CarrierDTO) item, true);
					break;
				case R.id.txv_departure_carrier:
					setCarrier((CarrierDTO) item, false);
					break;
				case R.id.txv_bci:
					setBci((BciDTO) item);
					break;
				case R.id.txv_work_order:
					setWorkOrder((WorkOrderDTO) item);
					break;
				case R.id.txv_staff_on_duty:
					setSupervisor((FullStaffViewDTO) item);
					break;
				case R.id.txv_requestor:
					setRequestor((CustomerSupplierDTO) item);
					break;
				case R.id.txv_auditor:
					setAuditor((UserDTO) item);
					break;
				default:
					break;
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	@Override
	public void onSelectionChanged(AdapterView<?> parent, View view, List<PersistentDTO> selection, int id) { }

	@Override
	public void onSelectionCleared(AdapterView<?> parent, View view, int id)
	{
		try
		{
			// Clearing maps to the same setters with null. Through their guards this clears the
			// field and revalidates.
			switch(id)
			{
				case R.id.txv_audit_form:
					setAuditForm(null);
					break;
				case R.id.txv_aircraft_standard_model:
					setAircraftModel(null);
					break;
				case R.id.txv_arrival_flight:
					setFlightSelection(null, true);
					break;
				case R.id.txv_departure_flight:
					setFlightSelection(null, false);
					break;
				case R.id.txv_arrival_carrier:
					setCarrier(null, true);
					break;
				case R.id.txv_departure_carrier:
					setCarrier(null, false);
					break;
				case R.id.txv_bci:
					setBci(null);
					break;
				case R.id.txv_work_order:
					setWorkOrder(null);
					break;
				case R.id.txv_staff_on_duty:
					setSupervisor(null);
					break;
				case R.id.txv_requestor:
					setRequestor(null);
					break;
				case R.id.txv_auditor:
					setAuditor(null);
					break;
				default:
					break;
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	private void onRefDateSet(Calendar calendar, DatePicker picker, int year, int month, int dayOfMonth)
	{
		// The calendar starts from the previous reference date or from now, so the time of day is
		// kept. The month is the zero-based value from DatePicker, passed straight to
		// Calendar.MONTH.
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		audit.setRefDate(calendar.getTime());
		refDateText.setText(dateFormat.format(audit.getRefDate()));
		headerRefDateTextView.setText(refDateText.getText());

		// Staff validity depends on the reference date, so the supervisor picker's date filters
		// follow the new date. The button state is not revalidated here.
		refreshStaffDateFilters();
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			switch(view.getId())
			{
				case R.id.ibt_audit_date_ref:
					Calendar myCalendar = Calendar.getInstance();
					// With no reference date, the dialog opens on today's date. The same calendar
					// object is captured by the callback.
					if (audit.getRefDate() != null)
						myCalendar.setTime(audit.getRefDate());

					new DatePickerDialog(getActivity(), (v, y, m, d) -> onRefDateSet(myCalendar, v, y, m, d), 
							myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
							myCalendar.get(Calendar.DAY_OF_MONTH)).show();
					break;
				case R.id.ibt_audit_form:
					// Only the form picker uses show, which is committed asynchronously. The other
					// pickers use showNow.
					auditFormPicker.show(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_auditor:
					auditorPicker.showNow(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_bci:
					bciPicker.showNow(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_aircraft_standard_model:
					aircraftModelPicker.showNow(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_requestor:
					requestorPicker.showNow(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_staff_on_duty:
					staffPicker.showNow(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_work_order:
					workOrderPicker.showNow(getChildFragmentManager(), TAG);
					break;
				case R.id.ibt_reset_company:
					// Resetting goes through setCompany, so a different logged-in company asks for
					// confirmation, and the same company does nothing.
					setCompany(AppHolder.getInstance().getCurrentUser().getLoggedInCompanyDTO());
					break;
				case R.id.ibt_arrival_flight:
					// The direction is set before showing so the single flight dialog knows which
					// field it fills.
					flightPicker.setArrival(true);
					flightPicker.showInContainer(getChildFragmentManager(), TAG, R.id.txv_arrival_flight);
					break;
				case R.id.ibt_departure_flight:
					flightPicker.setArrival(false);
					flightPicker.showInContainer(getChildFragmentManager(), TAG, R.id.txv_departure_flight);
					break;
				case R.id.ibt_arrival_carrier:
					carrierPicker.showInContainer(getChildFragmentManager(), TAG, R.id.txv_arrival_carrier);
					break;
				case R.id.ibt_departure_carrier:
					carrierPicker.showInContainer(getChildFragmentManager(), TAG, R.id.txv_departure_carrier);
					break;
			}
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// Only the company spinner is handled. setCompany decides whether to ask for
			// confirmation.
			if (parent.getId() == R.id.spn_company)
				setCompany((CompanyDTO) companySpinner.getItemAtPosition(position));

		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Removes every filter on the staff picker, including the date and company filters. They
		// come back only on the next refreshStaffDateFilters or refreshCompanyFilters call.
		staffPicker.clearFilters();
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		// Only the done action is handled. Returning false lets the system run its default
		// handling of the action as well.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			try
			{
				switch(view.getId())
				{
					case R.id.edt_arrival_number:
						audit.setArrivalFlightNumber(view.getText().toString());
						// The text from the view is never null, so only emptiness matters. An
						// empty number clears the flight for that direction, while a value such as
						// 123 keeps the chosen flight.
						if (audit.getArrivalFlightNumber() != null && audit.getArrivalFlightNumber().isEmpty())
						{
							audit.setArrivalFlightDTO(null);
							arrivalFlightText.setText("");
						}
						break;
					case R.id.edt_departure_number:
						audit.setDepartureFlightNumber(view.getText().toString());
						if (audit.getDepartureFlightNumber() != null && audit.getDepartureFlightNumber().isEmpty())
						{
							audit.setDepartureFlightDTO(null);
							departureFlightText.setText("");
						}
						break;
				}

				updateUiState();
			}
			catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
		}

		return false;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		try
		{
			// Mirrors onEditorAction on focus loss, so a number typed and left without pressing
			// done is still stored.
			if (hasFocus == false)
			{
				switch(view.getId())
				{
					case R.id.edt_arrival_number:
						audit.setArrivalFlightNumber(((EditText) view).getText().toString());
						if (audit.getArrivalFlightNumber() != null && audit.getArrivalFlightNumber().isEmpty())
						{
							audit.setArrivalFlightDTO(null);
							arrivalFlightText.setText("");
						}
						break;
					case R.id.edt_departure_number:
						audit.setDepartureFlightNumber(((EditText) view).getText().toString());
						if (audit.getDepartureFlightNumber() != null && audit.getDepartureFlightNumber().isEmpty())
						{
							audit.setDepartureFlightDTO(null);
							departureFlightText.setText("");
						}
						break;
				}
			}

			// Runs on both focus gain and loss, so validation also refreshes when a field is
			// entered.
			updateUiState();
		}
		catch(Exception e) { Log.e(TAG, e.getMessage(), e); }
	}
}
