/*
 * Shows the BCI items of one flight in a list and lets a permitted user add them, start or stop
 * them, and remove them. Each repository call runs in a ProgressTask. Its updateUi step is posted
 * to the UI thread only while AppHolder reports the activity lifecycle ready. Starting a new task
 * of the same kind cancels the previous one. The fields selectedBci, canEdit and flightCertified
 * decide the button state, so updateButtonState is called after every change to them.
 * onViewCreated fills the fields before onResume loads the list and starts a Timer that reloads
 * it, and onPause cancels all tasks and the timer.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FlightBciAdapter;
import app.async.ProgressTask;
import app.flight.dialogs.BciSelectDialog;
import app.cysanor.CysaNorFragment;
import app.taldavo.SelectionListener;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.flt.FlightBciDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import db.flight.FlightBciRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import util.DateUtils;

import androidx.core.content.ContextCompat;

/**
 * Gets list selections and picks from the add dialog through onItemSelected2, and clicks whose
 * view id is the start/stop button through onItemClick.
 */
public class FlightBciFragment extends Fragment implements SelectionListener, AdapterView.OnItemClickListener {
    private static final String TAG = FlightBciFragment.class.getSimpleName();


    /**
     * Read from AppHolder in onViewCreated; its oid is the filter value for the list query and it
     * is passed to the adapter and the add dialog.
     */
    private FlightDTO flight;
    /**
     * The day being shown; the periodic reload runs only while this day formats the same as today.
     */
    private Calendar dayCalendar;
    /**
     * When true, updateButtonState keeps both buttons disabled whatever the permissions are.
     */
    private boolean flightCertified;
    /**
     * Set in onCreateView; a flag whose permission check throws keeps its default of false, so the
     * buttons stay disabled.
     */
    private boolean canEdit;
    /**
     * Without this permission loadBciList runs no query and only stops the refresh spinner.
     */
    private boolean canView;

    /**
     * Found on the activity, not on this fragment's view, and passed to every ProgressTask.
     */
    private ProgressBar progressBar;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private FlightBciAdapter bciAdapter;
    /**
     * The BCI that removeBci deletes. It is set by a list selection, after a save, and after a
     * reload, and it is cleared after a successful delete.
     */
    private FlightBciDTO selectedBci;
    private ImageButton addButton;
    private ImageButton removeButton;

    /**
     * Built with the add button and this fragment as listener; onItemSelected2 treats a selection
     * carrying the add button's id as an item to save.
     */
    private BciSelectDialog bciAddHelper;

    /**
     * At most one task of each kind is kept; a new one cancels the previous one, and onPause
     * cancels and clears all three.
     */
    private ProgressTask listLoadTask;
    private ProgressTask addTask;
    private ProgressTask removeTask;

    /**
     * A cancelled Timer cannot schedule again, so onResume creates a new one each time and onPause
     * cancels it.
     */
    private Timer refreshTimer;


    /**
     * Enabled buttons are tinted black and disabled ones background_light with SRC_IN. Add needs
     * canEdit and an uncertified flight, and remove also needs a selectedBci.
     */
    private void updateButtonState() {
        try {
            if (canEdit && !flightCertified) {
                addButton.setEnabled(true);
                addButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.black), PorterDuff.Mode.SRC_IN);

                if (selectedBci != null) {
                    removeButton.setEnabled(true);
                    removeButton.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    removeButton.setColorFilter(ContextCompat.getColor(getContext(),
                            android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                    removeButton.setEnabled(false);
                }
            } else {
                addButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                addButton.setEnabled(false);

                removeButton.setColorFilter(ContextCompat.getColor(getContext(),
                        android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                removeButton.setEnabled(false);
            }
        } catch (Exception e) {
            // If the update fails partway, the remove button is still forced to disabled so it
            // cannot act on a stale selection.
            Log.e(TAG, e.getMessage(), e);

            removeButton.setColorFilter(ContextCompat.getColor(getContext(),
                    android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            removeButton.setEnabled(false);
        }


    }

    /**
     * Saves a new item picked in the dialog or an existing item after a start/stop toggle, then
     * selects what the repository returned.
     */
    private void addBci(FlightBciDTO bci) {
        try {
            if (canEdit && !flightCertified) {
                if (addTask != null) {
                    addTask.cancel();
                    addTask = null;
                }

                addTask = new ProgressTask(getActivity(), progressBar, false) {
                    FlightBciDTO result = null;
                    // An item that already has an oid is only updated, not added to the list again
                    boolean existing = bci.getOid() != null;

                    @Override
                    protected void doInBackground() throws Exception {
                        // saveDto returns the stored DTO; a null return is treated as a failed
                        // save.
                        result = FlightBciRepository.getInstance().saveDto(false, bci);
                    }

                    private void updateUi() {
                        if (result != null) {
                            if (!existing) {
                                bciAdapter.add(result);
                            }

                            // The returned object replaces the selection, so later removes and
                            // toggles act on the saved copy.
                            bciAdapter.setSelectedItem(result);
                            selectedBci = result;

                            bciAdapter.notifyDataSetChanged();
                            updateButtonState();

                            // Start/stop saves reach this point without the dialog ever being
                            // shown, so it is dismissed only when it is currently added.
                            if (bciAddHelper.isAdded()) {
                                bciAddHelper.dismiss();
                            }

                            Toast.makeText(FlightBciFragment.this.getActivity(), R.string.bci_added, Toast.LENGTH_SHORT).show();
                        } else {
                            showServiceError();
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        // A failure maps to a null result, so updateUi shows the service error
                        // dialog instead of adding anything.
                        result = null;
                    }

                    @Override
                    protected void onFinished() {
                        try {
                            // updateUi is posted only when the activity lifecycle is ready;
                            // super.onFinished runs in finally whether or not it was posted.
                            if (AppHolder.getInstance().isLifecycleReady(FlightBciFragment.this.getActivity())) {
                                FlightBciFragment.this.getActivity().runOnUiThread(this::updateUi);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        } finally {
                            super.onFinished();
                        }
                    }
                };
            }

            addTask.execute();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void loadBciList() {
        try {
            if (canView) {
                if (listLoadTask != null) {
                    listLoadTask.cancel();
                    listLoadTask = null;
                }

                listLoadTask = new ProgressTask(getActivity(), progressBar, false) {
                    List<FlightBciDTO> bciList;

                    @Override
                    protected void doInBackground() throws Exception {
                        List<DTOFilter> filters = new ArrayList<>();

                        // Restricts the query to rows whose flightOid equals the current flight's
                        // oid.
                        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", FlightBciDTO.class);
                        filter.setParamOne(flight.getOid());

                        filters.add(filter);
                        bciList = FlightBciRepository.getInstance().selectList(-1L, "oid", null, null, filters);
                    }

                    private void updateUi() {
                        // Clearing first makes every load replace the list rather than append to
                        // it, including when the result is empty.
                        bciAdapter.clear();

                        if (bciList != null && bciList.size() > 0) {
                            bciAdapter.addAll(bciList);

                            // Relies on the DTO's equals, so the previous selection survives a
                            // reload only if an equal item is still in the new list.
                            if (bciList.contains(selectedBci)) {
                                bciAdapter.setSelectedItem(selectedBci);
                            }

                            // Reading the selection back from the adapter keeps selectedBci in
                            // step with what the adapter shows as selected.
                            selectedBci = (FlightBciDTO) bciAdapter.getSelectedItem();
                        }

                        bciAdapter.notifyDataSetChanged();
                        updateButtonState();
                        // Stops the pull-to-refresh spinner after the load; this runs only when
                        // updateUi was posted.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onFinished() {
                        try {
                            if (AppHolder.getInstance().isLifecycleReady(FlightBciFragment.this.getActivity())) {
                                FlightBciFragment.this.getActivity().runOnUiThread(this::updateUi);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        } finally {
                            super.onFinished();
                        }
                    }

                    @Override
                    protected void onSuccess() {
                        super.onSuccess();

                        // Stores the time of the last successful load; onResume uses it to compute the
                        // first timer delay.
                        AppHolder.getInstance().putLongValueForClass(FlightBciFragment.class, System.currentTimeMillis());
                    }
                };

                listLoadTask.execute();
            } else {
                refreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * A swipe reloads without touching the stored load time; that time is then written only by
     * onSuccess.
     */
    private void onRefreshRequested() {
        loadBciList();
    }

    private void onAddClicked(View view) {
        // The dialog is shown with the child fragment manager; isAdded in addBci later checks
        // this.
        bciAddHelper.show(getChildFragmentManager(), TAG);
    }

    private static void onCancelDialogClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Deletion starts before the dialog is dismissed; the delete itself runs in the background
     * task.
     */
    private void onConfirmRemoveClicked(DialogInterface dialog, int which) {
        removeBci();
        dialog.dismiss();
    }

    private void showRemoveConfirmation(View view) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();

        dialog.setTitle(getString(R.string.remove_bci_title));
        dialog.setMessage(getString(R.string.remove_bci_msg));

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), FlightBciFragment::onCancelDialogClicked);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm), this::onConfirmRemoveClicked);

        dialog.show();
    }

    private static void onDismissDialogClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Stores the current time before loading, so the delay computed in onResume counts from this
     * call and not from the end of the load.
     */
    private void refreshBciList() {
        AppHolder.getInstance().putLongValueForClass(FlightBciFragment.class, System.currentTimeMillis());
        loadBciList();
    }

    /**
     * Deletes the current selectedBci in the background. Only canEdit is checked here;
     * flightCertified is enforced by the disabled remove button.
     */
    private void removeBci() {
        try {
            if (canEdit) {
                if (removeTask != null) {
                    removeTask.cancel();
                    removeTask = null;
                }

                removeTask = new ProgressTask(getActivity(), progressBar, false) {
                    private boolean removed;

                    @Override
                    protected void doInBackground() throws Exception {
                        // A false return, or an exception through onError, leaves the list and the
                        // selection unchanged and shows no message.
                        removed = FlightBciRepository.getInstance().deleteEntity(selectedBci);
                    }

                    private void updateUi() {
                        if (removed) {
                            // The adapter removes the same object that was deleted, so selectedBci
                            // must not change before updateUi runs.
                            bciAdapter.remove(selectedBci);
                            bciAdapter.notifyDataSetChanged();

                            selectedBci = null;
                            updateButtonState();

                            Toast.makeText(FlightBciFragment.this.getActivity(), R.string.bci_removed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        super.onError(e);

                        removed = false;
                    }

                    @Override
                    protected void onFinished() {
                        try {
                            if (AppHolder.getInstance().isLifecycleReady(FlightBciFragment.this.getActivity())) {
                                FlightBciFragment.this.getActivity().runOnUiThread(this::updateUi);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        } finally {
                            super.onFinished();
                        }
                    }
                };
            }

            removeTask.execute();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Shown when a save returns null or fails.
     */
    private void showServiceError() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();

        dialog.setTitle(getString(R.string.rest_service_error_title));
        dialog.setMessage(getString(R.string.rest_service_error_msg));

        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", FlightBciFragment::onDismissDialogClicked);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The permissions are read before the view is inflated, so they are set by the time
            // onViewCreated and onResume use them.
            canView = AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_BCI", "FLIGHTWATCHAPP", "CYSANOR");
            canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", "FLIGHTWATCHAPP", "CYSANOR");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return inflater.inflate(R.layout.fragment_flight_bci, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (listLoadTask != null) {
                listLoadTask.cancel();
                listLoadTask = null;
            }

            if (addTask != null) {
                addTask.cancel();
                addTask = null;
            }

            if (removeTask != null) {
                removeTask.cancel();
                removeTask = null;
            }

            if (refreshTimer != null) {
                // purge drops the cancelled tasks from the timer queue, and cancel then ends the
                // timer thread.
                refreshTimer.purge();
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            refreshBciList();

            // A value of zero or less turns the periodic reload off; the single load above still
            // runs.
            if (AppHolder.getInstance().getVersionCode() > 0) {
                long delay = 0;

                // Wait only for the rest of the interval since the last refresh
                if (AppHolder.getInstance().getLongValueForClass(FlightBciFragment.class) > 0) {
                    // For example, a value of 30 with 12,000 ms since the stored time gives 30,000
                    // − 12,000 = 18,000 ms. Because refreshBciList has just stored the current
                    // time, the delay here comes out close to the full interval.
                    delay = AppHolder.getInstance().getVersionCode() * 1000
                            - (System.currentTimeMillis() - AppHolder.getInstance().getLongValueForClass(FlightBciFragment.class));

                    // Timer rejects a negative delay with IllegalArgumentException, so an overdue
                    // refresh starts at once instead.
                    if (delay <= 0) {
                        delay = 0;
                    }
                }

                refreshTimer = new Timer();
                refreshTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread and posts the reload to the UI thread, only
                        // while the shown day formats the same as today. A null day never reloads.
                        if (dayCalendar != null) {
                            if (DateUtils.formatDate(dayCalendar.getTime())
                                    .equals(DateUtils.formatDate(new Date()))) {
                                android.app.Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> refreshBciList());
                                }
                            }
                        }
                    }
                }, delay, AppHolder.getInstance().getVersionCode() * 1000);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            refreshLayout = view.findViewById(R.id.pull_to_refresh_delay);
            refreshLayout.setOnRefreshListener(this::onRefreshRequested);

            // Both the flight and its certified flag come from values stored in AppHolder under
            // the CysaNor key.
            flight = (FlightDTO) AppHolder.getInstance().getStoredValue(
                    CysaNorFragment.getCysaNorKey(), "flightDTO");
            // The day comes from this fragment's arguments, so the fragment must be created with a
            // "dayCalendarFilter" Calendar.
            dayCalendar = (Calendar) (getArguments()
                    .getSerializable("dayCalendarFilter"));
            flightCertified = (Boolean) AppHolder.getInstance().getStoredValue(
                    CysaNorFragment.getCysaNorKey(), "flightCertified");

            progressBar = getActivity().findViewById(R.id.main_progress_bar);

            listView = view.findViewById(R.id.lsv_flight_bci);
            bciAdapter = new FlightBciAdapter(getActivity(), listView, flight, this);
            listView.setAdapter(bciAdapter);

            // Registers this fragment for the adapter's selection callbacks, which arrive at
            // onItemSelected2 with the list's id.
            bciAdapter.addListener(this);

            addButton = view.findViewById(R.id.ibt_add_bci);
            bciAddHelper = new BciSelectDialog(getActivity(), addButton, this, flight);
            addButton.setOnClickListener(this::onAddClicked);

            removeButton = view.findViewById(R.id.ibt_remove_bci);
            // Runs after both buttons are found, because updateButtonState touches each of them.
            updateButtonState();

            removeButton.setOnClickListener(this::showRemoveConfirmation);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onSelectionCleared(AdapterView adapterView, View view, int i) {

    }

    @Override
    public void onSelectionChanged(AdapterView adapterView, View view, List source, int i) {

    }

    @Override
    public void onItemSelected2(AdapterView adapterView, View view, PersistentDTO selectedItem, int position, int id) {
        switch (id) {
            case R.id.lsv_flight_bci:
                try {
                    selectedBci = (FlightBciDTO) selectedItem;
                    updateButtonState();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                break;
            case R.id.ibt_add_bci:
                try {
                    if (selectedItem instanceof FlightBciDTO) {
                        addBci((FlightBciDTO) selectedItem);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks on the start/stop button inside a row act; other item clicks do nothing.
        if (view.getId() == R.id.ibt_start_stop) {
            FlightBciDTO bci = bciAdapter.getItem(position);

            // An item that was never started, or that was already stopped, is started now and its
            // stop is cleared. For example, start set and stop set becomes a new start with no
            // stop, while start set and no stop gets a stop now.
            if (bci.getStartTs() == null || bci.getStopTs() != null) {
                bci.setStartTs(new Date());
                bci.setStartUserDTO(AppHolder.getInstance().getCurrentUser());

                bci.setStopTs(null);
                bci.setStopUserDTO(null);
            } else {
                bci.setStopTs(new Date());
                bci.setStopUserDTO(AppHolder.getInstance().getCurrentUser());
            }

            addBci(bci);
        }
    }
}
