/*
 * Adds UI feedback around the worker frame. Before the work starts, it shows a progress bar on the
 * UI thread. It can also block touches on the window and show a loading toast. After the work
 * ends, it hides the bar, lifts the touch block and shows a toast. The context handed to the
 * parent is the activity, and every UI step casts it back to Activity, so it must be one. Both UI
 * steps are posted with runOnUiThread because onPreExecute and onFinished run on the worker
 * thread.
 */
package app.async;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torratia.j_imsmobile.application.AppHolder;

public abstract class ProgressTask extends BackgroundTask {
    private static final String TAG14 = ProgressTask.class.getSimpleName();

    private ProgressBar progressBar;
    private boolean blockWindow;
    private String loadingMessage;
    private String errorMessage;

    /**
     * Defaults to blocking the window, with no loading or error message.
     */
    public ProgressTask(Activity activity, ProgressBar progressBar) {
        this(activity, progressBar, true, null, null);
    }

    public ProgressTask(Activity activity, ProgressBar progressBar, boolean blockWindow) {
        this(activity, progressBar, blockWindow, null, null);
    }

    public ProgressTask(Activity activity, ProgressBar progressBar, boolean blockWindow,
                        String loadingMessage, String errorMessage) {
        super(activity);
        this.progressBar = progressBar;
        this.blockWindow = blockWindow;
        this.loadingMessage = loadingMessage;
        this.errorMessage = errorMessage;
    }

    /**
     * The call only posts the work, so the worker may begin doInBackground before the bar is
     * actually visible.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // setting visibility cannot be done in a non ui thread
        ((Activity) getContext()).runOnUiThread(() -> {
           showProgress();
        });
    }

    private void showProgress() {
        // Passing FLAG_NOT_TOUCHABLE as both value and mask turns on just that bit and leaves the
        // other window flags as they were; hideProgress clears the same bit.
        if (blockWindow) {
            ((Activity) getContext()).getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCHABLE,
                    LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // A null message and an empty one both skip the toast.
        if (null != loadingMessage && !loadingMessage.isEmpty()) {
            Toast.makeText(getContext(), loadingMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hiding runs only when AppHolder reports the activity as lifecycle-ready; otherwise the bar
     * and any touch block stay in place. Exceptions here are logged rather than rethrown, and
     * super.onFinished still runs through finally.
     */
    @Override
    protected void onFinished() {
        try {
            AppHolder appHolder = AppHolder.getInstance();
            if (appHolder.isLifecycleReady(((Activity) getContext()))) {
                ((Activity) getContext()).runOnUiThread(() -> {
                    hideProgress();
                });
            }
        } catch (Exception e) {
            Log.e(TAG14, e.getMessage(), e);
        } finally {
            super.onFinished();
        }
    }

    private void hideProgress() {
        if (blockWindow) {
            ((Activity) getContext()).getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        progressBar.setVisibility(View.GONE);
        if (null == getException()) {
            if (null != errorMessage && !errorMessage.isEmpty()) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (null != errorMessage && !errorMessage.isEmpty()) {
                // tint the toast red to mark the error
                Toast toast = Toast.makeText(((Activity) getContext()),
                        getException().getMessage(), Toast.LENGTH_LONG);
                // toast.getView may return null, in which case the toast is shown without the
                // tint.
                View view = toast.getView();
                if (null != view) {
                    view.setBackgroundColor(((Activity) getContext()).getResources()
                            .getColor(android.R.color.holo_red_light));
                    view.setAlpha(0.8f);
                }
                toast.show();
            }
        }
    }

}
