/*
 * A completion listener that acts only on tasks that did not succeed. It hands a
 * FailureNotifyRunnable to its executor, and that runnable calls the OnFailureListener with the
 * task's exception. Successful tasks are ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** Handles callbacks for errors - used to listen for failures.
 */
final class FailureCallbackHandler<ResultT> implements OnCompleteListener<ResultT> {
    final Object lock = new Object();
    final OnFailureListener listener;
    private final Executor executor;

    public FailureCallbackHandler(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if(listener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifyRunnable(this, task));
        }
    }
}
