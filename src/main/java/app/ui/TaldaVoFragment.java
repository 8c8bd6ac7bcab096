/*
 * Shows the signed-in user's daily staff availability records for a chosen year, month and type,
 * and reloads them when a spinner changes, on a horizontal swipe, on pull-to-refresh and when the
 * filters are reset. Each load runs in a ProgressTask that queries StaffAvailabilityService in the
 * background. The result is then posted to the UI thread, but only if the activity's lifecycle
 * still allows it. Tapping a row fetches a summary for that record and opens a detail dialog built
 * from it. The service is created lazily, shared by both kinds of task and closed when the view is
 * destroyed, and a running list load is cancelled before a new one starts and on pause.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.async.ProgressTask;
import app.gesture.OnSwipeTouchListener;
import app.staff.StaffAvailabilityService;
import app.taldavo.SelectionListener;
import app.taldavo.TaldaVoAdapter;
import app.gartania.TaldaVoDetailFragment;

import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilitySummaryDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TaldaVoFragment extends Fragment implements SelectionListener
{
    private static final String TAG = TaldaVoFragment.class.getSimpleName();

    private TaldaVoAdapter staffListAdapter;
    private View adContainer;
    private AdView adBannerView;
    /**
     * At most one list load is tracked; loadAvailabilityList cancels and replaces it, and onPause
     * cancels and clears it.
     */
    private ProgressTask loadTask;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Spinner monthSpinner;
    private Spinner yearSpinner;
    private Spinner typeSpinner;
    private ImageButton clearFilterButton;
    private ListView listView;

    // Each spinner skips its first selection callback
    private boolean yearReady = false;
    private boolean monthReady = false;
    private boolean typeReady = false;

    /**
     * Created on demand by getAvailabilityService and shared by the list and detail tasks;
     * onDestroyView closes it and sets it to null so the next use opens a fresh one.
     */
    private StaffAvailabilityService availabilityService;
    /**
     * Holds the most recently shown detail dialog; it is replaced each time a row is opened.
     */
    private TaldaVoDetailFragment dayDialog;

    /**
     * Fetches the summary list for the tapped record's oid in the background, then in onFinished
     * posts the dialog creation to the UI thread.
     */
    private void showDayDetail(StaffDailyAvailabilityDTO sda)
    {
        new ProgressTask(getActivity(), progressBar)
        {
            // Stays null when the service call throws, because the assignment never happens, and
            // showDetailDialog then shows nothing.
            List<StaffDailyAvailabilitySummaryDTO> summaryList;

            @Override
            protected void doInBackground() throws Exception
            {
                summaryList = getAvailabilityService().getMonthlyAvailabilitySummary(sda.getOid());
            }

            private void showDetailDialog(final StaffDailyAvailabilityDTO sda)
            {
                // The lifecycle is checked again here because the runnable runs later than
                // onFinished, and the activity may no longer be usable by then.
                if (summaryList != null &&
                    AppHolder.getInstance().isLifecycleReady(TaldaVoFragment.this.getActivity()))
                {
                    dayDialog = new TaldaVoDetailFragment(TaldaVoFragment.this.getActivity(), sda, summaryList);
                    dayDialog.show(TaldaVoFragment.this.getChildFragmentManager(), null);
                }
            }

            @Override
            protected void onFinished()
            {
                try
                {
                    if (AppHolder.getInstance().isLifecycleReady(TaldaVoFragment.this.getActivity()))
                    {
                        TaldaVoFragment.this.getActivity().runOnUiThread(() -> showDetailDialog(sda));
                    }
                }
                catch (final Exception e)
                {
                    Log.e(TaldaVoFragment.TAG, e.getMessage(), e);
                }
                finally
                {
                    // Called in finally so the base class's finishing step runs even if the
                    // lifecycle check or the posting throws.
                    super.onFinished();
                }
            }

        }.execute();
    }

    /**
     * Returns the cached service, or builds a new one when none exists or the cached one reports
     * it is closed. Because it is called from doInBackground, a new instance may be built on the
     * worker thread, and any constructor failure propagates to the task.
     */
    private StaffAvailabilityService getAvailabilityService() throws Exception
    {
        if (availabilityService == null || availabilityService.isClosed())
        {
            availabilityService = new StaffAvailabilityService();
        }

        return availabilityService;
    }

    /**
     * Sets the banner's size and unit id before requesting an ad, then attaches it centred at the
     * bottom of the container. The cast requires adContainer to be a RelativeLayout; any
     * exception, including a failed cast, is only logged, so the screen still works without an ad.
     */
    private void loadAd()
    {
        try
        {
            adBannerView.setAdSize(AdSize.BANNER);
            adBannerView.setAdUnitId(getString(R.string.banner_ad_stfcns_id));
            final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout) adContainer).addView(adBannerView, layoutParams);

            final AdRequest request = new AdRequest.Builder().build();

            adBannerView.loadAd(request);
        }
        catch (final Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void onRefresh()
    {
        loadAvailabilityList();
    }

    private void onClearFilterClicked(final View v)
    {
        resetFilters();
    }

    /**
     * Cancels any load still running before starting a new one, so a slower earlier request cannot
     * overwrite the list after a newer filter choice.
     */
    private void loadAvailabilityList()
    {
        try
        {
            if (loadTask != null)
            {
                loadTask.cancel();
                loadTask = null;
            }

            loadTask = new ProgressTask(getActivity(), progressBar, false)
            {
                List<StaffDailyAvailabilityDTO> sdaList;

                @Override
                protected void doInBackground() throws Exception
                {
                    // The month position is shifted by one, so position 0 is sent as month 1 and
                    // position 11 as month 12. The year is parsed from the selected text, and the
                    // type is sent as its raw spinner position.
                    sdaList =
                        getAvailabilityService().getMonthlyAvailability(
                            AppHolder.getInstance().getCurrentUser().getOid(),
                            new Integer(yearSpinner.getSelectedItem().toString()),
                            monthSpinner.getSelectedItemPosition() + 1,
                            typeSpinner.getSelectedItemPosition());
                }

                private void updateList()
                {
                    // The list is cleared first so it never mixes results. When sdaList is null,
                    // for example after a failed query, the list is left empty and the refresh
                    // spinner is still stopped.
                    staffListAdapter.clear();

                    if (sdaList != null)
                    {
                        staffListAdapter.addAll(sdaList);
                    }

                    staffListAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                protected void onFinished()
                {
                    try
                    {
                        if (AppHolder.getInstance().isLifecycleReady(TaldaVoFragment.this.getActivity()))
                        {
                            TaldaVoFragment.this.getActivity().runOnUiThread(() -> updateList());
                        }
                    }
                    catch (final Exception e)
                    {
                        Log.e(TaldaVoFragment.TAG, e.getMessage(), e);
                    }
                    finally
                    {
                        super.onFinished();
                    }
                }

                @Override
                protected void onSuccess()
                {
                    super.onSuccess();
                    // Records the time of the last successful load under this class's key in the
                    // shared app holder.
                    AppHolder.getInstance().putLongValueForClass(TaldaVoFragment.class, System.currentTimeMillis());
                }
            };

            loadTask.execute();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Selects the current year and month, falling back to position 0 when the text isn't found. It
     * then picks type position 0 and reloads, and any failure is only logged.
     */
    private void resetFilters()
    {
        try
        {
            final Calendar cal = Calendar.getInstance();
            final String yearString = cal.get(Calendar.YEAR) + "";

            boolean found = false;
            int index = 0;
            // This is a linear search that stops at the first item equal to the text. Since the
            // year list is built starting from the current year, the match is normally at position
            // 0.
            while (!found && yearSpinner.getCount() > 0 && index < yearSpinner.getCount())
            {
                if (yearSpinner.getItemAtPosition(index).equals(yearString))
                {
                    found = true;
                }
                else
                {
                    index++;
                }
            }

            yearSpinner.setSelection(found ? index : 0);

            // Calendar.MONTH is zero-based, so March gives index 2 into monthEntries; the array
            // needs at least twelve entries or the lookup throws, and the exception is logged.
            final String monthString = getResources().getStringArray(R.array.monthEntries)[cal.get(Calendar.MONTH)];

            found = false;
            index = 0;
            while (!found && monthSpinner.getCount() > 0 && index < monthSpinner.getCount())
            {
                if (monthSpinner.getItemAtPosition(index).equals(monthString))
                {
                    found = true;
                }
                else
                {
                    index++;
                }
            }

            monthSpinner.setSelection(found ? index : 0);

            typeSpinner.setSelection(0);

            loadAvailabilityList();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The flags are reset so that each new view hierarchy ignores its spinners' first
        // selection callbacks again.
        yearReady = false;
        monthReady = false;
        typeReady = false;

        final View view = inflater.inflate(R.layout.fragment_staff_console, container, false);

        // Swipes on the root view step the month filter forward (left) or back (right), carrying
        // into the year spinner.
        view.setOnTouchListener(
            new OnSwipeTouchListener(getActivity())
            {
                @Override
                public void onSwipeLeft()
                {
                    try
                    {
                        // Years are listed newest first, so moving forward in time lowers the year
                        // position. The guard stops at the last month of position 0. For example,
                        // month 11 at year position 1 wraps to month 0 at year position 0.
                        int currentYear = yearSpinner.getSelectedItemPosition();
                        int currentMonth = monthSpinner.getSelectedItemPosition();

                        if (currentMonth < (monthSpinner.getAdapter().getCount() - 1) || currentYear > 0)
                        {
                            currentMonth++;

                            if (currentMonth >= monthSpinner.getAdapter().getCount())
                            {
                                currentMonth = 0;
                                currentYear--;
                                yearSpinner.setSelection(currentYear);
                            }

                            monthSpinner.setSelection(currentMonth);
                            loadAvailabilityList();
                        }
                    }
                    catch (final Exception e)
                    {
                        Log.e(TaldaVoFragment.TAG, e.getMessage(), e);
                    }
                }

                @Override
                public void onSwipeRight()
                {
                    try
                    {
                        int currentYear = yearSpinner.getSelectedItemPosition();
                        int currentMonth = monthSpinner.getSelectedItemPosition();

                        // Moving back in time raises the year position, and the guard stops at
                        // month 0 of the oldest listed year. For example, month 0 at year position
                        // 2 becomes month 11 at year position 3.
                        if (currentMonth > 0 || currentYear < (yearSpinner.getAdapter().getCount() - 1))
                        {
                            currentMonth--;

                            if (currentMonth < 0)
                            {
                                currentMonth = monthSpinner.getAdapter().getCount() - 1;
                                currentYear++;
                                yearSpinner.setSelection(currentYear);
                            }

                            monthSpinner.setSelection(currentMonth);
                            loadAvailabilityList();
                        }
                    }
                    catch (final Exception e)
                    {
                        Log.e(TaldaVoFragment.TAG, e.getMessage(), e);
                    }
                }
            });

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Destroys the banner and closes the service. The field is then set to null so a later
        // load opens a new service instead of reusing a closed one.
        super.onDestroyView();

        try
        {
            if (adBannerView != null)
            {
                adBannerView.destroy();
            }

            if (availabilityService != null)
            {
                availabilityService.close();
                availabilityService = null;
            }
        }
        catch (final Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onPause()
    {
        // Cancelling here stops a pending load from updating the list while the fragment is
        // paused.
        super.onPause();

        try
        {
            if (loadTask != null)
            {
                loadTask.cancel();
                loadTask = null;
            }
        }
        catch (final Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        try
        {
            swipeRefreshLayout = view.findViewById(R.id.pull_to_refresh);
            // Pull-to-refresh simply reruns the load with the current filters, and updateList
            // turns the indicator off.
            swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

            // The progress bar is looked up in the activity's layout, not in this fragment's view,
            // so the bar is shared with the host screen.
            progressBar = getActivity().findViewById(R.id.main_progress_bar);

            yearSpinner = view.findViewById(R.id.year_filter);
            List<String> spinnerArray = new ArrayList<>();
            final Calendar calendar = Calendar.getInstance();

            // Builds five year strings, newest first: position 0 is the current year and position
            // 4 is four years earlier.
            for (int i = 0; i < 5; i++)
            {
                spinnerArray.add(calendar.get(Calendar.YEAR) + "");
                calendar.add(Calendar.YEAR, -1);
            }

            final ArrayAdapter<String> spinnerAdapter =
                new ArrayAdapter<String>(getActivity(), R.layout.spinner_search_item, spinnerArray);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSpinner.setAdapter(spinnerAdapter);

            yearSpinner.setOnItemSelectedListener(
                new Spinner.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        // The same one-shot skip is used by all three spinners. The first callback
                        // only sets the flag, and every later one reloads the list.
                        if (yearReady)
                        {
                            loadAvailabilityList();
                        }
                        else
                        {
                            yearReady = true;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                });

            monthSpinner = view.findViewById(R.id.month_filter);
            final ArrayAdapter<String> monthSpinnerAdapter =
                new ArrayAdapter<String>(
                    getActivity(),
                    R.layout.spinner_search_item,
                    getResources().getStringArray(R.array.monthEntries));
            monthSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            monthSpinner.setAdapter(monthSpinnerAdapter);

            monthSpinner.setOnItemSelectedListener(
                new Spinner.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        if (monthReady)
                        {
                            loadAvailabilityList();
                        }
                        else
                        {
                            monthReady = true;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                });

            typeSpinner = view.findViewById(R.id.type_filter);
            final ArrayAdapter<String> typeSpinnerAdapter =
                new ArrayAdapter<String>(
                    getActivity(),
                    R.layout.spinner_search_item,
                    getResources().getStringArray(R.array.sdaTypeEntries));
            typeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(typeSpinnerAdapter);

            typeSpinner.setOnItemSelectedListener(
                new Spinner.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        if (typeReady)
                        {
                            loadAvailabilityList();
                        }
                        else
                        {
                            typeReady = true;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                });

            clearFilterButton = view.findViewById(R.id.clear_filter);
            clearFilterButton.setOnClickListener(v -> onClearFilterClicked(v));

            listView = view.findViewById(R.id.staff_console_list);
            // The fragment registers itself as a listener, so row taps arrive in onItemSelected2.
            staffListAdapter = new TaldaVoAdapter(getActivity(), listView);
            staffListAdapter.addListener(this);
            listView.setAdapter(staffListAdapter);

            adContainer = view.findViewById(R.id.admob_stfcns_view);
            adBannerView = new AdView(getActivity());
            loadAd();

            // On a fresh start the filters are set to today's year and month. When the fragment is
            // recreated with saved state, the load uses whatever the spinners currently hold.
            if (savedInstanceState == null)
            {
                resetFilters();
            }
            else
            {
                loadAvailabilityList();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Reacts only to taps from the staff list with a non-null item. The record is re-read from the
     * adapter by position before the detail is requested.
     */
    @Override
    public void onItemSelected2(AdapterView<?> parent, View view, PersistentDTO item, int position, int id)
    {
        try
        {
            if (id == R.id.staff_console_list && item != null)
            {
                final StaffDailyAvailabilityDTO sda = staffListAdapter.getItem(position);
                showDayDetail(sda);
            }
        }
        catch (final Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Multi-selection changes are ignored on this screen.
     */
    @Override
    public void onSelectionChanged(AdapterView<?> parent, View view, List<PersistentDTO> items, int id)
    {
    }

    /**
     * Clearing a selection needs no action here.
     */
    @Override
    public void onSelectionCleared(AdapterView<?> parent, View view, int id)
    {
    }
}
