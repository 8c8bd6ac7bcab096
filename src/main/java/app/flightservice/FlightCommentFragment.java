/*
 * Shows the comments attached to one flight in a list, shows the text of the selected comment, and
 * lets a permitted user add or remove comments. The flight, its certified flag and a day filter
 * are read when the view is created. Permissions are read in onCreateView and decide whether
 * loading and editing happen at all. Each load, save or delete runs as its own ProgressTask whose
 * onFinished posts an applyResult step to the UI thread; that step updates the adapter,
 * selectedComment, the text view and the buttons together. onResume reloads the list and can start
 * a Timer that reloads it again while the day filter is today; onPause cancels the tasks and that
 * timer.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FlightCommentAdapter;
import app.async.ProgressTask;
import app.flight.dialogs.CommentDialog;
import app.cysanor.CysaNorFragment;
import app.taldavo.SelectionListener;
import util.DateUtils;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.application.AppHolder;

import db.flight.FlightCommentRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.core.content.ContextCompat;

public class FlightCommentFragment extends Fragment implements SelectionListener {

    private static final String logTag = FlightCommentFragment.class.getSimpleName();

    private ListView commentList;

    private TextView commentText;

    private ImageButton addButton;

    private ImageButton removeButton;

    private FlightDTO flight;

    /**
     * True once the flight is certified; updateButtons then disables both add and remove, whatever
     * canEdit says.
     */
    private boolean certified;

    /**
     * Day the screen is filtered to, from the "dayCalendarFilter" argument; the timer only reloads
     * when it formats to the same date as now.
     */
    private Calendar dayFilter;

    private ProgressBar progressBar;

    private SwipeRefreshLayout refreshLayout;

    /**
     * One slot per kind of task; each is cancelled before being replaced, so at most one load, one
     * save and one delete are tracked at a time.
     */
    private ProgressTask loadTask;

    private ProgressTask addTask;

    private ProgressTask removeTask;

    private FlightCommentAdapter adapter;

    /**
     * Comment whose text is shown and which remove deletes; set from list taps, successful saves
     * and reloads, and cleared after a delete.
     */
    private FlightCommentDTO selectedComment;

    private boolean canView;

    private boolean canEdit;

    private CommentDialog addCommentHelper;

    /**
     * Periodic reload timer created in onResume and cancelled in onPause.
     */
    private Timer refreshTimer;

    /**
     * Shown when a save fails, with a neutral OK button that only dismisses the dialog.
     */
    private void showLoadError() {
        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        alert.setTitle(getString(com.torratia.j_imsmobile.R.string.rest_service_error_title));
        alert.setMessage(getString(com.torratia.j_imsmobile.R.string.rest_service_error_msg));
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", FlightCommentFragment::dismissErrorDialog);
        alert.show();
    }

    /**
     * Enabled buttons get a black tint and disabled ones the light background tint, so the tint is
     * the only visual sign of state. Remove also needs a selected comment, so with canEdit true,
     * certified false and nothing selected, add is on and remove is off.
     */
    private void updateButtons() {
        try {
            if(canEdit && !certified) {
                addButton.setEnabled(true);
                addButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                if(selectedComment != null) {
                    removeButton.setEnabled(true);
                    removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                    removeButton.setEnabled(false);
                }
            } else {
                addButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                addButton.setEnabled(false);
                removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
                removeButton.setEnabled(false);
            }
        } catch(Exception e) {
            // If tinting fails, remove is still forced off so it cannot act on an unknown
            // selection.
            Log.e(logTag, e.getMessage(), e);
            removeButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
            removeButton.setEnabled(false);
        }
    }

    /**
     * Empties the text view when nothing is selected, so no text from a removed or deselected
     * comment stays on screen.
     */
    private void updateCommentText() {
        try {
            if(selectedComment != null) {
                commentText.setText(selectedComment.getComment());
            } else {
                commentText.setText("");
            }
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Saves a comment from the add dialog in the background and, on success, shows it as the
     * selected comment.
     */
    private void addComment(FlightCommentDTO comment) {
        try {
            if(canEdit && !certified) {
                // Any save still in progress is cancelled before a new one is started.
                if(addTask != null) {
                    addTask.cancel();
                    addTask = null;
                }
                addTask = new ProgressTask(getActivity(), progressBar, false) {

                    FlightCommentDTO savedComment = null;

                    // Taken when the task is built: a comment with no oid is new and gets appended
                    // to the list after saving; one with an oid is already in the list and is only
                    // reselected.
                    boolean isExisting = comment.getOid() != null;

                    @Override
                    protected void doInBackground() throws Exception {
                        savedComment = FlightCommentRepository.getInstance().saveDto(false, comment);
                    }

                    @Override
                    protected void onError(Exception e) {
                        // A failed save leaves savedComment null, which makes applyResult show the
                        // error dialog instead of updating the list.
                        savedComment = null;
                    }

                    private void applyResult() {
                        if(savedComment != null) {
                            if(!isExisting) {
                                adapter.add(savedComment);
                            }
                            adapter.setSelectedItem(savedComment);
                            selectedComment = savedComment;
                            adapter.notifyDataSetChanged();
                            updateCommentText();
                            updateButtons();
                            // Closes the comment dialog after a successful save, and only when
                            // isAdded() reports it as open.
                            if(addCommentHelper.isAdded()) {
                                addCommentHelper.dismiss();
                            }
                            Toast.makeText(getActivity(), com.torratia.j_imsmobile.R.string.comment_added, Toast.LENGTH_SHORT).show();
                        } else {
                            showLoadError();
                        }
                    }

                    @Override
                    protected void onFinished() {
                        try {
                            if(AppHolder.getInstance().isLifecycleReady(getActivity())) {
                                getActivity().runOnUiThread(this::applyResult);
                            }
                        } catch(Exception e) {
                            Log.e(logTag, e.getMessage(), e);
                        } finally {
                            super.onFinished();
                        }
                    }
                };
            }
            addTask.execute();
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Swipe-to-refresh handler; it loads without stamping the refresh time first, unlike
     * reloadComments.
     */
    private void onRefresh() {
        loadComments();
    }

    private void onAddCommentClicked(View v) {
        addCommentHelper.show(getChildFragmentManager(), logTag);
    }

    /**
     * Positive button of the remove confirmation: starts the delete, then closes the dialog.
     */
    private void confirmRemove(DialogInterface dialog, int which) {
        removeComment();
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Asks for confirmation before removing; only the positive button reaches removeComment.
     */
    private void showRemoveConfirm(View v) {
        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        alert.setTitle(getString(com.torratia.j_imsmobile.R.string.remove_comment_title));
        alert.setMessage(getString(com.torratia.j_imsmobile.R.string.remove_comment_msg));
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(com.torratia.j_imsmobile.R.string.cancel), FlightCommentFragment::dismissDialog);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(com.torratia.j_imsmobile.R.string.confirm), this::confirmRemove);
        alert.show();
    }

    private static void dismissErrorDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Fetches every comment whose flightOid equals the current flight's oid and replaces the list
     * contents with them.
     */
    private void loadComments() {
        try {
            if(canView) {
                if(loadTask != null) {
                    loadTask.cancel();
                    loadTask = null;
                }
                // Starting a new load first cancels the previous one, so rapid refreshes never
                // leave two loads in flight.
                loadTask = new ProgressTask(getActivity(), progressBar, false) {

                    List<FlightCommentDTO> comments;

                    @Override
                    protected void doInBackground() throws Exception {
                        List<DTOFilter> filters = new ArrayList<>();
                        DTOFilter flightFilter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", FlightCommentDTO.class);
                        flightFilter.setParamOne(flight.getOid());
                        filters.add(flightFilter);
                        comments = FlightCommentRepository.getInstance().selectList(-1L, "oid", null, null, filters);
                    }

                    private void applyResult() {
                        // The adapter is cleared before refilling, so comments deleted elsewhere
                        // disappear on the next load.
                        adapter.clear();
                        if(comments != null && comments.size() > 0) {
                            adapter.addAll(comments);
                            // The previous selection is kept only if an equal comment is still in
                            // the new list; selectedComment is then read back from the adapter so
                            // both agree.
                            if(comments.contains(selectedComment)) {
                                adapter.setSelectedItem(selectedComment);
                            }
                            selectedComment = (FlightCommentDTO) adapter.getSelectedItem();
                        }
                        adapter.notifyDataSetChanged();
                        updateCommentText();
                        updateButtons();
                        // Ends the pull-to-refresh spinner once results are applied.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onFinished() {
                        try {
                            // The result is posted to the UI thread only while the host is
                            // lifecycle-ready; super.onFinished runs in finally even if posting
                            // throws.
                            if(AppHolder.getInstance().isLifecycleReady(getActivity())) {
                                getActivity().runOnUiThread(this::applyResult);
                            }
                        } catch(Exception e) {
                            Log.e(logTag, e.getMessage(), e);
                        } finally {
                            super.onFinished();
                        }
                    }

                    @Override
                    protected void onSuccess() {
                        super.onSuccess();
                        // Stamps the time of a successful load; onResume measures the first refresh
                        // delay from this value.
                        AppHolder.getInstance().putLongValueForClass(FlightCommentFragment.class, System.currentTimeMillis());
                    }
                };
                loadTask.execute();
            } else {
                // Without view permission nothing loads, but the spinner is still stopped so a
                // swipe does not leave it spinning.
                refreshLayout.setRefreshing(false);
            }
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Stamps the current time before loading, so the stamp is set even if the load fails; a
     * successful load stamps it again.
     */
    private void reloadComments() {
        AppHolder.getInstance().putLongValueForClass(FlightCommentFragment.class, System.currentTimeMillis());
        loadComments();
    }

    /**
     * Deletes the selected comment in the background and drops it from the list when the
     * repository reports success.
     */
    private void removeComment() {
        try {
            if(canEdit) {
                if(removeTask != null) {
                    removeTask.cancel();
                    removeTask = null;
                }
                removeTask = new ProgressTask(getActivity(), progressBar, false) {

                    private boolean removed;

                    @Override
                    protected void doInBackground() throws Exception {
                        // Returns the repository's result; a false result or an exception leaves
                        // the list and the selection unchanged, with no error shown.
                        removed = FlightCommentRepository.getInstance().deleteEntity(selectedComment);
                    }

                    @Override
                    protected void onError(Exception e) {
                        // removed is reset after the base handling so an exception never counts as
                        // a delete.
                        super.onError(e);
                        removed = false;
                    }

                    private void applyResult() {
                        if(removed) {
                            adapter.remove(selectedComment);
                            adapter.notifyDataSetChanged();
                            selectedComment = null;
                            updateCommentText();
                            updateButtons();
                            Toast.makeText(getActivity(), com.torratia.j_imsmobile.R.string.comment_removed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFinished() {
                        try {
                            if(AppHolder.getInstance().isLifecycleReady(getActivity())) {
                                getActivity().runOnUiThread(this::applyResult);
                            }
                        } catch(Exception e) {
                            Log.e(logTag, e.getMessage(), e);
                        } finally {
                            super.onFinished();
                        }
                    }
                };
            }
            removeTask.execute();
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Permissions are read each time the view is created; if reading them throws, canView and
     * canEdit keep their earlier values, which start as false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            canView = AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_COMMENT", "FLIGHTWATCHAPP", "CYSANOR");
            canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", "FLIGHTWATCHAPP", "CYSANOR");
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
        return inflater.inflate(com.torratia.j_imsmobile.R.layout.fragment_flight_comment, container, false);
    }

    /**
     * Stops all pending work when the fragment leaves the foreground, so no result is posted to a
     * paused screen and the timer stops firing.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if(loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }
            if(addTask != null) {
                addTask.cancel();
                addTask = null;
            }
            if(removeTask != null) {
                removeTask.cancel();
                removeTask = null;
            }
            if(refreshTimer != null) {
                // purge drops cancelled tasks from the queue and cancel then ends the timer
                // thread; this timer cannot be scheduled again afterwards.
                refreshTimer.purge();
                refreshTimer.cancel();
            }
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume, which also stamps the load time read just below.
            reloadComments();
            // The getVersionCode() value is used here as a period in seconds; when it is zero or
            // less no periodic refresh is scheduled.
            if(AppHolder.getInstance().getVersionCode() > 0) {
                // Wait only for the rest of the interval since the last recorded load
                long delay = 0;
                // Example: with a value of 30 and a stamp 12 seconds old, delay is 30000 - 12000 =
                // 18000 ms; a stamp older than 30 seconds gives a negative delay, which is set to
                // 0 below.
                if(AppHolder.getInstance().getLongValueForClass(FlightCommentFragment.class) > 0) {
                    delay = AppHolder.getInstance().getVersionCode() * 1000
                            - (System.currentTimeMillis() - AppHolder.getInstance().getLongValueForClass(FlightCommentFragment.class));
                }
                if(delay <= 0) {
                    delay = 0;
                }
                // A cancelled Timer cannot be scheduled again, so each resume creates a new one
                // after onPause cancelled the last.
                refreshTimer = new Timer();
                // The same value times 1000 gives the repeat period in milliseconds, so with 30 a
                // reload is attempted every 30 seconds.
                refreshTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // run executes on the timer thread, so the reload is posted to the UI
                        // thread, and only while the fragment still has an activity and the day
                        // filter is today.
                        if(dayFilter != null && DateUtils.formatDate(dayFilter.getTime()).equals(DateUtils.formatDate(new Date()))) {
                            android.app.Activity activity = getActivity();
                            if(activity != null) {
                                activity.runOnUiThread(() -> reloadComments());
                            }
                        }
                    }
                }, delay, AppHolder.getInstance().getVersionCode() * 1000);
            }
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * Looks up the views, reads the flight context and wires the listeners; any exception is
     * logged and leaves the views found after that point unset.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            refreshLayout = (SwipeRefreshLayout) view.findViewById(com.torratia.j_imsmobile.R.id.pull_to_refresh_delay);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            // The flight and its certified flag come from shared values stored under the CysaNor
            // key, not from arguments, so another screen must have stored them.
            flight = (FlightDTO) AppHolder.getInstance().getStoredValue(CysaNorFragment.getCysaNorKey(), "flightDTO");
            dayFilter = (Calendar) getArguments().getSerializable("dayCalendarFilter");
            certified = (Boolean) AppHolder.getInstance().getStoredValue(CysaNorFragment.getCysaNorKey(), "flightCertified");
            progressBar = getActivity().findViewById(com.torratia.j_imsmobile.R.id.main_progress_bar);
            commentList = view.findViewById(com.torratia.j_imsmobile.R.id.lsv_flight_comment);
            // The adapter receives this fragment as a listener, so list taps come back through
            // onItemSelected2.
            adapter = new FlightCommentAdapter(getActivity(), commentList, flight);
            commentList.setAdapter(adapter);
            adapter.addListener(this);
            commentText = view.findViewById(com.torratia.j_imsmobile.R.id.txv_comment);
            addButton = view.findViewById(com.torratia.j_imsmobile.R.id.ibt_add_comment);
            // The dialog is built with the add button and this fragment, which is how a finished
            // comment reaches onItemSelected2 and then addComment.
            addCommentHelper = new CommentDialog(getActivity(), addButton, this, flight);
            addButton.setOnClickListener(this::onAddCommentClicked);
            removeButton = view.findViewById(com.torratia.j_imsmobile.R.id.ibt_remove_comment);
            // Runs before any load so the text and buttons start out consistent with an empty
            // selection.
            updateCommentText();
            updateButtons();
            removeButton.setOnClickListener(this::showRemoveConfirm);
        } catch(Exception e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * No-op; the selection is tracked only through onItemSelected2.
     */
    @Override
    public void onSelectionCleared(AdapterView view, View view1, int position) {
    }

    @Override
    public void onItemSelected2(AdapterView view, View view1, PersistentDTO dto, int position, int sourceId) {
        // sourceId tells the two callers apart: the add button's id carries a comment to save, and
        // the list's id carries the tapped comment.
        switch(sourceId) {
            case com.torratia.j_imsmobile.R.id.ibt_add_comment: {
                try {
                    // Any other DTO type sent with the add button's id is ignored.
                    if(dto instanceof FlightCommentDTO) {
                        addComment((FlightCommentDTO) dto);
                    }
                } catch(Exception e) {
                    Log.e(logTag, e.getMessage(), e);
                }
                break;
            }
            case com.torratia.j_imsmobile.R.id.lsv_flight_comment: {
                try {
                    // A DTO that is not a FlightCommentDTO makes this cast throw; the exception is
                    // logged and the selection stays as it was.
                    selectedComment = (FlightCommentDTO) dto;
                    updateCommentText();
                    updateButtons();
                } catch(Exception e) {
                    Log.e(logTag, e.getMessage(), e);
                }
                break;
            }
        }
    }

    /**
     * No-op; multi-position selection changes are not used by this screen.
     */
    @Override
    public void onSelectionChanged(AdapterView view, View view1, List positions, int typeId) {
    }

}
