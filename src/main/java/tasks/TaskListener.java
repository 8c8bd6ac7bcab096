package tasks;

public interface TaskListener<TResult> {
    /**
     * Called once the task has completed, whether it succeeded or failed.
     */
    void onComplete(Task<TResult> task);
}
