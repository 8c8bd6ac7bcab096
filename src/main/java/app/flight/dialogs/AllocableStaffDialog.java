/*
 * Shows the staff that can be allocated to one skill allocation and assigns the chosen person to
 * it. The caller hands in the allocation through setSelectedAlloc. Loads and the assign call read
 * it, and without it loads leave the list empty. Loads and the assign call each run as
 * ProgressTask background work against an AllocableStaffService that is created again whenever it
 * is missing or closed. Their results reach the UI thread only while AppHolder reports the
 * activity lifecycle ready. A 30-second Timer started in onResume and stopped in onPause repeats
 * the load, and pull-to-refresh runs it on demand. A successful assign returns the new allocation
 * to the parent fragment manager as a fragment result and closes the dialog.
 */
package app.flight.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.garsavan.engine.org.solver.AllocableStaff;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.adapter.AllocableStaffAdapter;
import app.async.ProgressTask;
import app.cysanor.CysaNorFragment;
import app.service.AllocableStaffService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The dialog is its own click listener for the cancel and select buttons.
 */
public class AllocableStaffDialog extends DialogFragment implements View.OnClickListener {

    private static final String logTag = AllocableStaffDialog.class.getSimpleName();

    /**
     * Set only by the second constructor. getContext returns it ahead of the fragment's own
     * context.
     */
    private Context context;
    private ListView listView;
    private AllocableStaffAdapter adapter;
    /**
     * Allocation whose candidates are listed. It is set by setSelectedAlloc and replaced by the
     * allocation a successful assign returns.
     */
    private StaffSkillAllocDTO selectedAlloc;
    /**
     * Scroll and check state of the list, taken in onPause or from a saved Bundle and reapplied
     * after every load fills the adapter.
     */
    private Parcelable listState;
    private AllocableStaffService service;
    /**
     * Current load and assign tasks. Starting a new one cancels the earlier one, so from this
     * dialog at most one of each is running.
     */
    private ProgressTask loadTask;
    private ProgressTask saveTask;
    private ProgressBar progressBar;
    /**
     * A new Timer is built on each onResume and cancelled in onPause.
     */
    private Timer refreshTimer;
    private SwipeRefreshLayout swipeRefresh;
    private Button cancelButton;
    private Button selectButton;

    /**
     * No-argument constructor the fragment framework uses to recreate the dialog. Here context
     * stays null, so getContext falls back to the attached fragment's context.
     */
    public AllocableStaffDialog() {
    }


    public AllocableStaffDialog(Context context) {
        this.context = context;
    }

    /**
     * Runs the assign call in the background for the row picked in the adapter. Then, on the UI
     * thread, it either returns the result to the parent or shows an error.
     */
    private void assignStaff() {
        ProgressTask bt;

        try {
            //Cancel the save task, if it's running
            if (saveTask != null) {
                saveTask.cancel();
                saveTask = null;
            }

            bt = new ProgressTask(getActivity(), progressBar, true) {
                // Written by doInBackground on the background thread and read by finishAssign on
                // the UI thread.
                StaffSkillAllocDTO assignedAlloc;
                @Override
                protected void doInBackground() throws Exception {
                    StaffDTO selectedStaff = null;

                    if (adapter.getSelectedStaff() != null) {
                        selectedStaff = adapter.getSelectedStaff().getStaffDTO();
                    }
                    // With no row selected, null staff is passed to assign. A non-null returned
                    // allocation replaces selectedAlloc in finishAssign, so later loads use it.
                    assignedAlloc = getService().assign(selectedAlloc, selectedStaff);
                }

                @Override
                protected void onFinished() {
                    try {
                        // When the lifecycle is not ready, the result is dropped and nothing on
                        // screen changes.
                        if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            getActivity().runOnUiThread(() -> finishAssign());
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                    finally {
                        // super.onFinished sits in finally so the ProgressTask's own finishing
                        // steps run even if posting to the UI thread throws.
                        super.onFinished();
                    }
                }

                private void finishAssign() {
                    Bundle bundle;

                    if (assignedAlloc != null) {
                        selectedAlloc = assignedAlloc;
                        bundle = new Bundle();
                        bundle.putSerializable("selectedStaffSkillAllocDTO", selectedAlloc);
                        // Parent listeners must register for request key ASSIGN_STAFF_REQUEST_KEY
                        // and read the allocation under selectedStaffSkillAllocDTO, both exactly
                        // as written here.
                        getParentFragmentManager().setFragmentResult("ASSIGN_STAFF_REQUEST_KEY", bundle);
                        dismiss();
                    }
                    else {
                        // A null allocation keeps this dialog open and only shows the service
                        // error alert.
                        showErrorDialog();
                    }
                }

            };
            // Stored before execute so the next assign or onPause can cancel it.
            saveTask = bt;
            saveTask.execute();
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Returns the cached service. A new one is built when none exists yet or the last one reports
     * closed, so a closed service is never handed out.
     */
    private AllocableStaffService getService() throws Exception {
        if ((service == null) || service.isClosed()) {
            service = new AllocableStaffService();
        }

        return service;
    }

    private void onRefresh() {
        loadStaff();
    }

    /**
     * Fetches candidates for selectedAlloc in the background and swaps them into the adapter on
     * the UI thread. It is called from onViewCreated, pull-to-refresh and the timer.
     */
    private void loadStaff() {
        ProgressTask bt;

        try {
            //Cancel the load task, if it's running
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }

            bt = new ProgressTask(getActivity(), progressBar, true) {
                List<AllocableStaff> staff;
                @Override
                protected void doInBackground() throws Exception {
                    // With no allocation, staff stays null and showStaff just empties the list.
                    if (selectedAlloc != null) {
                        staff = getService().findAllocable(selectedAlloc);
                    }
                }

                @Override
                protected void onFinished() {
                    try {
                        // Only the latest load shows its staff: a load that a newer one cancelled
                        // ends with none, and would empty the list the newer one filled.
                        if (loadTask == this && AppHolder.getInstance().isLifecycleReady(getActivity())) {
                            getActivity().runOnUiThread(() -> showStaff());
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage(), e);
                    }
                    finally {
                        super.onFinished();
                    }
                }

                private void showStaff() {
                    // Clearing first makes each load replace the rows instead of appending to
                    // them.
                    adapter.clear();

                    if (staff != null) {
                        adapter.addAll(staff);
                    }
                    adapter.notifyDataSetChanged();

                    // Stops the pull-to-refresh spinner whether or not this load came from a
                    // swipe.
                    swipeRefresh.setRefreshing(false);

                    // Restoring only after the new rows are in lets the saved scroll position
                    // apply to a list of full length.
                    if (listState != null) {
                        listView.onRestoreInstanceState(listState);
                    }
                }

                @Override
                protected void onSuccess() {
                    super.onSuccess();
                    // Records the time of the last successful load under this class in AppHolder.
                    // onResume reads it to time the first refresh.
                    AppHolder.getInstance().putLongValueForClass(AllocableStaffDialog.class,
                            System.currentTimeMillis());
                }
            };

            // Set before execute so the loadTask == this check in onFinished holds for this task
            // until a newer load replaces it.
            loadTask = bt;
            loadTask.execute();
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Alert for an assign that returned no allocation. Its OK button closes only the alert,
     * leaving this dialog open.
     */
    private void showErrorDialog() {
        AlertDialog dialog;

        dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle(getString(R.string.rest_service_error_title));
        dialog.setMessage(getString(R.string.rest_service_error_msg));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", (di, i) -> dismissDialog(di, i));
        dialog.show();
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the dialog title bar. Theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);

        //Restore the instance state
        if (savedInstanceState != null) {
            try {
                // A failure reading the saved list state is only logged, and listState then stays
                // null.
                listState = savedInstanceState.getParcelable(
                        "listViewInstanceState");
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        }
    }

    @Override
    public Context getContext() {
        // Lets code use the constructor's context even before the fragment is attached.
        return context != null ? context : super.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.dialog_allocable_staff_list_item_selector,
                container, false);
        return view;
    }

    /**
     * Must be called before the view is created for the first load to find anything.
     */
    public void setSelectedAlloc(StaffSkillAllocDTO selectedAlloc) {
        this.selectedAlloc = selectedAlloc;
    }

    @Override
    public void onPause() {
        try {
            super.onPause();

            //Save the listView state
            listState = listView.onSaveInstanceState();

            //Cancel the load task, if it's running
            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }

            //Cancel the save task, if it's running
            if (saveTask != null) {
                saveTask.cancel();
            }

            if (refreshTimer != null) {
                // Stops further refreshes. A cancelled Timer cannot be reused, which is why
                // onResume builds a new one.
                refreshTimer.purge();
                refreshTimer.cancel();
            }
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        Window window;
        Display display;
        Point size;
        int width = 0;
        int height = 0;
        double hd = 0;
        double wd = 0;
        long delay = 0;

        super.onResume();
        try {
            window = getDialog().getWindow();
            size = new Point();

            //Get the size
            display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            width = size.x;
            height = size.y;

            //Set the dialog size
            wd = (double)width * 1;
            width = (int)wd;
            hd = (double)height * 0.98;
            height = (int)hd;
            window.setLayout(width, height);
            window.setGravity(Gravity.CENTER);

            // This applies only when this dialog has a stored load time. The wait is the
            // 30,000 ms period, counted from that stored time. With 12,000 ms elapsed, the first
            // refresh comes after 18,000 ms.
            if (AppHolder.getInstance().getLongValueForClass(AllocableStaffDialog.class) > 0) {
                delay = 30000L -
                        (System.currentTimeMillis() -
                                AppHolder.getInstance().getLongValueForClass(AllocableStaffDialog.class));
            }
            // With no stored time, or after more than 30,000 ms (say 45,000, giving -15,000), the
            // first refresh runs at once.
            if (delay <= 0) {
                delay = 0;
            }

            refreshTimer = new Timer();
            // The task runs on the Timer thread and posts loadStaff to the UI thread, where the
            // other loads start. The period is 30,000 ms.
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    android.app.Activity activity = getActivity();
                    // When the fragment has no activity, that tick is skipped.
                    if (activity != null) {
                        activity.runOnUiThread(() -> loadStaff());
                    }
                }
            }, delay, 30000L);

        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the listView state
        if (listView != null) {
            // Written under the same key that onCreate reads back.
            outState.putParcelable("listViewInstanceState", listView.onSaveInstanceState());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            swipeRefresh = view.findViewById(R.id.srl_pull_to_refresh);
            swipeRefresh.setOnRefreshListener(() -> onRefresh());

            progressBar = view.findViewById(R.id.pgb_main);
            // Starts hidden. Both tasks are handed this bar.
            progressBar.setVisibility(View.INVISIBLE);

            listView = view.findViewById(R.id.lsv_allocable_staff);
            adapter = new AllocableStaffAdapter(getContext(), listView);
            listView.setAdapter(adapter);

            cancelButton = view.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(this);

            selectButton = view.findViewById(R.id.btn_select);
            selectButton.setOnClickListener(this);

            // Runs last because showStaff needs the adapter, list and swipe layout wired above.
            loadStaff();
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    // Closes without sending any fragment result.
                    listView.setItemChecked(-1, true);
                    dismiss();
                    break;
                case R.id.btn_select:
                    assignStaff();
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

}
