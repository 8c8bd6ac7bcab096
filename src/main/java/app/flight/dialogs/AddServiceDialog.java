/*
 * Offers a flight a list of services and, once one is picked, builds the service-instance items to
 * request for it, then hands the request to the selection handler. Picking a service starts a
 * background ProgressTask that fetches the flight default items, turns each into a skill or ware
 * instance with mode AUTO_FULL and status SCHEDULED, and fills a second list. The shared
 * itemDefaults map links each built instance to its default, so applyRequestValue and
 * applyTimeWindow can reset values before the requested and duration fields apply user overrides.
 * Selection events from both lists come back through the SelectionListener methods and are told
 * apart by list id. Confirm packs the flight oid, the service oid and every listed item into a
 * FlightServiceRestRequestDTO.
 */
package app.flight.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.webservice.FlightServiceRestRequestDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.srv.FlightDefaultItemDTO;
import com.garsavan.db.dto.srv.FlightDefaultSkillDTO;
import com.garsavan.db.dto.srv.FlightDefaultWareDTO;
import com.garsavan.db.dto.srv.FormulaDTO;
import com.garsavan.db.dto.srv.ServiceDTO;
import com.garsavan.db.dto.srv.ServiceEventStartEndDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;
import com.garsavan.db.dto.srv.ServiceInstanceWareDTO;
import com.garsavan.db.dto.srv.ServiceTaskModeDTO;
import com.garsavan.db.dto.srv.ServiceTaskStatusDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.adapter.ServiceItemAdapter;

import app.repository.ServiceInstanceRepository;

import app.dao2.ServiceDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.async.ProgressTask;

import app.taldavo.SelectionListener;

import app.gartania.DtoListDialog;

/**
 * The inherited list shows ServiceDTO rows from ServiceDao; this class adds the per-service item
 * list and the editing fields, and listens to both adapters itself.
 */
public class AddServiceDialog extends DtoListDialog<ServiceDTO, ServiceDao>
        implements SelectionListener {

    private final static String TAG15 = AddServiceDialog.class.getSimpleName();

    private ServiceInstanceRepository repository;
    private FlightDTO flight;
    private ServiceItemAdapter adapter2;
    /**
     * The single running item load; a new load or onPause cancels it so results from an earlier
     * selection or a paused dialog are not delivered.
     */
    private ProgressTask activeTask;
    /**
     * Maps each instance built in the last load to the default it came from; it is cleared at the
     * start of every load, so a reset only works for items of the currently shown service.
     */
    private HashMap<ServiceInstanceItemDTO, FlightDefaultItemDTO> itemDefaults;

    private Button confirmButton;
    private Button cancelButton4;
    private ProgressBar progressBar2;

    private ListView itemListView;

    private EditText durationField;
    private EditText requestedField;

    public AddServiceDialog(Context context, View anchorView,
                            SelectionListener selectionHandler,
                            FlightDTO flight) throws Exception {
        // Hands the base class the ServiceDao singleton, the "acronym" value and the handler that
        // finally receives the built request.
        super(context, ServiceDTO.class, anchorView, ServiceDao.getInstance(), "acronym", selectionHandler, false);

        this.flight = flight;
        this.itemDefaults = new HashMap<>();
    }

    /**
     * Resolves a named flight event to a time. STA or STD give the scheduled time; ATA, ATD, ETA
     * or ETD give the expected/actual time, or the scheduled time when that is null; any other
     * acronym keeps the flight's best time. A new Date is returned each time, so callers may shift
     * it without touching the flight.
     */
    private Date computeEventTime(ServiceEventStartEndDTO eventStartEndDTO) {
        Date result = new Date(flight.getBestTime().getTime());
        if (eventStartEndDTO.getAcronym().equals("STA") ||
                eventStartEndDTO.getAcronym().equals("STD")) {
            result = new Date(flight.getScheduleTs().getTime());
        } else if (eventStartEndDTO.getAcronym().equals("ATA") ||
                eventStartEndDTO.getAcronym().equals("ATD") ||
                eventStartEndDTO.getAcronym().equals("ETA") ||
                eventStartEndDTO.getAcronym().equals("ETD")) {
            result = flight.getExpectedActualTs() != null ? new Date(flight.getExpectedActualTs().getTime()) : new Date(flight.getScheduleTs().getTime());
        }
        return result;
    }

    /**
     * Opens a repository lazily and opens a fresh one if the previous one was closed; it is called
     * from the load task's background step.
     */
    private ServiceInstanceRepository getRepository() throws Exception {
        if (this.repository == null || this.repository.isClosed()) {
            this.repository = new ServiceInstanceRepository();
        }
        return this.repository;
    }

    /**
     * Resets the item's from/to window to the configured defaults, using the arrival or departure
     * settings depending on the flight. Items with no entry in itemDefaults are left untouched,
     * and any exception is only logged, leaving whatever times the item already had.
     */
    private void applyTimeWindow(ServiceInstanceItemDTO target) {
        try {
            FlightDefaultItemDTO itemDefaultDTO = itemDefaults.get(target);
            if (itemDefaultDTO != null) {
                int defMaxDuration = 0;
                int windowMinStart = 0;
                int windowMaxEnd = 0;
                ServiceEventStartEndDTO windowStartEvent = null;
                ServiceEventStartEndDTO windowEndEvent = null;
                if (flight.getArrival()) {
                    defMaxDuration = itemDefaultDTO.getServiceDTO().getDefArrMaxDurationMin();
                    windowStartEvent = itemDefaultDTO.getArrServiceEventStartDTO();
                    windowEndEvent = itemDefaultDTO.getArrServiceEventEndDTO();
                    windowMinStart = itemDefaultDTO.getArrMaxOnStartMin();
                    windowMaxEnd = itemDefaultDTO.getArrMaxOnEndMin();
                } else {
                    defMaxDuration = itemDefaultDTO.getServiceDTO().getDefDepMaxDurationMin();
                    windowStartEvent = itemDefaultDTO.getDepServiceEventStartDTO();
                    windowEndEvent = itemDefaultDTO.getDepServiceEventEndDTO();
                    itemDefaultDTO.getDepServiceEventStartDTO();
                    windowMinStart = itemDefaultDTO.getDepMaxOnStartMin();
                    windowMaxEnd = itemDefaultDTO.getDepMaxOnEndMin();
                }
                if (windowStartEvent != null && windowEndEvent != null) {
                    // from/to are the configured start/end events shifted by their minute offsets
                    target.setFromTs(new Date(computeEventTime(windowStartEvent).getTime() + (windowMinStart * 60 * 1000)));
                    target.setToTs(new Date(computeEventTime(windowEndEvent).getTime() + (windowMaxEnd * 60 * 1000)));
                } else {
                    // Without both events, the default maximum duration is placed after the best
                    // time for arrivals and before it for departures: best time 10:00 and 45
                    // minutes gives 10:00 to 10:45 on arrival, 09:15 to 10:00 on departure.
                    if (flight.getArrival()) {
                        target.setFromTs(new Date(flight.getBestTime().getTime()));
                        target.setToTs(new Date(flight.getBestTime().getTime() + (defMaxDuration * 60 * 1000)));
                    } else {
                        target.setFromTs(new Date(flight.getBestTime().getTime() - (defMaxDuration * 60 * 1000)));
                        target.setToTs(new Date(flight.getBestTime().getTime()));
                    }
                }
                // A window whose start lands after its end collapses to zero length at the end
                // time, by changing the from Date in place.
                if (target.getFromTs().after(target.getToTs())) {
                    target.getFromTs().setTime(target.getToTs().getTime());
                }
            }
        } catch (Exception e) {
            Log.e(TAG15, e.getMessage(), e);
        }
    }

    /**
     * Resets the requested amount to the default formula's fixed value for the flight direction,
     * or to 1.0 when there is no formula or it has no fixed value; items without a default are
     * left as they are.
     */
    private void applyRequestValue(ServiceInstanceItemDTO target) {
        try {
            FlightDefaultItemDTO itemDefaultDTO = itemDefaults.get(target);
            if (itemDefaultDTO != null) {
                FormulaDTO request = null;
                if (flight.getArrival()) {
                    request = itemDefaultDTO.getArrRequestFormulaDTO();
                } else {
                    request = itemDefaultDTO.getDepRequestFormulaDTO();
                }
                if (request != null && request.getFixedValue() != null) {
                    target.setRequestValue(request.getFixedValue().floatValue());
                } else {
                    target.setRequestValue(1.0F);
                }
            }
        } catch (Exception e) {
            Log.e(TAG15, e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the progress bar, both lists, both text fields and both
        // buttons looked up in onViewCreated.
        return inflater.inflate(R.layout.dialog_flight_service_dto_list_item_selector, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an in-flight load so it cannot refresh the list while the dialog is paused; a
        // later service selection starts a new one.
        if (activeTask != null) {
            activeTask.cancel();
            activeTask = null;
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onConfirmClicked(View view) {
        // With no service selected, confirm only reports a cleared selection to the handler.
        if (adapter.getSelectedItem() != null) {
            // If any item is marked invalid by the adapter, an alert with just a cancel button is
            // shown and nothing is sent; the user must fix the durations first.
            if (adapter2.hasInvalidItem()) {
                AlertDialog alert = new AlertDialog.Builder(this.getActivity()).create();

                alert.setTitle(getString(R.string.invalid_item_duration_title));
                alert.setMessage(getString(R.string.invalid_item_duration_msg));
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
                alert.show();
            } else {
                FlightServiceRestRequestDTO result = null;
                // The result stays null only when the selected row is not a ServiceDTO; in that
                // case the handler receives a null result followed by a cleared selection.
                if (adapter.getSelectedItem() != null &&
                        adapter.getSelectedItem() instanceof ServiceDTO) {
                    if (!adapter2.hasInvalidItem()) {
                        result = new FlightServiceRestRequestDTO();
                        result.setFlightOid(flight.getOid());
                        result.setServiceOid(adapter.getSelectedItem().getOid());
                        // Every item in the second list is sent, with whatever overrides the user
                        // made, not only the selected one.
                        for (int i = 0; i < adapter2.getCount(); i++) {
                            result.addServiceInstanceItemDTO(adapter2.getItem(i));
                        }
                    }
                }
                // The handler gets the built request as the selected item, together with the base
                // dialog's list, anchor and container id.
                selectionHandler.onItemSelected2(dtoListView, anchorView, result, 0, getContainerId());
                if (result == null) {
                    selectionHandler.onSelectionCleared(dtoListView, anchorView, anchorView.getId());
                }
            }
        } else {
            selectionHandler.onSelectionCleared(dtoListView, anchorView, anchorView.getId());
        }
    }

    private void onCancelClicked(View view) {
        // Closes the dialog without telling the selection handler anything.
        dismiss();
    }

    private void loadServiceItems(ServiceDTO selectedService) {
        try {
            // Cancelling first keeps only the newest selection's load alive, so a slow earlier
            // query cannot overwrite the list.
            if (activeTask != null) {
                activeTask.cancel();
                activeTask = null;
            }
            activeTask = new ProgressTask(this.getActivity(), progressBar2, false) {
                List<FlightDefaultItemDTO> defaultItemList = null;
                List<ServiceInstanceItemDTO> itemList = null;

                // Replaces the adapter contents with the items built in onSuccess; when itemList
                // is still null the list is just emptied.
                private void refreshList() {
                    adapter2.clear();
                    if (itemList != null) {
                        adapter2.addAll(itemList);
                    }
                    adapter2.notifyDataSetChanged();
                }

                @Override
                protected void doInBackground() throws Exception {
                    // A null service, as passed when the selection is cleared, skips the query,
                    // which leaves the lists null so the item list ends up empty.
                    if (selectedService != null) {
                        defaultItemList = getRepository().getFlightDefaultItems(selectedService.getOid());
                    }
                }

                @Override
                protected void onFinished() {
                    try {
                        // The refresh is posted to the UI thread only while the activity's
                        // lifecycle is ready; the base onFinished runs in every case.
                        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            getActivity().runOnUiThread(() -> refreshList());
                        }
                    } catch (Exception e) {
                        Log.e(TAG15, e.getMessage(), e);
                    } finally {
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // Defaults from the previous service are dropped before the new items are
                    // mapped.
                    itemDefaults.clear();
                    if (defaultItemList != null && defaultItemList.size() > 0) {
                        itemList = new ArrayList<>(defaultItemList.size());
                        for (FlightDefaultItemDTO defaultItem : defaultItemList) {
                            try {
                                ServiceInstanceItemDTO instance = null;
                                // Skill defaults become skill instances and ware defaults become
                                // ware instances; a default of any other type leaves instance
                                // null, so the next call throws and the per-item catch logs and
                                // skips it.
                                if (defaultItem instanceof FlightDefaultSkillDTO) {
                                    ServiceInstanceSkillDTO skillInstance = new ServiceInstanceSkillDTO();
                                    instance = skillInstance;
                                    skillInstance.setSkillDTO(((FlightDefaultSkillDTO) defaultItem).getSkillDTO());
                                } else if (defaultItem instanceof FlightDefaultWareDTO) {
                                    ServiceInstanceWareDTO wareInstance = new ServiceInstanceWareDTO();
                                    instance = wareInstance;
                                    wareInstance.setWareDTO(((FlightDefaultWareDTO) defaultItem).getWareDTO());
                                }
                                ServiceTaskModeDTO taskMode = new ServiceTaskModeDTO();
                                taskMode.setAcronym("AUTO_FULL");
                                instance.setServiceTaskModeDTO(taskMode);
                                ServiceTaskStatusDTO taskStatus = new ServiceTaskStatusDTO();
                                taskStatus.setAcronym("SCHEDULED");
                                instance.setServiceTaskStatusDTO(taskStatus);
                                // The mapping must exist before the two apply calls, because both
                                // look the default up in itemDefaults.
                                itemDefaults.put(instance, defaultItem);
                                applyRequestValue(instance);
                                applyTimeWindow(instance);
                                itemList.add(instance);
                            } catch (Exception e) {
                                Log.e(TAG15, e.getMessage(), e);
                            }
                        }
                    }
                }
            };
            activeTask.execute();
        } catch (Exception e) {
            Log.e(TAG15, e.getMessage(), e);
        }
    }

    /**
     * Applies a duration typed for the selected item. The default window is restored first, so the
     * shift is measured from it: for an arrival the end moves, for a departure the start moves
     * earlier. Example: arrival with range 30 and new value 45 moves the end 15 minutes later;
     * departure with the same numbers moves the start 15 minutes earlier.
     */
    private void onDurationChanged(Integer newDuration) {
        try {
            if (adapter2.getSelectedItem() != null) {
                applyTimeWindow(adapter2.getSelectedItem());
                if (newDuration != null && newDuration != adapter2.getSelectedItem().getRangeMinute()) {
                    Date otherTime = null;
                    if (flight.getArrival()) {
                        otherTime = adapter2.getSelectedItem().getToTs();
                    } else {
                        otherTime = adapter2.getSelectedItem().getFromTs();
                    }
                    Integer shift = flight.getArrival() ?
                            (newDuration - adapter2.getSelectedItem().getRangeMinute()) * 60 * 1000 :
                            -(newDuration - adapter2.getSelectedItem().getRangeMinute()) * 60 * 1000;
                    // The Date returned by the getter is changed in place, so the item's window
                    // changes without a setter call.
                    otherTime.setTime(otherTime.getTime() + shift);
                    // A changed duration means time is no longer automatic: AUTO_FULL or AUTO_REQ
                    // become AUTO_REQ, and every other mode becomes MANUAL.
                    if (adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("AUTO_FULL") ||
                            adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("AUTO_REQ")) {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("AUTO_REQ");
                    } else {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("MANUAL");
                    }
                } else {
                    // With no duration override, MANUAL or AUTO_TIME becomes AUTO_TIME and every
                    // other mode becomes AUTO_FULL.
                    if (adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("MANUAL") ||
                            adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("AUTO_TIME")) {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("AUTO_TIME");
                    } else {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("AUTO_FULL");
                    }
                }
                // The list is redrawn after every change, including the reset-only case.
                adapter2.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG15, e.getMessage(), e);
        }
    }

    /**
     * Applies a requested amount typed for the selected item after first restoring its default
     * value, so clearing the field or typing the default puts the original request back.
     */
    private void onRequestedChanged(Float newRequested) {
        try {
            if (adapter2.getSelectedItem() != null) {
                applyRequestValue(adapter2.getSelectedItem());
                if (newRequested != null && !newRequested.equals(adapter2.getSelectedItem().getRequestValue())) {
                    adapter2.getSelectedItem().setRequestValue(newRequested);
                    // A changed request means the request is no longer automatic: AUTO_FULL or
                    // AUTO_TIME become AUTO_TIME, and every other mode becomes MANUAL.
                    if (adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("AUTO_FULL") ||
                            adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("AUTO_TIME")) {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("AUTO_TIME");
                    } else {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("MANUAL");
                    }
                } else {
                    // With no request override, MANUAL or AUTO_REQ becomes AUTO_REQ and every
                    // other mode becomes AUTO_FULL.
                    if (adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("MANUAL") ||
                            adapter2.getSelectedItem().getServiceTaskModeDTO().getAcronym().equals("AUTO_REQ")) {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("AUTO_REQ");
                    } else {
                        adapter2.getSelectedItem().getServiceTaskModeDTO().setAcronym("AUTO_FULL");
                    }
                }
                adapter2.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG15, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            progressBar2 = (ProgressBar) view.findViewById(R.id.progress_bar_detail);
            progressBar2.setVisibility(ProgressBar.INVISIBLE);

            confirmButton = (Button) view.findViewById(R.id.button_confirm_service);
            confirmButton.setOnClickListener((v) -> onConfirmClicked(v));

            requestedField = (EditText) view.findViewById(R.id.requested);
            // Both fields stay disabled until an item in the second list is selected, and are
            // disabled again when that selection is cleared.
            requestedField.setEnabled(false);
            requestedField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable input) {
                    try {
                        // Empty text is passed on as null, which resets the item to its default
                        // request; text that does not parse throws, and the catch only logs it,
                        // leaving the item unchanged.
                        if (input != null && !input.toString().isEmpty()) {
                            onRequestedChanged(Float.parseFloat(input.toString()));
                        } else {
                            onRequestedChanged(null);
                        }
                    } catch (Exception e) {
                        Log.e(TAG15, e.getMessage(), e);
                    }
                }
            });

            durationField = (EditText) view.findViewById(R.id.duration);
            durationField.setEnabled(false);
            durationField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable input) {
                    try {
                        // Same rule as the requested field: empty text restores the default
                        // window, and text that is not an integer is only logged.
                        if (input != null && !input.toString().isEmpty()) {
                            onDurationChanged(Integer.parseInt(input.toString()));
                        } else {
                            onDurationChanged(null);
                        }
                    } catch (Exception e) {
                        Log.e(TAG15, e.getMessage(), e);
                    }
                }
            });

            cancelButton4 = (Button) view.findViewById(R.id.button_cancel_service);
            cancelButton4.setOnClickListener((v) -> onCancelClicked(v));

            // Service selections from the inherited list reach this object's listener methods with
            // the dto_list id.
            adapter.addListener(this);

            itemListView = (ListView) view.findViewById(R.id.flight_default_item_list);
            // The item adapter receives the flight, and this dialog listens to it, so item
            // selections arrive with the flight_default_item_list id.
            adapter2 = new ServiceItemAdapter(this.getActivity(), itemListView, flight);
            itemListView.setAdapter(adapter2);
            adapter2.addListener(this);
        } catch (Exception e) {
            Log.e(TAG15, e.getMessage(), e);
        }
    }

    @Override
    public void onItemSelected2(AdapterView adapterView, View view, PersistentDTO item, int index, int id) {
        // A new service selection reloads the item list; any earlier overrides are lost because
        // new instances are built.
        if (id == R.id.dto_list) {
            try {
                loadServiceItems((ServiceDTO) item);
            } catch (Exception e) {
                Log.e(TAG15, e.getMessage(), e);
            }
        } else if (id == R.id.flight_default_item_list) {
            try {
                requestedField.setEnabled(true);
                durationField.setEnabled(true);
                // Setting the text fires the watchers above, so showing an item also runs the
                // change handlers for it; the request text is left as it was when the item has no
                // request value.
                if (item != null) {
                    if (((ServiceInstanceItemDTO) item).getRequestValue() != null) {
                        requestedField.setText(((ServiceInstanceItemDTO) item).getRequestValue().toString());
                    }
                    // The duration text comes from the item's range in minutes, which the duration
                    // watcher then compares against the restored default window.
                    durationField.setText("" + ((ServiceInstanceItemDTO) item).getRangeMinute());
                } else {
                    requestedField.setText("");
                    durationField.setText("");
                }
            } catch (Exception e) {
                Log.e(TAG15, e.getMessage(), e);
            }
        }
    }

    /**
     * Intentionally empty: neither list needs to react to a change of the selection set itself.
     */
    @Override
    public void onSelectionChanged(AdapterView adapterView, View view, List list, int i) {
    }

    @Override
    public void onSelectionCleared(AdapterView adapterView, View view, int id) {
        // Clearing the service selection runs a load with no service, which empties the item list.
        if (id == R.id.dto_list) {
            try {
                loadServiceItems(null);
            } catch (Exception e) {
                Log.e(TAG15, e.getMessage(), e);
            }
        } else if (id == R.id.flight_default_item_list) {
            try {
                // The null checks cover a clear that arrives before onViewCreated has looked up
                // the fields.
                if (requestedField != null) {
                    requestedField.setText("");
                    requestedField.setEnabled(false);
                }
                if (durationField != null) {
                    durationField.setText("");
                    durationField.setEnabled(false);
                }
            } catch (Exception e) {
                Log.e(TAG15, e.getMessage(), e);
            }
        }
    }
}
