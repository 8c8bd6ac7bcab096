/*
 * Shows the loads of one flight, the hold loads of the selected load, and an editable detail form,
 * and saves edits back through the repository. Lifecycle drives it: onViewCreated wires the views
 * and reads the flight and certification flag from AppHolder storage, onResume loads the list and
 * may start a fixed-rate timer, and onPause cancels every background task and the timer. Loading
 * flight loads chains into loading hold loads, and selecting a load reloads its hold loads and
 * rebinds the form. Every text change re-runs validation, which marks fields that differ from
 * selectedLoad and enables the update button; that button saves a modified deep clone.
 */
package app.flightservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.taldavo.SelectionListener;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightHoldLoadDTO;
import com.garsavan.db.dto.flt.FlightLoadDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.adapter.FlightHoldAdapter;
import app.adapter.FlightLoadAdapter;

import db.flight.FlightHoldLoadRepository;
import db.flight.FlightLoadRepository;

import app.async.ProgressTask;

import util.DateUtils;

import app.cysanor.CysaNorFragment;

import androidx.core.content.ContextCompat;

/**
 * A fragment to represent a flight load
 *
 */
public class FlightLoadFragment extends Fragment implements SelectionListener, TextWatcher
{
    // Log
    private static final String TAG = FlightLoadFragment.class.getSimpleName();

    // Progress indicator
    private ProgressBar progressBar;

    // Refresh layout.
    private SwipeRefreshLayout refreshLayout;

    // Background tasks
    private ProgressTask loadTask;
    /**
     * Each task field holds at most one pending job of its kind: starting a new load or save
     * cancels the previous one first, and onPause cancels all three and nulls them.
     */
    private ProgressTask saveTask;
    private ProgressTask holdLoadTask;

    // Timer refresh
    private Timer refreshTimer;

    // Flight parameters and permissions
    private FlightDTO flight;
    /**
     * Day chosen by the caller and read from the fragment arguments; timer ticks reload only while
     * it formats the same as the current date.
     */
    private Calendar dayFilter;
    /**
     * Permissions resolved once in onCreateView. canView gates every load, and canEdit together
     * with certified gates whether the detail form can be edited and validated.
     */
    private boolean canEdit;
    private boolean canView;
    /**
     * Read from AppHolder storage; when true, the form is never enabled and validation is skipped,
     * which leaves the update button disabled.
     */
    private boolean certified;

    // List flight load
    private ListView loadList;
    private FlightLoadAdapter loadAdapter;
    /**
     * The load whose details fill the form and whose hold loads are listed. validateFields
     * compares field text against it and saveLoad clones it; null means nothing is selected.
     */
    private FlightLoadDTO selectedLoad;

    // List hold load
    private ListView holdLoadList;
    private FlightHoldAdapter holdLoadAdapter;

    // Details load
    private TextView adultField;
    private TextView childField;
    private TextView infantField;
    private TextView exemptField;
    private TextView bagNumberField;
    private TextView bagWeightField;
    private TextView mailNumberField;
    private TextView mailWeightField;
    private TextView cargoNumberField;
    private TextView cargoWeightField;
    /**
     * Enabled by validateFields only while at least one field differs from selectedLoad.
     */
    private ImageButton updateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Permission lookups run before the view exists. If either throws, the exception is only
        // logged and the flags keep their values, which are false on a fresh fragment, so nothing
        // is loaded and nothing can be edited.
        try {
            canView = AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_LDM", "FLIGHTWATCHAPP", "CYSANOR");
            canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", "FLIGHTWATCHAPP", "CYSANOR");
        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
        return inflater.inflate(R.layout.fragment_flight_load, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every pending task and the timer when the fragment leaves the foreground. A
        // cancelled Timer cannot be scheduled again, so onResume builds a new one each time.
        try {
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }
            if (holdLoadTask != null) {
                holdLoadTask.cancel();
                holdLoadTask = null;
            }
            if (saveTask != null) {
                saveTask.cancel();
                saveTask = null;
            }
            if (refreshTimer != null) {
                refreshTimer.purge();
                refreshTimer.cancel();
            }
        }
        catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads once immediately on every resume. The periodic timer exists only when
        // getVersionCode returns a positive value, which serves as the period in seconds.
        try {
            // Load flight loads
            loadFlightLoads();
            // Refresh list
            if (AppHolder.getInstance().getVersionCode() > 0) {
                long initialDelay = 0;
                if (AppHolder.getInstance().getLongValueForClass(FlightLoadFragment.class) > 0) {
                    // Delays the first tick by whatever remains of one period since the last
                    // successful load stored by onSuccess. Example: a value of 60 and a load 20000
                    // ms ago gives 60000 - 20000 = 40000 ms; a load 90000 ms ago gives -30000,
                    // which is clamped to 0 below.
                    initialDelay = (AppHolder.getInstance().getVersionCode() * 1000) -
                            (System.currentTimeMillis() - AppHolder.getInstance().getLongValueForClass(FlightLoadFragment.class));
                    initialDelay = initialDelay > 0 ? initialDelay : 0;
                }
                // New timer replacing the one onPause cancelled; its period is the same value
                // times 1000 ms.
                refreshTimer = new Timer();
                // The task runs on the Timer's own background thread, not the UI thread.
                // loadFlightLoads is therefore posted to the UI thread here.
                refreshTimer.scheduleAtFixedRate(new TimerTask() {
                    // Compares the formatted dayFilter with the formatted current time, so ticks
                    // do nothing while the fragment shows another day or dayFilter is null.
                    @Override
                    public void run() {
                        // Only reload if we are on the current day.
                        if (dayFilter != null && DateUtils.formatDate(dayFilter.getTime()).equals(DateUtils.formatDate(new Date()))) {
                            android.app.Activity activity = getActivity();
                            // getActivity returns null once the fragment is detached, and in that
                            // case the tick is dropped rather than posted.
                            if (activity != null) {
                                activity.runOnUiThread(() -> loadFlightLoads());
                            }
                        }
                    }
                }, initialDelay, AppHolder.getInstance().getVersionCode() * 1000);
            }
        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here, such as missing arguments or a failed cast, is logged and stops the
        // rest of the setup, so later views stay unwired.
        try {
            // Setup swipe view
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh);
            refreshLayout.setOnRefreshListener(this::onRefresh);

            // Get parameters
            flight = (FlightDTO) AppHolder.getInstance().getStoredValue(CysaNorFragment.getCysaNorKey(), "flightDTO");
            // The caller must pass a Calendar under dayCalendarFilter in the fragment arguments;
            // the flight and certified flag must already be stored in AppHolder under the CysaNor
            // key.
            dayFilter = (Calendar) getArguments().getSerializable("dayCalendarFilter");
            // Cast to Boolean and unboxed into the primitive field, so a null stored value throws
            // NullPointerException here.
            certified = (Boolean) AppHolder.getInstance().getStoredValue(CysaNorFragment.getCysaNorKey(), "flightCertified");

            // Get progress indicator
            progressBar = (ProgressBar) getActivity().findViewById(R.id.main_progress_bar);

            // Create list flight load on current fragment.
            loadList = (ListView) view.findViewById(R.id.flight_load_list);
            // Both adapters receive the flight and report selections back to this fragment through
            // SelectionListener; onItemSelected2 acts only on flight load list selections.
            loadAdapter = new FlightLoadAdapter(getActivity(), loadList, flight);
            loadList.setAdapter(loadAdapter);
            loadAdapter.addListener(this);

            // Create list hold load on current fragment.
            holdLoadList = (ListView) view.findViewById(R.id.flight_hold_load_list);
            holdLoadAdapter = new FlightHoldAdapter(getActivity(), holdLoadList, flight);
            holdLoadList.setAdapter(holdLoadAdapter);
            holdLoadAdapter.addListener(this);

            // Detail of flight load fields
            adultField = (TextView) view.findViewById(R.id.adult);
            // Each of the ten detail fields gets this fragment as its TextWatcher. Every edit,
            // including text set by bindFields, therefore re-runs validateFields.
            adultField.addTextChangedListener(this);
            childField = (TextView) view.findViewById(R.id.children);
            childField.addTextChangedListener(this);
            infantField = (TextView) view.findViewById(R.id.infant);
            infantField.addTextChangedListener(this);
            exemptField = (TextView) view.findViewById(R.id.exempt);
            exemptField.addTextChangedListener(this);
            bagNumberField = (TextView) view.findViewById(R.id.bag_number);
            bagNumberField.addTextChangedListener(this);
            bagWeightField = (TextView) view.findViewById(R.id.bag_weight);
            bagWeightField.addTextChangedListener(this);
            mailNumberField = (TextView) view.findViewById(R.id.mail_number);
            mailNumberField.addTextChangedListener(this);
            mailWeightField = (TextView) view.findViewById(R.id.mail_weight);
            mailWeightField.addTextChangedListener(this);
            cargoNumberField = (TextView) view.findViewById(R.id.cargo_number);
            cargoNumberField.addTextChangedListener(this);
            cargoWeightField = (TextView) view.findViewById(R.id.cargo_weight);
            cargoWeightField.addTextChangedListener(this);

            // Update load button
            updateButton = (ImageButton) view.findViewById(R.id.button_update_load);
            // Clicks go straight to saveLoad; validateFields enables the button only when it finds
            // a change.
            updateButton.setOnClickListener(v -> onUpdateClick(v));

            // Binds details fields
            bindFields();

        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Validation runs after each change against the finished text; the two earlier callbacks do
     * nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
       // Validate fields
       validateFields();
    }

    /**
     * Selection callback from either adapter. The position argument is compared with the flight
     * load list id, and only a match changes selectedLoad, reloads its hold loads and rebinds the
     * form.
     */
    @Override
    public void onItemSelected2(AdapterView parent, View view, PersistentDTO dto, int id, int position) {
        // If the user select of the flight load list
        if(position == R.id.flight_load_list) {
            try {
                // A DTO of another type throws ClassCastException, which the catch only logs,
                // leaving the previous selection in place.
                selectedLoad = (FlightLoadDTO) dto;
                // Load hold loads
                loadHoldLoads();
                // Bind fields
                bindFields();
            } catch (Exception ez) {
                Log.e(TAG, ez.getMessage(), ez);
            }
        }
    }

    @Override
    public void onSelectionChanged(AdapterView parent, View view, List list, int id) {
        // Nothing to implement
    }

    @Override
    public void onSelectionCleared(AdapterView parent, View view, int id) {
        // Nothing to implement
    }

    /**
     * Load flight loads list
     */
    private void loadFlightLoads() {
        // Reloads the current flight's loads off the UI thread. Without view permission it only
        // stops the swipe spinner, so a pull to refresh does not keep spinning.
        try {
            if (!canView) {
                refreshLayout.setRefreshing(false);
                return;
            }
            // Cancel if busy
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }
            // Run in background
            loadTask = new ProgressTask(getActivity(), progressBar, false) {
                // The result is kept inside the anonymous task so the UI update can read it after
                // the background step. The third constructor argument is false here and true in
                // saveLoad.
                private List<FlightLoadDTO> flightLoads;
                @Override
                protected void doInBackground() throws Exception {
                    List<DTOFilter> filters = new ArrayList<DTOFilter>();
                    // Selects loads whose flightOid equals the current flight's oid, ordered by
                    // routeNumber.
                    DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", FlightLoadDTO.class);
                    filter.setParamOne(flight.getOid());
                    filters.add(filter);
                    flightLoads = FlightLoadRepository.getInstance().selectList(-1, "routeNumber", null, null, filters);
                }

                @Override
                protected void onFinished() {
                    try {
                        // Show list
                        if (AppHolder.getInstance().isLifecycleReady(FlightLoadFragment.this.getActivity())) {
                            // The list is rebuilt on the UI thread only if AppHolder reports the
                            // activity lifecycle ready; otherwise the result is dropped. Hold
                            // loads are then reloaded for whatever selectedLoad holds at that
                            // moment.
                            FlightLoadFragment.this.getActivity().runOnUiThread(() -> updateLoadList());
                            // Load hold loads
                            loadHoldLoads();
                        }
                    } catch (Exception ez) {
                        Log.e(TAG, ez.getMessage(), ez);
                    } finally {
                        // super.onFinished runs in finally, so the task's own completion handling
                        // still happens if the UI update throws.
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess() {
                    // The timestamp stored here drives the initial delay in onResume, so a resumed
                    // fragment waits only for the rest of the period.
                    super.onSuccess();
                    // Remember the time of the last successful load
                    AppHolder.getInstance().putLongValueForClass(FlightLoadFragment.class, System.currentTimeMillis());
                }

                private void updateLoadList() {
                    // Validate fields
                    validateFields();
                    // Show list
                    loadAdapter.clear();
                    // The validateFields call above still compares against the previous
                    // selectedLoad. The earlier selection survives the reload only if the new list
                    // contains an equal DTO, as judged by its equals.
                    if (flightLoads != null && flightLoads.size() > 0) {
                        loadAdapter.addAll(flightLoads);
                        if (flightLoads.contains(selectedLoad)) {
                            loadAdapter.setSelectedItem(selectedLoad);
                        }
                    }
                    // selectedLoad is re-read from the adapter so it matches the selection the
                    // adapter shows after the rebuild. The form is not rebound here, so field text
                    // stays as typed.
                    selectedLoad = (FlightLoadDTO) loadAdapter.getSelectedItem();
                    loadAdapter.notifyDataSetChanged();
                    // Refresh layout
                    refreshLayout.setRefreshing(false);
                }
            };
            loadTask.execute();
        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    /**
     * Load hold loads list
     */
    private void loadHoldLoads() {
        try {
            // Lists the hold loads of selectedLoad. Without view permission nothing is loaded and
            // the hold list keeps its current contents.
            if (!canView) {
                return;
            }
            // Cancel if busy
            if (holdLoadTask != null) {
                holdLoadTask.cancel();
                holdLoadTask = null;
            }
            // Run in background
            holdLoadTask = new ProgressTask(getActivity(), progressBar, false) {
                private List<FlightHoldLoadDTO> holdLoads;
                @Override
                protected void doInBackground() throws Exception {
                    // With no selected load the query is skipped and holdLoads stays null, so
                    // updateHoldList empties the list.
                    if (selectedLoad != null) {
                        List<DTOFilter> filters = new ArrayList<DTOFilter>();
                        // Filters on flightLoadOid equal to the selected load's oid, ordered by
                        // routeNumber.
                        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "flightLoadOid", FlightHoldLoadDTO.class);
                        filter.setParamOne(selectedLoad.getOid());
                        filters.add(filter);
                        holdLoads = FlightHoldLoadRepository.getInstance().selectList(-1, "routeNumber", null, null, filters);
                    }
                }

                @Override
                protected void onFinished() {
                    try {
                        // Show list
                        if (AppHolder.getInstance().isLifecycleReady(FlightLoadFragment.this.getActivity())) {
                            // The same lifecycle guard as the flight load task applies before the
                            // adapter is touched on the UI thread.
                            FlightLoadFragment.this.getActivity().runOnUiThread(() -> updateHoldList());
                        }
                    } catch (Exception ez) {
                        Log.e(TAG, ez.getMessage(), ez);
                    } finally {
                        super.onFinished();
                    }
                }

                private void updateHoldList() {
                    // Show list
                    holdLoadAdapter.clear();
                    if (holdLoads != null && holdLoads.size() > 0) {
                        holdLoadAdapter.addAll(holdLoads);
                    }
                    holdLoadAdapter.notifyDataSetChanged();
                }
            };
            holdLoadTask.execute();
        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    /**
     * Bind fields details
     */
    private void bindFields() {
        // If no load is selected clear the fields
        if (selectedLoad == null) {
            // With no selection every field is emptied and disabled; this is the state
            // onViewCreated sets. Each setText also fires afterTextChanged.
            adultField.setText("");
            childField.setText("");
            infantField.setText("");
            exemptField.setText("");
            bagNumberField.setText("");
            bagWeightField.setText("");
            mailNumberField.setText("");
            mailWeightField.setText("");
            cargoNumberField.setText("");
            cargoWeightField.setText("");
            // Disable fields
            adultField.setEnabled(false);
            childField.setEnabled(false);
            infantField.setEnabled(false);
            exemptField.setEnabled(false);
            bagNumberField.setEnabled(false);
            bagWeightField.setEnabled(false);
            mailNumberField.setEnabled(false);
            mailWeightField.setEnabled(false);
            cargoNumberField.setEnabled(false);
            cargoWeightField.setEnabled(false);
        }
        // If a load is selected
        else {
            // Enable fields
            if (!certified && canEdit) {
                // Fields are enabled only here. For a certified flight, or for a user without edit
                // rights, they stay disabled from the initial bind.
                adultField.setEnabled(true);
                childField.setEnabled(true);
                infantField.setEnabled(true);
                exemptField.setEnabled(true);
                bagNumberField.setEnabled(true);
                bagWeightField.setEnabled(true);
                mailNumberField.setEnabled(true);
                mailWeightField.setEnabled(true);
                cargoNumberField.setEnabled(true);
                cargoWeightField.setEnabled(true);
            }

            // Populate fields
            adultField.setText(Objects.toString(selectedLoad.getAdultNumber(), ""));
            // Objects.toString maps null to an empty string, the same mapping validateFields uses,
            // so an unset value and an empty field count as equal. Each setText fires validation
            // while later fields still hold old text; the validateFields call after all ten are
            // set gives the final highlight and button state.
            childField.setText(Objects.toString(selectedLoad.getChildNumber(), ""));
            infantField.setText(Objects.toString(selectedLoad.getInfantNumber(), ""));
            exemptField.setText(Objects.toString(selectedLoad.getExemptNumber(), ""));
            bagNumberField.setText(Objects.toString(selectedLoad.getBaggageNumber(), ""));
            bagWeightField.setText(Objects.toString(selectedLoad.getBaggageWeightKg(), ""));
            mailNumberField.setText(Objects.toString(selectedLoad.getMailNumber(), ""));
            mailWeightField.setText(Objects.toString(selectedLoad.getMailWeightKg(), ""));
            cargoNumberField.setText(Objects.toString(selectedLoad.getCargoNumber(), ""));
            cargoWeightField.setText(Objects.toString(selectedLoad.getCargoWeightKg(), ""));
        }
        // Validate fields
        validateFields();
    }

    /**
     * Validate fields and enable the update button only when a field has changed
     */
    private void validateFields() {
        // Text is compared as strings, so 07 differs from a stored 7. Example: adult number 12
        // with field text 13 gives a red border and ok false, which enables the update button in
        // black; when all ten match, ok stays true and the button is disabled and tinted light.
        try {
            boolean ok = true;
            // If the fields changed highlight them in red, only if are enabled
            if (canEdit && canView && selectedLoad != null && !certified) {
                // Checks run only when the user can edit and view, a load is selected and the
                // flight is not certified; otherwise ok stays true and the button stays disabled.
                // All ten fields are checked, without stopping at the first difference, so every
                // changed field is highlighted.
                if (!adultField.getText().toString().equals(Objects.toString(selectedLoad.getAdultNumber(), ""))) {
                    adultField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    adultField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!childField.getText().toString().equals(Objects.toString(selectedLoad.getChildNumber(), ""))) {
                    childField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    childField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!infantField.getText().toString().equals(Objects.toString(selectedLoad.getInfantNumber(), ""))) {
                    infantField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    infantField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!exemptField.getText().toString().equals(Objects.toString(selectedLoad.getExemptNumber(), ""))) {
                    exemptField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    exemptField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!bagNumberField.getText().toString().equals(Objects.toString(selectedLoad.getBaggageNumber(), ""))) {
                    bagNumberField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    bagNumberField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!bagWeightField.getText().toString().equals(Objects.toString(selectedLoad.getBaggageWeightKg(), ""))) {
                    bagWeightField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    bagWeightField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!mailNumberField.getText().toString().equals(Objects.toString(selectedLoad.getMailNumber(), ""))) {
                    mailNumberField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    mailNumberField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!mailWeightField.getText().toString().equals(Objects.toString(selectedLoad.getMailWeightKg(), ""))) {
                    mailWeightField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    mailWeightField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!cargoNumberField.getText().toString().equals(Objects.toString(selectedLoad.getCargoNumber(), ""))) {
                    cargoNumberField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    cargoNumberField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
                if (!cargoWeightField.getText().toString().equals(Objects.toString(selectedLoad.getCargoWeightKg(), ""))) {
                    cargoWeightField.setBackground(getResources().getDrawable(R.drawable.border_shape_error));
                    ok = false;
                } else {
                    cargoWeightField.setBackground(getResources().getDrawable(R.drawable.border_shape_thin_gray));
                }
            }
            if (ok) {
                // The light tint together with the disabled state shows there is nothing to save.
                updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                updateButton.setEnabled(false);
            } else {
                updateButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                updateButton.setEnabled(true);
            }
        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    /**
     * Pull to refresh triggered
     */
    private void onRefresh() {
        // Pull to refresh runs the same reload as resume and timer ticks, cancelling any load
        // still running.
        loadFlightLoads();
    }

    /**
     * Update button clicked
     */
    private void onUpdateClick(View view) {
        saveLoad();
    }

    /**
     * Save selected load with the user changes
     */
    private void saveLoad() {
        // Saves the form values into a copy of selectedLoad off the UI thread. The adapter entry
        // is replaced only after the repository returns the saved DTO.
        try {
            // Cancel if busy
            if (saveTask != null) {
                saveTask.cancel();
                saveTask = null;
            }
            // Run in background
            saveTask = new ProgressTask(getActivity(), progressBar, true) {
                private FlightLoadDTO updatedLoad = null;
                @Override
                protected void doInBackground() throws Exception {
                    if(selectedLoad != null) {
                        // deepClone leaves the original selectedLoad untouched, so a failed save
                        // leaves the list and the validation baseline as they were.
                        updatedLoad = (FlightLoadDTO) selectedLoad.deepClone();
                        // An empty field keeps the clone's existing value, so clearing a field
                        // never clears the stored number. Non-empty text goes through
                        // Integer.parseInt, weights included; text such as 12.5 throws
                        // NumberFormatException and ends the background step.
                        if (adultField.getText().toString() != null && !adultField.getText().toString().isEmpty()) {
                            updatedLoad.setAdultNumber(Integer.parseInt(adultField.getText().toString()));
                        }
                        if (childField.getText().toString() != null && !childField.getText().toString().isEmpty()) {
                            updatedLoad.setChildNumber(Integer.parseInt(childField.getText().toString()));
                        }
                        if (infantField.getText().toString() != null && !infantField.getText().toString().isEmpty()) {
                            updatedLoad.setInfantNumber(Integer.parseInt(infantField.getText().toString()));
                        }
                        if (exemptField.getText().toString() != null && !exemptField.getText().toString().isEmpty()) {
                            updatedLoad.setExemptNumber(Integer.parseInt(exemptField.getText().toString()));
                        }
                        if (bagNumberField.getText().toString() != null && !bagNumberField.getText().toString().isEmpty()) {
                            updatedLoad.setBaggageNumber(Integer.parseInt(bagNumberField.getText().toString()));
                        }
                        if (bagWeightField.getText().toString() != null && !bagWeightField.getText().toString().isEmpty()) {
                            updatedLoad.setBaggageWeightKg(Integer.parseInt(bagWeightField.getText().toString()));
                        }
                        if (mailNumberField.getText().toString() != null && !mailNumberField.getText().toString().isEmpty()) {
                            updatedLoad.setMailNumber(Integer.parseInt(mailNumberField.getText().toString()));
                        }
                        if (mailWeightField.getText().toString() != null && !mailWeightField.getText().toString().isEmpty()) {
                            updatedLoad.setMailWeightKg(Integer.parseInt(mailWeightField.getText().toString()));
                        }
                        if (cargoNumberField.getText().toString() != null && !cargoNumberField.getText().toString().isEmpty()) {
                            updatedLoad.setCargoNumber(Integer.parseInt(cargoNumberField.getText().toString()));
                        }
                        if (cargoWeightField.getText().toString() != null && !cargoWeightField.getText().toString().isEmpty()) {
                            updatedLoad.setCargoWeightKg(Integer.parseInt(cargoWeightField.getText().toString()));
                        }
                        // The repository result replaces the clone, so the adapter receives the
                        // DTO exactly as saveDto returns it.
                        updatedLoad = FlightLoadRepository.getInstance().saveDto(false, updatedLoad);
                    }
                }

                @Override
                protected void onFinished() {
                    try {
                        // Show result
                        if (AppHolder.getInstance().isLifecycleReady(FlightLoadFragment.this.getActivity())) {
                            // updateLoad runs whether or not the save worked and tells success
                            // from failure by updatedLoad.
                            FlightLoadFragment.this.getActivity().runOnUiThread(() -> updateLoad());
                        }
                    } catch (Exception ez) {
                        Log.e(TAG, ez.getMessage(), ez);
                    } finally {
                        super.onFinished();
                    }
                }

                @Override
                protected void onError(Exception e) {
                    // Clearing updatedLoad on error makes updateLoad show the error dialog instead
                    // of touching the list.
                    super.onError(e);
                    updatedLoad = null;
                }

                private void updateLoad() {
                    // Show list
                    if(updatedLoad != null) {
                        // The old entry is removed, and the saved copy is added and selected.
                        // selectedLoad itself still points at the old object until the next list
                        // load re-reads the adapter's selection.
                        loadAdapter.remove(selectedLoad);
                        loadAdapter.add(updatedLoad);
                        loadAdapter.setSelectedItem(updatedLoad);
                        loadAdapter.notifyDataSetChanged();
                        Toast.makeText(FlightLoadFragment.this.getActivity(), R.string.load_updated, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // A null updatedLoad, from a failed save or from no selected load, shows
                        // the generic service error dialog.
                        showErrorDialog();
                    }
                }
            };
            saveTask.execute();
        } catch (Exception ez) {
            Log.e(TAG, ez.getMessage(), ez);
        }
    }

    /**
     * Show an error dialog when saving the load fails.
     */
    private void showErrorDialog() {
        // A single neutral OK button closes the dialog; the title and message come from string
        // resources.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getString(R.string.rest_service_error_title));
        alertDialog.setMessage(getString(R.string.rest_service_error_msg));
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> dismissDialog(dialog, which));
        alertDialog.show();
    }

    /**
     * Dismiss the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        // Static because it needs only the dialog handed in by the click callback.
        dialog.dismiss();
    }
}
