/*
 * A runnable run by a SuccessCallbackHandler's executor. Under the owner's lock it passes
 * task.getResult() to the owner's listener; it is only created for successful tasks, so getResult
 * does not throw here.
 */
package app.tasks;

/** Notifies a success listener.
 */
final class SuccessNotifyRunnable implements Runnable {
    final SuccessCallbackHandler owner;
    final Task task;

    SuccessNotifyRunnable(SuccessCallbackHandler owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if(owner.listener != null) {
                owner.listener.onSuccess(task.getResult());
            }
        }
    }
}
