/*
 * A runnable run by a FailureCallbackHandler's executor. Under the owner's lock it passes
 * task.getException() to the owner's listener, and it skips the call when that listener is null.
 */
package app.tasks;

/** Runnable that notifies a failure callback.
 */
final class FailureNotifyRunnable implements Runnable {
    final FailureCallbackHandler owner;
    final Task task;

    FailureNotifyRunnable(FailureCallbackHandler owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if(owner.listener != null) {
                owner.listener.onFailure(task.getException());
            }
        }
    }
}
