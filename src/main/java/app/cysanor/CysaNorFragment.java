/*
 * Shows a paged, filterable list of flight turnarounds for one day and opens flight detail screens
 * from it. The filters are company, day, carrier, flight number, aircraft model and aircraft, and
 * they live in fields set by the spinner, search dialogs, date picker, swipe gestures and clear
 * button. Every filter change resets the page and scroll state and calls loadFlights. loadFlights
 * runs buildFilters and buildQueryParams through FlightTurnaroundRepository on a ProgressTask,
 * then refills the adapter and pagination views on the UI thread. A Timer started in onResume and
 * stopped in onPause reloads the list while the selected day is today.
 */
package app.cysanor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.taldavo.DtoSpinnerAdapter;
import app.taldavo.SelectionListener;
import app.gartania.DtoListDialog;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.AircraftDTO;
import com.garsavan.db.dto.apt.AircraftModelDTO;
import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;
import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.serialization.UTCDate;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.adapter.FlightTurnaroundAdapter;
import app.flightservice.FlightDetailFragment;

import app.dao.CachedDao;
import app.dao.apt.AircraftDao;
import app.dao.apt.AircraftModelDao;
import app.dao.apt.CarrierAllCodeViewDao;

import app.labels.AircraftLabels;
import app.labels.AircraftModelLabels;
import app.labels.CarrierLabels;

import app.async.ProgressTask;

import app.gesture.OnSwipeTouchListener;

import util.DateUtils;

import db.flight.FlightTurnaroundRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own listener for clicks, spinner selection, list clicks and long clicks, and
 * the search dialogs' selection callbacks, so each handler dispatches on the view or resource id
 * it receives.
 */
public class CysaNorFragment extends Fragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, SelectionListener {

    /**
     * Left empty: filter changes arrive through onItemSelected2 and onSelectionCleared instead.
     */
    @Override
    public void onSelectionChanged(AdapterView view, View partial, List selected, int position) {

    }

    /**
     * Namespace key for values handed to the detail screens through AppHolder's stored values,
     * used by both onItemClick and onItemLongClick.
     */
    public static String getCysaNorKey() {
        return "FLIGHTWATCHAPP.CYSANOR";
    }

    /**
     * Called by the search dialogs and the list adapter with the chosen DTO and the id of the view
     * it came from. A filter change resets listState and currentPage so the reload starts on the
     * first page, scrolled to the top.
     */
    @Override
    public void onItemSelected2(AdapterView adapter, View view, PersistentDTO selected, int position, int rid) {
        try {
            boolean orderChanged = false;
            switch (rid) {
                case R.id.aircraft_model_filter: {
                    // True when a different non-null model is chosen, or when exactly one of old
                    // and new is null (the XOR), so a null selection clears a set model; for
                    // example old model set, new null gives false for the first clause but true
                    // for the XOR.
                    if (selected != null && !selected.equals(selectedAircraftModel) || (selected != null ^ selectedAircraftModel != null)) {
                        orderChanged = true;
                        listState = null;
                        currentPage = 0L;
                        selectedAircraftModel = (AircraftModelDTO) selected;
                        aircraftModelFilterView.setText(selectedAircraftModel != null ? selectedAircraftModel.getAcronym() : "");
                    }
                    break;
                }
                case R.id.aircraft_filter: {
                    // Only a non-null selection that differs from the current aircraft counts
                    // here; a cleared aircraft filter is handled in onSelectionCleared.
                    if (selected != null && !selected.equals(selectedAircraft)) {
                        orderChanged = true;
                        listState = null;
                        currentPage = 0L;
                        selectedAircraft = (AircraftDTO) selected;
                        aircraftFilterView.setText(selectedAircraft.getRegistration());
                    }
                    break;
                }
                case R.id.carrier_filter: {
                    if (selected != null && !selected.equals(selectedCarrier) || (selected != null ^ selectedCarrier != null)) {
                        orderChanged = true;
                        listState = null;
                        currentPage = 0L;
                        selectedCarrier = (CarrierDTO) selected;
                        // updateFilterText rebuilds the carrier text, because that view may also
                        // show the flight number combined with the carrier code.
                        updateFilterText();
                    }
                    break;
                }
                case R.id.flight_watch_list: {
                    // A list selection only records the turnaround so updateList can keep it
                    // highlighted after reloads; it does not trigger a query.
                    selectedTurnaround = (FlightTurnaroundDTO) selected;
                    break;
                }
            }
            // One reload after the switch, and only when a filter actually changed, so picking the
            // same value again does not refetch.
            if (orderChanged) {
                loadFlights();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Called when a search dialog's selection is cleared; it nulls the matching filter and reloads
     * only if that filter was set, so clearing an empty filter does nothing.
     */
    @Override
    public void onSelectionCleared(AdapterView adapterView, View view, int id) {
        try {
            boolean statusChange = false;
            switch (id) {
                case R.id.carrier_filter: {
                    if (selectedCarrier != null) {
                        statusChange = true;
                        listState = null;
                        currentPage = 0L;
                        selectedCarrier = null;
                        updateFilterText();
                    }
                    break;
                }
                case R.id.aircraft_model_filter: {
                    if (selectedAircraftModel != null) {
                        statusChange = true;
                        listState = null;
                        currentPage = 0L;
                        selectedAircraftModel = null;
                        aircraftModelFilterView.setText("");
                    }
                    break;
                }
                case R.id.aircraft_filter: {
                    if (selectedAircraft != null) {
                        statusChange = true;
                        listState = null;
                        currentPage = 0L;
                        selectedAircraft = null;
                        aircraftFilterView.setText("");
                    }
                    break;
                }
            }
            if (statusChange) {
                loadFlights();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Swipe gestures on the root view move the day filter by one day and reload from the first
     * page; swiping right goes back a day and swiping left goes forward.
     */
    public class DaySwipeListener extends OnSwipeTouchListener {
        public DaySwipeListener(Context ctx) {
            super(ctx);
        }

        @Override
        public void onSwipeRight() {
            try {
                // Calendar.add rolls over month and year boundaries, so going back one day from
                // the first of a month lands on the last day of the previous month.
                dayCalendar.add(Calendar.DAY_OF_MONTH, -1);
                dayFilterView.setText(dateFormat.format(dayCalendar.getTime()));
                listState = null;
                currentPage = 0L;
                loadFlights();
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }

        @Override
        public void onSwipeLeft() {
            try {
                dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                dayFilterView.setText(dateFormat.format(dayCalendar.getTime()));
                listState = null;
                currentPage = 0L;
                loadFlights();
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Restores the filter state from the bundle keys written by onSaveInstanceState, or starts on
     * today truncated to midnight. The counters are reset to zero in either case, so a restored
     * fragment starts from the first page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                selectedCompany = (CompanyDTO) savedInstanceState.getSerializable("selectedCompanyDTO");
                dayCalendar = (Calendar) savedInstanceState.getSerializable("dayCalendarFilter");
                selectedCarrier = (CarrierDTO) savedInstanceState.getSerializable("selectedCarrierDTO");
                selectedAircraftModel = (AircraftModelDTO) savedInstanceState.getSerializable("selectedAircraftModelDTO");
                selectedAircraft = (AircraftDTO) savedInstanceState.getSerializable("selectedAircraftDTO");
                flightNumber = savedInstanceState.getString("selectedFlightNumber");
                listState = savedInstanceState.getParcelable("listViewInstanceState");
            } else {
                dayCalendar = Calendar.getInstance();
                dayCalendar.setTime(DateUtils.truncateToDay(new Date()));
            }
            // The two formats come from string resources: dateFormat for the day shown in the
            // filter view, flightDateFormat for the date argument passed to FlightDetailFragment.
            dateFormat = new SimpleDateFormat(getActivity().getString(R.string.def_format_dateshortyear));
            flightDateFormat = new SimpleDateFormat(getActivity().getString(R.string.def_format_date_yyyyMMdd));
            currentPage = new Long(0);
            pageItemCount = new Long(0);
            totalItems = pageItemCount;
            // certifiedOnly is only ever set to false in this class and is passed as the last
            // query parameter.
            certifiedOnly = false;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainFrame = inflater.inflate(R.layout.fragment_flight_watch, container, false);
        // The swipe listener goes on the root view of the inflated layout, so day swipes are
        // detected over the whole fragment.
        mainFrame.setOnTouchListener(new DaySwipeListener(getActivity()));
        return mainFrame;
    }

    /**
     * Saves the list scroll position so the loadFlights in onResume can restore it, then stops the
     * pending task and the refresh timer. A cancelled java.util.Timer cannot be rescheduled, which
     * is why onResume creates a new one each time.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            listState = flightListView.onSaveInstanceState();
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
            if (refreshTimer != null) {
                refreshTimer.purge();
                refreshTimer.cancel();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loads immediately; the timer below only adds the periodic refreshes.
            loadFlights();
            // getVersionCode() is used here as the refresh period in seconds; a value of zero or
            // less turns periodic refresh off.
            if (AppHolder.getInstance().getVersionCode() > 0) {
                // First run waits for the remainder of the interval since the last successful load
                long delay = 0;
                long now = System.currentTimeMillis();
                if (AppHolder.getInstance().getLongValueForClass(CysaNorFragment.class) > 0) {
                    // Example: with a period of 60 the interval is 60000 ms; if the last
                    // successful load was stamped 20000 ms ago the first tick waits 40000 ms, and
                    // if it was more than 60000 ms ago the result is negative and the delay drops
                    // to 0. With no stored stamp the delay stays 0.
                    delay = (AppHolder.getInstance().getVersionCode() * 1000) - (now - AppHolder.getInstance().getLongValueForClass(CysaNorFragment.class));
                    if (delay <= 0)
                        delay = 0;
                }
                refreshTimer = new Timer();
                // TimerTask runs on the timer's own thread, so the run method hops to the UI
                // thread before touching views, and returns early when the fragment is no longer
                // attached (getActivity() is null).
                refreshTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        final FragmentActivity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dayCalendar != null) {
                                    // Periodic reloads happen only while the day filter is today,
                                    // so browsing a past or future day is not refreshed under the
                                    // user.
                                    if (DateUtils.truncateToDay(dayCalendar.getTime()).equals(DateUtils.truncateToDay(new Date()))) {
                                        loadFlights();
                                    }
                                }
                            }
                        });
                    }
                }, delay, AppHolder.getInstance().getVersionCode() * 1000);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Writes the same keys that onCreate reads back. The list state is taken from the view only if
     * the view exists, since this can be called after the view is gone.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("selectedCompanyDTO", selectedCompany);
        outState.putSerializable("dayCalendarFilter", dayCalendar);
        outState.putSerializable("selectedCarrierDTO", selectedCarrier);
        outState.putSerializable("selectedAircraftDTO", selectedAircraft);
        outState.putSerializable("selectedAircraftModelDTO", selectedAircraftModel);
        outState.putString("selectedFlightNumber", flightNumber);
        if (flightListView != null) {
            Parcelable listViewInstanceState = flightListView.onSaveInstanceState();
            outState.putParcelable("listViewInstanceState", listViewInstanceState);
        }
    }

    /**
     * Binds every filter view, search dialog, list and pagination control, and writes any restored
     * filter values back into their views. onCreate must run first because dateFormat and
     * dayCalendar are used here.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        try {
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.pull_to_refresh);
            // Pull-to-refresh reloads with the current filters; updateList stops the refresh
            // indicator when the load completes.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshFlights();
                }
            });
            // The progress bar belongs to the activity layout, not this fragment's view, so it is
            // looked up through getActivity().
            progressBar = (ProgressBar) getActivity().findViewById(R.id.main_progress_bar);
            companyFilter = (Spinner) rootView.findViewById(R.id.company_filter);
            companyAdapter = new DtoSpinnerAdapter<CompanyDTO>(getActivity(), AppHolder.getInstance().getCurrentUser().getCompanyDTOList(), true);
            companyFilter.setAdapter(companyAdapter);
            // Defaults to the company the user is logged in with when nothing was restored.
            if (selectedCompany == null)
                selectedCompany = AppHolder.getInstance().getCurrentUser().getLoggedInCompanyDTO();
            // The position is set before this fragment is registered as listener. If the spinner
            // later reports that position, onItemSelected sees an equal company and skips a
            // duplicate load.
            companyFilter.setSelection(companyAdapter.getPosition(selectedCompany));
            companyFilter.setOnItemSelectedListener(this);
            dayFilterView = (TextView) rootView.findViewById(R.id.day_filter);
            dayFilterView.setText(dateFormat.format(dayCalendar.getTime()));
            dayFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(v);
                }
            });
            carrierFilterView = (TextView) rootView.findViewById(R.id.carrier_filter);
            if (selectedCarrier != null)
                carrierFilterView.setText(selectedCarrier.getFullCode());
            carrierFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCarrierSearch(v);
                }
            });
            // Carrier search queries CarrierAllCodeViewDao on the "allCode" property and reports
            // back to onItemSelected2 or onSelectionCleared with the carrier_filter id.
            carrierSearch = new DtoListDialog<CarrierAllCodeViewDTO, CarrierAllCodeViewDao>(getActivity(), CarrierAllCodeViewDTO.class,
                    carrierFilterView, CarrierAllCodeViewDao.getInstance(), "allCode", this,
                    new CarrierLabels(), getActivity().getString(R.string.iata_or_icao));
            // A long press on the carrier view opens the flight number prompt instead of the
            // carrier search.
            carrierFilterView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return showFlightNumberDialog(v);
                }
            });
            aircraftModelFilterView = (TextView) rootView.findViewById(R.id.aircraft_model_filter);
            if (selectedAircraftModel != null)
                aircraftModelFilterView.setText(selectedAircraftModel.getAcronym());
            aircraftModelFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAircraftModelSearch(v);
                }
            });
            aircraftModelSearch = new DtoListDialog<AircraftModelDTO, AircraftModelDao>(getActivity(), AircraftModelDTO.class,
                    aircraftModelFilterView, AircraftModelDao.getInstance(), "acronym", this,
                    new AircraftModelLabels(), getActivity().getString(R.string.aircraft_model));
            // Model search turns off both wildcard flags, unlike the carrier and aircraft
            // searches, which keep the dialog defaults.
            aircraftModelSearch.setStartWildCard(false);
            aircraftModelSearch.setEndWildCard(false);
            aircraftFilterView = (TextView) rootView.findViewById(R.id.aircraft_filter);
            if (selectedAircraft != null)
                aircraftFilterView.setText(selectedAircraft.getRegistration());
            // updateFilterText is needed when a flight number was restored, because it puts the
            // number into the carrier view; the aircraft view itself was already set above.
            if (selectedAircraft != null || flightNumber != null)
                updateFilterText();
            aircraftFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAircraftSearch(v);
                }
            });
            aircraftSearch = new DtoListDialog<AircraftDTO, AircraftDao>(getActivity(), AircraftDTO.class,
                    aircraftFilterView, AircraftDao.getInstance(), "registration", this,
                    new AircraftLabels(), getActivity().getString(R.string.registration));
            clearFilterButton = (ImageButton) rootView.findViewById(R.id.clear_filter);
            clearFilterButton.setOnClickListener(this);
            flightListView = (ListView) rootView.findViewById(R.id.flight_watch_list);
            flightListView.setOnItemClickListener(this);
            flightListView.setOnItemLongClickListener(this);
            // The adapter gets this fragment as listener twice and again through addListener, so
            // selections made inside the list reach onItemSelected2 with the flight_watch_list id.
            flightAdapter = new FlightTurnaroundAdapter(getActivity(), flightListView,
                    this, this);
            flightListView.setAdapter(flightAdapter);
            flightAdapter.addListener(this);
            currentPageView = (TextView) rootView.findViewById(R.id.txv_current_page);
            // The counters are shown as zero until the first load fills them through
            // updatePaginationUi.
            currentPage = 0L;
            currentPageView.setText(currentPage.toString());
            pageItemText = (TextView) rootView.findViewById(R.id.txv_page_item);
            pageItemCount = 0L;
            pageItemText.setText(pageItemCount.toString());
            totalItemsView = (TextView) rootView.findViewById(R.id.txv_total_item);
            totalItems = 0L;
            totalItemsView.setText(totalItems.toString());
            prevPageButton = (ImageButton) rootView.findViewById(R.id.ibt_prev_page);
            prevPageButton.setOnClickListener(this);
            nextPageButton = (ImageButton) rootView.findViewById(R.id.ibt_next_page);
            nextPageButton.setOnClickListener(this);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    private void refreshFlights() {
        loadFlights();
    }

    /**
     * Opens the date picker on the current day filter. Calendar.MONTH and the picker's month
     * argument are both zero-based, so they pass through unchanged.
     */
    private void showDatePicker(View v) {
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                onDatePicked(view, year, month, day);
            }
        }, dayCalendar.get(Calendar.YEAR), dayCalendar.get(Calendar.MONTH), dayCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    /**
     * Only year, month and day are set, so the time fields keep their earlier value, which is
     * midnight when the day came from truncateToDay.
     */
    private void onDatePicked(DatePicker view, int year, int month, int day) {
        dayCalendar.set(Calendar.YEAR, year);
        dayCalendar.set(Calendar.MONTH, month);
        dayCalendar.set(Calendar.DAY_OF_MONTH, day);
        dayFilterView.setText(dateFormat.format(dayCalendar.getTime()));
        listState = null;
        currentPage = 0L;
        loadFlights();
    }

    private void showCarrierSearch(View v) {
        // The search dialog is shown only when AppHolder reports the activity lifecycle ready,
        // which keeps showNow from running on an activity that cannot host it.
        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
            carrierSearch.showNow(getParentFragmentManager(), TAG);
        }
    }

    /**
     * Prompts for a flight number as free text. Returning true consumes the long click, so the
     * plain click that opens the carrier search does not also fire.
     */
    private boolean showFlightNumberDialog(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(getString(R.string.flight_number));
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        alert.setView(input);
        alert.setPositiveButton(getString(R.string.select), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onFlightNumberEntered(input, dialogInterface, i);
            }
        });
        alert.show();
        return true;
    }

    /**
     * Reloads only when the entered text differs from the current number. An empty entry becomes
     * "" rather than null; updateFilterText and buildFilters both treat an empty number as no
     * filter.
     */
    private void onFlightNumberEntered(EditText input, DialogInterface dialog, int button) {
        if (!input.getText().toString().equals(flightNumber)) {
            listState = null;
            currentPage = 0L;
            flightNumber = input.getText().toString();
            updateFilterText();
            loadFlights();
        }
    }

    private void showAircraftModelSearch(View v) {
        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
            aircraftModelSearch.showNow(getParentFragmentManager(), TAG);
        }
    }

    private void showAircraftSearch(View v) {
        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
            aircraftSearch.showNow(getParentFragmentManager(), TAG);
        }
    }

    /**
     * Shared click handler for the pagination buttons and the clear-filter button, told apart by
     * view id.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ibt_next_page:
                    changePage(1);
                    break;
                case R.id.ibt_prev_page:
                    changePage(-1);
                    break;
                case R.id.clear_filter:
                    // Clear resets the day to today and drops carrier, flight number, model and
                    // aircraft, but keeps the selected company. flightNumber is nulled before
                    // updateFilterText so the carrier view ends up empty.
                    dayCalendar = Calendar.getInstance();
                    dayCalendar.setTime(DateUtils.truncateToDay(new Date()));
                    dayFilterView.setText(dateFormat.format(dayCalendar.getTime()));
                    selectedCarrier = null;
                    flightNumber = null;
                    updateFilterText();
                    selectedAircraftModel = null;
                    aircraftModelFilterView.setText("");
                    selectedAircraft = null;
                    aircraftFilterView.setText("");
                    listState = null;
                    currentPage = 0L;
                    loadFlights();
                    break;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Moves the page index by mod and keeps it within 0 to pageCount - 1, then reloads. Does
     * nothing before the first load, while pageCount is still null.
     */
    private void changePage(int mod) {
        try {
            if (pageCount == null)
                return;
            boolean refresh = false;
            currentPage += mod;
            if (currentPage < 0) {
                currentPage = 0L;
            } else
                refresh = true;
            // Example: with pageCount 3 and currentPage 1, next gives 2, which is below 3, so page
            // index 2 is loaded. Going next again gives 3, which is clamped back to 2.
            if (currentPage >= pageCount) {
                currentPage = Math.max(pageCount - 1, 0L);
            } else
                refresh = true;
            if (refresh) {
                listState = null;
                loadFlights();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Any running task is cancelled and replaced by a new one. The repository queries run in
     * doInBackground, and the view updates are posted to the UI thread from onFinished.
     */
    private void loadFlights() {
        try {
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
            refreshTask = new ProgressTask(getActivity(), progressBar, false) {
                List<FlightTurnaroundDTO> flights;

                // Refills the adapter and keeps the previous selection if the new list contains an
                // equal turnaround. It then reads the selection back from the adapter so
                // selectedTurnaround matches what is highlighted.
                private void updateList() {
                    flightAdapter.clear();
                    if (flights != null) {
                        flightAdapter.addAll(flights);
                        if (flights.contains(selectedTurnaround))
                            flightAdapter.setSelectedItem(selectedTurnaround);
                    }
                    selectedTurnaround = flightAdapter.getSelectedItem();
                    flightAdapter.notifyDataSetChanged();
                    updatePaginationUi();
                    swipeRefresh.setRefreshing(false);
                    // Restores the saved scroll position when the reload did not come from a
                    // filter or page change; otherwise listState was nulled and the list jumps to
                    // the top.
                    if (listState != null)
                        flightListView.onRestoreInstanceState(listState);
                    else
                        flightListView.setSelectionFromTop(0, 0);
                }

                @Override
                protected void doInBackground() throws Exception {
                    // All three queries take the same filters and positional arguments.
                    // buildFilters may return null when no filter is set, and that null is passed
                    // on as is.
                    List<DTOFilter> filters = buildFilters();
                    List<Object> args = buildQueryParams();
                    // The value from countItems is kept as pageCount, which changePage and
                    // updatePaginationUi use as the number of pages.
                    pageCount = FlightTurnaroundRepository.getInstance().countItems(filters, args.toArray());
                    totalItems = FlightTurnaroundRepository.getInstance().count(null, null, filters, args.toArray());
                    // Fetches only the page at currentPage, ordered by the "flightTime" property.
                    flights = FlightTurnaroundRepository.getInstance().selectList(currentPage, "flightTime", null, null, filters, args.toArray());
                }

                @Override
                protected void onFinished() {
                    try {
                        // The UI update is skipped when the activity is not lifecycle-ready, for
                        // example after the user has left the screen. super.onFinished runs in
                        // finally so the task's own completion handling always happens.
                        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateList();
                                }
                            });
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    } finally {
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // This timestamp is what onResume reads to shorten the first timer delay after
                    // returning to the screen.
                    AppHolder.getInstance().putLongValueForClass(CysaNorFragment.class, System.currentTimeMillis());
                    // pageItemCount ends up as the smaller of the cache timeout and totalItems.
                    pageItemCount = CachedDao.getCacheTimeout();
                    if (totalItems < CachedDao.getCacheTimeout())
                        pageItemCount = totalItems;
                }
            };
            refreshTask.execute();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Writes the carrier view from carrier and flight number. Example: carrier short code "XY"
     * with number "123" shows "XY123"; the number alone shows "123"; a carrier with no number
     * shows its full code. The view is blanked first, so with neither set it stays empty.
     */
    private void updateFilterText() {
        carrierFilterView.setText("");
        if (flightNumber != null && !flightNumber.isEmpty()) {
            if (selectedCarrier != null) {
                carrierFilterView.setText(selectedCarrier.getShortCode() + flightNumber);
            } else {
                carrierFilterView.setText(flightNumber);
            }
        } else if (selectedCarrier != null) {
            carrierFilterView.setText(selectedCarrier.getFullCode());
        }
    }

    /**
     * Shows the page as one-based "current/total". Example: currentPage 0 and pageCount 3 give
     * "1/3", with next enabled because 1 < 3 and previous disabled because 1 is not greater than
     * 1.
     */
    private void updatePaginationUi() {
        try {
            currentPageView.setText(new StringBuilder().
                    append(currentPage != null ? currentPage + 1 : 0).
                    append("/").
                    append(pageCount != null ? pageCount : 0).
                    toString());
            totalItemsView.setText(totalItems.toString());
            pageItemText.setText(pageItemCount.toString());
            // Both buttons are first disabled and tinted with the light background colour, then
            // re-enabled and tinted black only when there is a page in that direction.
            nextPageButton.setClickable(false);
            nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            prevPageButton.setClickable(false);
            prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            if (currentPage != null && pageCount != null) {
                if (currentPage + 1 < pageCount) {
                    nextPageButton.setClickable(true);
                    nextPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }
                if (currentPage + 1 > 1) {
                    prevPageButton.setClickable(true);
                    prevPageButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Opens CysaNorFragmentDetail for the arrival or departure side of the tapped row. The flight
     * data goes through AppHolder and the day goes through the bundle.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
            boolean callExecution = false;
            Fragment callFragment = new CysaNorFragmentDetail();
            Bundle callParams = new Bundle();
            try {
                callParams.putSerializable("dayCalendarFilter", (Calendar) dayCalendar);
                String key = getCysaNorKey();
                // These values are stored before the arrival or departure check, so they are
                // overwritten even when no navigation follows.
                AppHolder.getInstance().putStoredValue(key, "flightCertified", flightAdapter.getItem(position).getCertified());
                AppHolder.getInstance().putStoredValue(key, "aircraftModelDTO", flightAdapter.getItem(position).getAircraftModelDTO());
                AppHolder.getInstance().putStoredValue(key, "aircraftDTO", flightAdapter.getItem(position).getAircraftDTO());
                // The detail screen gets the flight through AppHolder under getCysaNorKey, not
                // through the bundle; only the day travels as an argument. Navigation happens only
                // for an arrival or departure id whose flight is not empty.
                if (id == R.id.arrival_layout && !flightAdapter.getItem(position).getArrivalFlightDTO().isEmptyFlight()) {
                    callExecution = true;
                    AppHolder.getInstance().putStoredValue(key, "flightDTO", flightAdapter.getItem(position).getArrivalFlightDTO());
                } else if (id == R.id.departure_layout && !flightAdapter.getItem(position).getDepartureFlightDTO().isEmptyFlight()) {
                    callExecution = true;
                    AppHolder.getInstance().putStoredValue(key, "flightDTO", flightAdapter.getItem(position).getDepartureFlightDTO());
                }
                if (callExecution && AppHolder.getInstance().isLifecycleReady(getActivity())) {
                    flightAdapter.setSelectedItem(flightAdapter.getItem(position));
                    flightAdapter.notifyDataSetChanged();
                    callFragment.setArguments(callParams);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, callFragment).addToBackStack(null).commit();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Argument keys read by FlightDetailFragment for the flight code and the formatted operative
     * date.
     */
    private static final String FLIGHT_CODE_PARAM_KEY = "FLIGHT_CODE_PARAM_KEY";
    private static final String FLIGHT_DATE_PARAM_KEY = "FLIGHT_DATE_PARAM_KEY";

    /**
     * Opens FlightDetailFragment for the arrival or departure side of the long-pressed row.
     * Returning true consumes the long press; returning false lets it pass when the lifecycle is
     * not ready or an exception was caught.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
            Fragment callFragment = new FlightDetailFragment();
            Bundle callParams = new Bundle();
            try {
                // The row is marked selected before the side is checked, so it stays highlighted
                // even when neither side leads to navigation.
                flightAdapter.setSelectedItem(flightAdapter.getItem(position));
                // The detail reads the flight and its certified flag under getCysaNorKey and the
                // day as an argument, as onItemClick hands them to CysaNorFragmentDetail.
                callParams.putSerializable("dayCalendarFilter", (Calendar) dayCalendar);
                AppHolder.getInstance().putStoredValue(getCysaNorKey(), "flightCertified", flightAdapter.getItem(position).getCertified());
                if (id == R.id.arrival_layout && !flightAdapter.getItem(position).getArrivalFlightDTO().isEmptyFlight()) {
                    AppHolder.getInstance().putStoredValue(getCysaNorKey(), "flightDTO", flightAdapter.getItem(position).getArrivalFlightDTO());
                    String number = flightAdapter.getItem(position).getArrivalFlightDTO().getFlightNumber();
                    // The flight code is the carrier's ICAO code followed by the flight number
                    // when the ICAO code exists, for example "ABC" and "123" give "ABC123",
                    // otherwise the bare number.
                    if (flightAdapter.getItem(position).getArrivalFlightDTO().getCarrierDTO().getIcaoCode() != null)
                        number = flightAdapter.getItem(position).getArrivalFlightDTO().getCarrierDTO().getIcaoCode() + number;
                    callParams.putString(FLIGHT_CODE_PARAM_KEY, number);
                    callParams.putString(FLIGHT_DATE_PARAM_KEY, flightDateFormat.format(flightAdapter.getItem(position).getArrivalFlightDTO().getOperativeDate()));
                } else if (id == R.id.departure_layout && !flightAdapter.getItem(position).getDepartureFlightDTO().isEmptyFlight()) {
                    AppHolder.getInstance().putStoredValue(getCysaNorKey(), "flightDTO", flightAdapter.getItem(position).getDepartureFlightDTO());
                    String number = flightAdapter.getItem(position).getDepartureFlightDTO().getFlightNumber();
                    if (flightAdapter.getItem(position).getDepartureFlightDTO().getCarrierDTO().getIcaoCode() != null)
                        number = flightAdapter.getItem(position).getDepartureFlightDTO().getCarrierDTO().getIcaoCode() + number;
                    callParams.putString(FLIGHT_CODE_PARAM_KEY, number);
                    callParams.putString(FLIGHT_DATE_PARAM_KEY, flightDateFormat.format(flightAdapter.getItem(position).getDepartureFlightDTO().getOperativeDate()));
                }
                // The bundle always holds the day, and a matched side adds code and date, for
                // three entries in all. So a size of at least two means a non-empty arrival or
                // departure was found.
                if (callParams.size() >= 2 && AppHolder.getInstance().isLifecycleReady(getActivity())) {
                    callFragment.setArguments(callParams);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, callFragment).addToBackStack(null).commit();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Spinner callback, used only for the company filter. A different company resets paging and
     * scroll state and reloads; reselecting the same company does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent.getId() == R.id.company_filter) {
                if (selectedCompany == null || !selectedCompany.equals(companyFilter.getItemAtPosition(position))) {
                    listState = null;
                    currentPage = 0L;
                    selectedCompany = (CompanyDTO) companyFilter.getItemAtPosition(position);
                    loadFlights();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the positional query arguments: company oid, the day four times, the company oid
     * again, the day twice more, and the certifiedOnly flag last. The order and count are what the
     * repository calls receive through toArray(), so they must stay in step with them. A null
     * selectedCompany would fail here, inside the background task.
     */
    public List<Object> buildQueryParams() {
        List<Object> ret = new ArrayList<Object>();
        ret.add(selectedCompany.getOid());
        ret.add(new UTCDate(dayCalendar));
        ret.add(new UTCDate(dayCalendar));
        ret.add(new UTCDate(dayCalendar));
        ret.add(new UTCDate(dayCalendar));
        ret.add(selectedCompany.getOid());
        ret.add(new UTCDate(dayCalendar));
        ret.add(new UTCDate(dayCalendar));
        ret.add(new Boolean(certifiedOnly));
        return ret;
    }

    /**
     * Builds one filter for each set criterion and returns null instead of an empty list when
     * nothing is set.
     */
    public List<DTOFilter> buildFilters() {
        List<DTOFilter> ret = new ArrayList<DTOFilter>();
        if (selectedCarrier != null) {
            DTOFilter carrierOid = new DTOFilter(DTOFilter.EQ_FILTER, "arrivalCarrierOid", FlightTurnaroundDTO.class);
            carrierOid.setParamOne(selectedCarrier.getOid());
            DTOFilter departureCarrierOid = new DTOFilter(DTOFilter.EQ_FILTER, "departureCarrierOid", FlightTurnaroundDTO.class);
            departureCarrierOid.setParamOne(selectedCarrier.getOid());
            // The carrier filter combines two equality filters with IN_OR_DTO_FILTER, so a
            // turnaround matches when either its arrival or its departure carrier is the selected
            // carrier.
            DTOFilter carrierLink = new DTOFilter(DTOFilter.IN_OR_DTO_FILTER, "", FlightTurnaroundDTO.class);
            carrierLink.setParamOne(carrierOid);
            carrierLink.setParamTwo(departureCarrierOid);
            ret.add(carrierLink);
        }
        if (flightNumber != null && !flightNumber.isEmpty()) {
            DTOFilter flightNumberFilter = new DTOFilter(DTOFilter.LIKE_FILTER, "flightNumber", FlightTurnaroundDTO.class);
            // Wrapping the number in % makes it a substring match under SQL LIKE, so "12" matches
            // both "1234" and "4120".
            flightNumberFilter.setParamOne("%" + flightNumber + "%");
            ret.add(flightNumberFilter);
        }
        if (selectedAircraftModel != null) {
            DTOFilter aircraftModelOid = new DTOFilter(DTOFilter.EQ_FILTER, "aircraftModelOid", FlightTurnaroundDTO.class);
            aircraftModelOid.setParamOne(selectedAircraftModel.getOid());
            ret.add(aircraftModelOid);
        }
        if (selectedAircraft != null) {
            DTOFilter aircraftOid = new DTOFilter(DTOFilter.EQ_FILTER, "aircraftOid", FlightTurnaroundDTO.class);
            aircraftOid.setParamOne(selectedAircraft.getOid());
            ret.add(aircraftOid);
        }
        return (ret.size() == 0) ? null : ret;
    }

    private Spinner companyFilter;
    private CompanyDTO selectedCompany;
    private DtoSpinnerAdapter<CompanyDTO> companyAdapter;

    private TextView carrierFilterView;
    private DtoListDialog<CarrierAllCodeViewDTO, CarrierAllCodeViewDao> carrierSearch;
    private CarrierDTO selectedCarrier;

    /**
     * Null or empty means no flight number filter; any other value is also shown in the carrier
     * view by updateFilterText.
     */
    private String flightNumber;

    private TextView aircraftModelFilterView;
    private DtoListDialog<AircraftModelDTO, AircraftModelDao> aircraftModelSearch;
    private AircraftModelDTO selectedAircraftModel;

    private TextView aircraftFilterView;
    private DtoListDialog<AircraftDTO, AircraftDao> aircraftSearch;
    private AircraftDTO selectedAircraft;

    private ImageButton clearFilterButton;

    private static final String TAG = CysaNorFragment.class.getSimpleName();

    /**
     * Filled by the background load and null until the first load completes; changePage relies on
     * that null to do nothing early on.
     */
    private Long pageCount;
    /**
     * Zero-based page index, reset to 0 on every filter change and clamped by changePage.
     */
    private Long currentPage;
    private Long totalItems;
    /**
     * Assigned in onSuccess as the smaller of CachedDao.getCacheTimeout() and totalItems, and
     * shown in pageItemText.
     */
    private Long pageItemCount;
    private boolean certifiedOnly;
    private TextView currentPageView;
    private TextView totalItemsView;
    private TextView pageItemText;
    private ImageButton nextPageButton;
    private ImageButton prevPageButton;

    private ProgressBar progressBar;
    /**
     * The one in-flight load; loadFlights and onPause cancel it before it is replaced or dropped.
     */
    private ProgressTask refreshTask;
    /**
     * Created anew in each onResume when the refresh period is positive, and cancelled in onPause.
     */
    private Timer refreshTimer;

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat flightDateFormat;

    private ListView flightListView;
    private FlightTurnaroundAdapter flightAdapter;

    private TextView dayFilterView;
    /**
     * The day being shown. It is changed only by the picker, swipes and clear, and it is
     * serialized across recreation.
     */
    private Calendar dayCalendar;

    /**
     * Saved list scroll state. It is set in onPause or restored from the bundle, and nulled on
     * every filter or page change so reloads then start at the top.
     */
    private Parcelable listState;

    /**
     * The turnaround last reported as selected in the list, kept across reloads by updateList when
     * the new page contains it.
     */
    private FlightTurnaroundDTO selectedTurnaround;

    private SwipeRefreshLayout swipeRefresh;
}
