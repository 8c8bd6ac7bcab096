/*
 * Shows progress in a horizontal ProgressDialog that onCreateDialog builds from the title, message
 * and indeterminate flag stored on the fragment. Callers push progress through
 * updateProgressWithMessage, which reaches the dialog through getDialog, so updates only take
 * effect once the dialog exists. Cancelling the dialog calls the optional CancelListener.
 */
package app.gartania;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog to display Progress
 */
public class ProgressDialogFragment extends DialogFragment {


    private final static String TAG = ProgressDialogFragment.class.getSimpleName();

    private Context context;
    private String title;
    private String message;
    private CancelListener listener;
    private boolean indeterminate;

    /**
     * Needed so the framework can recreate the fragment. Fields then stay null, and the null
     * checks in getContext and onCreateDialog fall back to defaults.
     */
    public ProgressDialogFragment() {
        super();
    }

    public ProgressDialogFragment(final Context context, final String title, final String message, final CancelListener listener) {
        super();
        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        // Falls back to the host's context when none was passed in, as with the no-argument
        // constructor.
        return this.context != null ? this.context : super.getContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog progressDialog = new ProgressDialog(this.getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setProgress(0);
        progressDialog.setIndeterminate(this.indeterminate);
        // Title and message are only applied when set, so the dialog's own defaults stay in place
        // otherwise.
        if (this.title != null) {
            progressDialog.setTitle(this.title);
        }
        if (this.message != null) {
            progressDialog.setMessage(this.message);
        }
        return progressDialog;
    }

    /**
     * Takes effect when the dialog is built, so it is called before show.
     */
    public void setIndeterminate(final boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public void updateProgress(final int currentProgress, final int maxProgress){
        try {
            // A null message keeps the dialog's current message.
            this.updateProgressWithMessage(currentProgress, maxProgress, null);
        }
        catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is optional and runs before the fragment's own cancel handling.
        if(listener != null){
            listener.onCancelled();
        }
        super.onCancel(dialog);
    }

    public void updateProgressWithMessage(final int currentProgress, final int maxProgress, final String message) {
        try {
            final Dialog dialog = this.getDialog();
            // Before the dialog is created, getDialog returns null, so the instanceof check fails
            // and the update is skipped.
            if (dialog instanceof ProgressDialog) {
                ((ProgressDialog) dialog).setMax(maxProgress);
                ((ProgressDialog) dialog).setProgress(currentProgress);
                if (message != null) {
                    ((ProgressDialog) dialog).setMessage(message);
                }
            }
        } catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public interface CancelListener{
        void onCancelled();
    }
}
