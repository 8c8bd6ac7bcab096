/*
 * Drives three linked lists: picking a service loads its items, picking an item loads its
 * allocations, and clearing a list empties the one just below it. Each load is a TabTask, whose
 * doInBackground fetches and whose updateUi refills an adapter on the UI thread; starting a load
 * cancels the previous task of the same kind. The permissions read in onCreateView, and the flight
 * and certified flag read in onViewCreated, decide whether services load and whether adding or
 * staff reassignment is allowed. onResume and a pull to refresh both reload the services, and
 * onPause cancels every running task.
 */
package app.flightservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FlightServiceListAdapter;
import app.adapter.ServiceInstanceItemListAdapter;
import app.adapter.StaffWareAdapter;
import app.async.ProgressTask;
import app.cysanor.CysaNorFragment;
import app.flight.dialogs.AddServiceDialog;
import app.flight.dialogs.AllocableStaffDialog;
import app.model.org.StaffSkillAllocManager;
import app.rest.BaseRestService;
import app.taldavo.SelectionListener;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.PlannableTaskItemDTO;
import com.garsavan.db.dto.apt.webservice.FlightServiceRestRequestDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;
import com.garsavan.db.dto.wrhs.WareInstanceAllocDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.webservice.restservice.api.wrhs.config.WareInstanceAllocRestService;

import flight.FlightServiceRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Services tab of the flight stored in AppHolder under CysaNorFragment's key: the flight's
 * services, the skill and ware items of the selected one and the staff or ware assigned to the
 * selected item. A service is added through AddServiceDialog; a long click on a staff allocation
 * opens AllocableStaffDialog, whose fragment result is the assigned allocation.
 */
public class FlightServiceFragment extends Fragment implements SelectionListener, AdapterView.OnItemLongClickListener {
    /**
     * Also serves as the fragment tag for the dialogs shown from this tab.
     */
    private static final String TAG = FlightServiceFragment.class.getSimpleName();

    /**
     * Read from AppHolder in onViewCreated. Its oid keys the service query, and it is handed to
     * every adapter and to the add dialog.
     */
    private FlightDTO flight;
    /**
     * When true, adding a service and reassigning staff are refused, whatever the permissions say.
     */
    private boolean flightCertified;
    /**
     * Both flags default to false, and stay false when the permission lookup in onCreateView
     * throws.
     */
    private boolean canEdit;
    private boolean canView;

    /**
     * The activity's main progress bar, shared by every task of this tab.
     */
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    private FlightServiceListAdapter serviceAdapter;
    private ServiceInstanceItemListAdapter itemAdapter;
    private StaffWareAdapter allocAdapter;
    /**
     * The current picks of the upper two lists. Each load copies its own pick when it starts, and
     * a cleared list sets its pick to null.
     */
    private FlightServiceDTO selectedService;
    private ServiceInstanceItemDTO selectedItem;

    private ImageButton addButton;
    private AddServiceDialog addServiceDialog;

    private FlightServiceRepository repository;

    /**
     * One field per kind of task, so a new run of a kind can cancel the run still in flight, and
     * onPause can cancel them all.
     */
    private ProgressTask serviceLoadTask;
    private ProgressTask itemLoadTask;
    private ProgressTask allocLoadTask;
    private ProgressTask addTask;

    /**
     * A task of this tab whose result updateUi shows on the UI thread, once the task has finished
     * and the activity is still ready.
     */
    private abstract class TabTask extends ProgressTask {
        /**
         * Takes the activity and progress bar as they are when the task is built. A task built
         * before onViewCreated would get a null progress bar.
         */
        TabTask() {
            super(FlightServiceFragment.this.getActivity(), FlightServiceFragment.this.progressBar, false);
        }

        /**
         * Runs only on the UI thread, after the background work and the lifecycle check.
         */
        protected abstract void updateUi();

        /**
         * updateUi is skipped once the activity is no longer lifecycle-ready, so a late result
         * never touches dead views. The finally block lets ProgressTask finish its own work even
         * when that check throws.
         */
        @Override
        protected void onFinished() {
            try {
                if (AppHolder.getInstance().isLifecycleReady(FlightServiceFragment.this.getActivity())) {
                    FlightServiceFragment.this.getActivity().runOnUiThread(this::updateUi);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                super.onFinished();
            }
        }
    }

    /**
     * Runs inside doInBackground of every task and creates the repository on first use.
     */
    private FlightServiceRepository getRepository() throws Exception {
        // A closed repository is replaced rather than reused.
        if (repository == null || repository.isClosed()) {
            repository = new FlightServiceRepository();
        }
        return repository;
    }

    /**
     * Add is enabled only with edit permission on an uncertified flight.
     */
    private void updateButtonState() {
        boolean enabled = canEdit && !flightCertified;
        addButton.setEnabled(enabled);
        // SRC_IN paints the icon's shape in a single colour: black when enabled, and
        // background_light when disabled so the icon fades.
        addButton.setColorFilter(ContextCompat.getColor(getContext(),
                enabled ? android.R.color.black : android.R.color.background_light), PorterDuff.Mode.SRC_IN);
    }

    private void loadServices() {
        try {
            if (canView) {
                // A swipe during a running load cancels it, so only the newest list is shown.
                if (serviceLoadTask != null) {
                    serviceLoadTask.cancel();
                    serviceLoadTask = null;
                }
                // Captured before the task runs, so updateUi compares the new list with the
                // selection as it was when loading began.
                final FlightServiceDTO previous = selectedService;
                serviceLoadTask = new TabTask() {
                    List<FlightServiceDTO> services;

                    @Override
                    protected void doInBackground() throws Exception {
                        services = getRepository().getFlightServiceList(flight.getOid());
                    }

                    @Override
                    protected void updateUi() {
                        // The previous selection is kept when the new list still holds it, and
                        // its items are then reloaded.
                        serviceAdapter.clear();
                        if (services != null) {
                            serviceAdapter.addAll(services);
                            // contains and indexOf use FlightServiceDTO's equals. The matching
                            // element from the new list, not the old object, becomes the
                            // selection.
                            if (services.contains(previous)) {
                                serviceAdapter.setSelectedItem(services.get(services.indexOf(previous)));
                            }
                        }
                        serviceAdapter.notifyDataSetChanged();
                        // Stops the refresh spinner whether the load came from a swipe or from
                        // onResume.
                        refreshLayout.setRefreshing(false);
                    }
                };
                serviceLoadTask.execute();
            } else {
                // Without view permission nothing loads; only a spinner started by a swipe is
                // stopped.
                refreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Lists the skill and ware items of the selected service; none selected empties the list.
     */
    private void loadItems() {
        try {
            if (itemLoadTask != null) {
                itemLoadTask.cancel();
                itemLoadTask = null;
            }
            // Copied so that a selection made while the task runs does not change what this task
            // fetches.
            final FlightServiceDTO service = selectedService;
            itemLoadTask = new TabTask() {
                List<ServiceInstanceItemDTO> items;

                @Override
                protected void doInBackground() throws Exception {
                    // With no service, items stays null and updateUi just empties the list.
                    if (service != null) {
                        items = getRepository().getServiceSkillWareList(service.getOid());
                    }
                }

                @Override
                protected void updateUi() {
                    itemAdapter.clear();
                    if (items != null) {
                        itemAdapter.addAll(items);
                    }
                    itemAdapter.notifyDataSetChanged();
                }
            };
            itemLoadTask.execute();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Lists the staff allocations of a selected skill item or the ware allocations of a selected
     * ware item; none selected empties the list.
     */
    private void loadAllocations() {
        try {
            if (allocLoadTask != null) {
                allocLoadTask.cancel();
                allocLoadTask = null;
            }
            final ServiceInstanceItemDTO item = selectedItem;
            allocLoadTask = new TabTask() {
                List<PlannableTaskItemDTO> allocs;

                @Override
                protected void doInBackground() throws Exception {
                    if (item != null) {
                        List<DTOFilter> filters = new ArrayList<>();
                        // allocs stays null only when no item is picked. Otherwise it starts empty
                        // and receives the query's rows.
                        allocs = new ArrayList<>();
                        // Any item that is not a ServiceInstanceSkillDTO is taken as a ware item.
                        // Both branches filter with EQ_FILTER on the item's oid: staff through
                        // StaffSkillAllocManager, ware through a BaseRestService built for this
                        // one call.
                        if (item instanceof ServiceInstanceSkillDTO) {
                            DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "serviceInstanceSkillOid", StaffSkillAllocDTO.class);
                            filter.setParamOne(item.getOid());
                            filters.add(filter);
                            allocs.addAll(StaffSkillAllocManager.getInstance().selectList(-1L, "oid", null, null, filters));
                        } else {
                            DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "serviceInstanceWareOid", WareInstanceAllocDTO.class);
                            filter.setParamOne(item.getOid());
                            filters.add(filter);
                            allocs.addAll(new BaseRestService<WareInstanceAllocDTO, WareInstanceAllocRestService>(
                                    WareInstanceAllocRestService.class).selectList(-1L, "oid", filters));
                        }
                    }
                }

                @Override
                protected void updateUi() {
                    allocAdapter.clear();
                    if (allocs != null) {
                        allocAdapter.addAll(allocs);
                    }
                    allocAdapter.notifyDataSetChanged();
                }
            };
            allocLoadTask.execute();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the service chosen in AddServiceDialog; the new service is added to the list and
     * selected, so its items show.
     */
    private void addService(FlightServiceRestRequestDTO request) {
        try {
            // Checked again here because the request reaches this method through onItemSelected2,
            // not through the add button.
            if (canEdit && !flightCertified) {
                if (addTask != null) {
                    addTask.cancel();
                    addTask = null;
                }
                addTask = new TabTask() {
                    FlightServiceDTO result;

                    @Override
                    protected void doInBackground() throws Exception {
                        result = getRepository().addFlightService(request);
                    }

                    @Override
                    protected void onError(Exception e) {
                        // A failed add leaves result null, so updateUi shows the error dialog
                        // instead of adding a row.
                        super.onError(e);
                        result = null;
                    }

                    @Override
                    protected void updateUi() {
                        if (result != null) {
                            serviceAdapter.add(result);
                            serviceAdapter.setSelectedItem(result);
                            serviceAdapter.notifyDataSetChanged();
                            // Dismissed only while still added, since the user may have closed the
                            // dialog during the call.
                            if (addServiceDialog.isAdded()) {
                                addServiceDialog.dismiss();
                            }
                            Toast.makeText(FlightServiceFragment.this.getActivity(), R.string.service_added, Toast.LENGTH_SHORT).show();
                        } else {
                            showServiceError();
                        }
                    }
                };
                addTask.execute();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void showServiceError() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle(getString(R.string.rest_service_error_title));
        dialog.setMessage(getString(R.string.rest_service_error_msg));
        // The neutral button only closes the dialog; nothing is retried.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (DialogInterface di, int i) -> di.dismiss());
        dialog.show();
    }

    private void onAddClicked(View view) {
        // showNow commits at once, so the dialog is already added when this returns.
        addServiceDialog.showNow(getChildFragmentManager(), TAG);
    }

    /**
     * The assigned allocation comes back from AllocableStaffDialog; the item's allocations are
     * reloaded to show it.
     */
    private void onStaffAssigned(String requestKey, Bundle result) {
        loadAllocations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // canView is set before canEdit, so when only the second lookup throws, viewing stays
            // allowed and editing is denied.
            canView = AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_SERVICE", "FLIGHTWATCHAPP", "CYSANOR");
            canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", "FLIGHTWATCHAPP", "CYSANOR");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return inflater.inflate(R.layout.fragment_flight_service, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels whatever is still running; onResume starts over by reloading the services.
        for (ProgressTask task : new ProgressTask[]{serviceLoadTask, itemLoadTask, allocLoadTask, addTask}) {
            if (task != null) {
                task.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated has run before onResume, so the adapters and the refresh layout exist
        // here.
        loadServices();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            refreshLayout = view.findViewById(R.id.pull_to_refresh_service);
            refreshLayout.setOnRefreshListener(this::loadServices);

            flight = (FlightDTO) AppHolder.getInstance().getStoredValue(CysaNorFragment.getCysaNorKey(), "flightDTO");
            // Unboxed into a boolean. A missing value throws, the catch below logs it, and the
            // rest of the setup is skipped.
            flightCertified = (Boolean) AppHolder.getInstance().getStoredValue(CysaNorFragment.getCysaNorKey(), "flightCertified");

            progressBar = getActivity().findViewById(R.id.main_progress_bar);

            ListView serviceList = view.findViewById(R.id.lsv_flight_service);
            serviceAdapter = new FlightServiceListAdapter(getActivity(), serviceList, flight);
            serviceList.setAdapter(serviceAdapter);
            // The fragment listens to both upper lists. Each list reports its picks and clears
            // under its own view id, which the switches below use.
            serviceAdapter.addListener(this);

            ListView itemList = view.findViewById(R.id.lsv_service_item);
            itemAdapter = new ServiceInstanceItemListAdapter(getActivity(), itemList, flight);
            itemList.setAdapter(itemAdapter);
            itemAdapter.addListener(this);

            ListView allocList = view.findViewById(R.id.lsv_staff_ware);
            allocAdapter = new StaffWareAdapter(getActivity(), allocList, flight, this);
            allocList.setAdapter(allocAdapter);

            addButton = view.findViewById(R.id.ibt_add_service);
            // The request confirmed in this dialog comes back through onItemSelected2 under the
            // add button's id.
            addServiceDialog = new AddServiceDialog(getActivity(), addButton, this, flight);
            addButton.setOnClickListener(this::onAddClicked);
            // Runs after flightCertified is read, because the button state depends on it.
            updateButtonState();

            // Registered on the child fragment manager, where AllocableStaffDialog is shown, and
            // tied to the view's lifecycle, so results stop arriving once the view is gone.
            getChildFragmentManager().setFragmentResultListener("ASSIGN_STAFF_REQUEST_KEY", getViewLifecycleOwner(), this::onStaffAssigned);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The id tells where the pick came from: one of the three lists, or the service request
     * confirmed in the add dialog.
     */
    @Override
    public void onItemSelected2(AdapterView adapterView, View view, PersistentDTO item, int position, int id) {
        // Ids other than these three are ignored.
        switch (id) {
            case R.id.lsv_flight_service:
                selectedService = (FlightServiceDTO) item;
                loadItems();
                break;
            case R.id.lsv_service_item:
                selectedItem = (ServiceInstanceItemDTO) item;
                loadAllocations();
                break;
            case R.id.ibt_add_service:
                // Only a FlightServiceRestRequestDTO from the add dialog starts an add.
                if (item instanceof FlightServiceRestRequestDTO) {
                    addService((FlightServiceRestRequestDTO) item);
                }
                break;
        }
    }

    /**
     * Changes to a set of selections need no work here; only single picks and clears drive the
     * loads.
     */
    @Override
    public void onSelectionChanged(AdapterView adapterView, View view, List list, int id) {
    }

    /**
     * A list emptied or deselected empties the lists below it.
     */
    @Override
    public void onSelectionCleared(AdapterView adapterView, View view, int id) {
        switch (id) {
            case R.id.lsv_flight_service:
                selectedService = null;
                // The item list is emptied at once, without a task.
                itemAdapter.clear();
                itemAdapter.notifyDataSetChanged();
                break;
            case R.id.lsv_service_item:
                selectedItem = null;
                allocAdapter.clear();
                allocAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A long click on a staff allocation of an uncertified flight opens the staff picker for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Anything other than a staff allocation on an editable, uncertified flight returns false,
        // so the long click is not consumed.
        if (canEdit && !flightCertified && allocAdapter.getItem(position) instanceof StaffSkillAllocDTO) {
            AllocableStaffDialog dialog = new AllocableStaffDialog(getActivity());
            // The dialog is told which allocation to reassign. Its outcome reaches onStaffAssigned
            // through the fragment result listener.
            dialog.setSelectedAlloc((StaffSkillAllocDTO) allocAdapter.getItem(position));
            dialog.show(getChildFragmentManager(), TAG);
            return true;
        }
        return false;
    }
}
