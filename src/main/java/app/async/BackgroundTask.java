package app.async;

import android.content.Context;
import android.util.Log;

import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is a one-shot frame for defining asynchronous work outside the UI thread. It calls {@link #onPreExecute()}, {@link #onSuccess()} and
 * {@link #onCancelled()} methods to signal state transitions. {@link #doInBackground()} contains the worker code. It can be cancelled via {@link #cancel()}
 * which leads to {@link #onCancelled()} if no error occurs. After the computation has finished the
 * {@link #onFinished()} method is called in any case, independently of the outcome of the calculation.
 */
public abstract class BackgroundTask extends TimerTask {

    private static final String TAG = BackgroundTask.class.getSimpleName();

    private Context context;
    private Exception exception;

    /**
     * Set by execute and cleared by cancel. Null means the task was never started through execute
     * or has been cancelled.
     */
    private TaskThread thread;
    /**
     * Never reset. Once it is set, every later run goes from the first checkCancelled straight to
     * onCancelled.
     */
    private AtomicBoolean cancelled;
    private AtomicBoolean running;

    public BackgroundTask(Context context) {
        UUID.randomUUID();
        this.context = context;
        this.cancelled = new AtomicBoolean(false);
        this.running = new AtomicBoolean(false);
    }

    /**
     * Blocks until the task completes, same behaviour as the Thread::Join()
     *
     * @param timeout the maximum time to wait 0 for eternity
     * @param unit    the time unit of the timeout argument
     * @return true once the worker has ended; false after a timeout, an interruption or a cancel
     */
    public boolean awaitCompletion(long timeout, TimeUnit unit) {
        // A local copy is taken because cancel may null the field. After cancel this returns
        // without waiting.
        TaskThread thread = this.thread;
        if (null == thread) {
            return false;
        }
        // Joins the worker itself, and a timeout of 0 waits forever. Interruption and other errors
        // are only logged; the result tells a timeout from completion.
        synchronized (thread) {
            try {
                if (thread.isAlive()) {
                    thread.join(unit.toMillis(timeout));
                }
            } catch (Throwable th) {
                Log.e(TAG, th.getMessage(), th);
            }
        }
        return !thread.isAlive();
    }

    /**
     * throws {@link InterruptedException} when {@link #cancel} has been called. This
     * method returns fast if not cancelled. Only callable from worker thread.
     * Subclasses should periodically check if {@link InterruptedException} has been thrown before
     * performing expensive tasks.
     *
     * @throws InterruptedException when the task has been cancelled or the worker thread interrupted
     */
    protected final void checkCancelled() throws InterruptedException {
        // A null thread allows the check when run is called directly, for example by a Timer, and
        // not through execute.
        if (null == this.thread || Thread.currentThread() == this.thread) {
            // Thread.interrupted clears the interrupt status, so the state is copied into
            // cancelled to keep later checks failing.
            if (Thread.interrupted() || cancelled.get()) {
                this.cancelled.set(true);
                InterruptedException exception = new InterruptedException();
                throw exception;
            }
        } else {
            throw new IllegalStateException("this method can only be called in the worker thread (i.e. during execute)");
        }
    }

    @Override
    public final boolean cancel() {
        // super.cancel only affects scheduling on a Timer. Its result says nothing about whether
        // the worker was stopped.
        boolean result = super.cancel();

        try {
            this.cancelled.set(true);

            if (null != this.thread) {
                // The interrupt wakes blocking calls in doInBackground. Clearing the field stops
                // awaitCompletion from waiting on this thread.
                this.thread.interrupt();
                this.thread = null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return result;
    }

    public Context getContext() {
        return context;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Called when an unexpected error occurs during {@link #onPreExecute}, {@link #doInBackground}
     * or {@link #onSuccess}. Stores the error and logs it.
     *
     * @param ex the unexpected error
     */
    protected void onError(Exception ex) {
        // Only the latest error is kept, and run clears it at the start.
        this.exception = ex;
        Log.e(TAG, ex.getMessage(), ex);
    }

    /**
     * This is the actual do method called inside a worker thread. This should run the complete operation,
     * periodically calling {@link #checkCancelled}. An exception is thrown in case an unexpected error occurs (see description of
     * {@link #onError} for details)
     *
     * @throws Exception on an unexpected error
     */
    protected abstract void doInBackground() throws Exception;


    protected void onPreExecute() {
    }


    /**
     * this executes the do-method inside a worker thread. This call must precede a
     * {@link #cancel()} call since there is no thread created unless this method is called
     */
    public final void execute() {
        if (!running.get()) {
            this.thread = new TaskThread(this);
            this.thread.start();
        }
    }

    /**
     * Runs inside the worker thread. This is a frame for calling {@link #onPreExecute()},
     * {@link #checkCancelled()}, {@link #doInBackground()}, {@link #onSuccess()}, {@link #onCancelled()},
     * {@link #onError(Exception)} and finally {@link #onFinished()}.
     */
    @Override
    public final void run() {
        try {
            running.set(true);

            try {
                // Cleared on each run so that an earlier run's error does not reach this run's
                // onFinished.
                this.exception = null;
                onPreExecute();
                // A cancellation before or during onPreExecute skips doInBackground.
                checkCancelled();
                checkCancelled();
				/*
				 Subclasses implement this method and use {@link #checkCancelled()} periodically to stop work in case
				 cancellation is requested.
				 */
                doInBackground();
                // A cancellation that arrives after doInBackground returns still leads to
                // onCancelled and not to onSuccess.
                checkCancelled();
                onSuccess();

            } catch (InterruptedException tie) {
                this.cancelled.set(true);
                onCancelled();

            } catch (Exception ex) {
                onError(ex);
            }

        } finally {

            try {
                onFinished();

            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
                // An exception from onFinished is stored and rethrown. running then stays true, so
                // later execute calls do nothing.
                onError(ex);
                throw ex;

            }
            running.set(false);
        }
    }

    /**
     * Called after {@link #doInBackground()} has completed without cancellation or error.
     */
    protected void onSuccess() {
    }

    /**
     * Subclasses override this method for handling the cancellation of a {@link BackgroundTask}.
     */
    protected void onCancelled() {
    }

    /**
     * Subclasses override this method for executing any action after thread completion, either sucessfully or by
     * exception
     */
    protected void onFinished() {
    }

}
