package app.tasks;

/**
 * A way to manually create a {@link Task} and fill it with a result or exception.
 *
 * @param <ResultT> The result type for the {@link Task}.
 */
@SuppressWarnings("unused")
public final class TaskCompletionSource<ResultT> {

    /**
     * The single task returned by getTask; every setter below completes this same instance.
     */
    private final TaskImpl<ResultT> taskImpl = new TaskImpl<ResultT>();

    /**
     * @param result The result to be set on the {@link Task}
     */
    public final void setResult(ResultT result) {
        // Fails if the task is already complete; use trySetResult when a race is possible.
        taskImpl.setResult(result);
    }

    /**
     * @param exception The exception to be set on the {@link Task}
     */
    public final void setException(Exception exception) {
        // Fails if the task is already complete; use trySetException when a race is possible.
        taskImpl.setException(exception);
    }

    /**
     * @return The {@link Task} that this {@link TaskCompletionSource} is controlling
     */
    public final Task<ResultT> getTask() {
        return this.taskImpl;
    }

    /**
     * Sets the given exception only if the Task is not already complete.
     *
     * @param exception The exception to set on the task.
     */
    public final void trySetException(Exception exception) {
        // The boolean telling whether this call won is discarded here.
        taskImpl.trySetException(exception);
    }

    /**
     * Sets the given result only if the Task is not already complete.
     *
     * @param result The result to set on the task.
     */
    public final void trySetResult(ResultT result) {
        // The boolean telling whether this call won is discarded here.
        taskImpl.trySetResult(result);
    }
}
