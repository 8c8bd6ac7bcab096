/*
 * Helpers that build tasks already completed with a result or an exception, and that block the
 * calling thread until a task completes. await returns the result, or throws ExecutionException
 * wrapping the task's exception.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

import androidx.core.util.Preconditions;

/**
 * Utility functions for the Task API
 */
public final class TaskUtils {
    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        TaskImpl<ResultT> taskCompletionSource = new TaskImpl<ResultT>();
        taskCompletionSource.setResult(result);
        return taskCompletionSource;
    }

    public static <ResultT> ResultT await(Task<ResultT> task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotNull(task, "Task must not be null");
        // A completed task is read directly, without registering a listener.
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        BlockingCompletionListener blockingCompletionListener = new BlockingCompletionListener();
        // If the task completes between the isComplete check and this call, the add methods drain
        // at once, so the latch is still released.
        waitForCompletion(task, blockingCompletionListener);
        // Blocks until another thread completes the task; calling this on the thread that must
        // complete the task never returns.
        blockingCompletionListener.await();
        return getResultOrThrow(task);
    }

    /**
     * Creates a failed Task.
     *
     * @param exception The Exception that caused the Task to fail.
     */
    public static <ResultT> Task<ResultT> forException(Exception exception) {
        TaskImpl<ResultT> taskCompletionSource = new TaskImpl<ResultT>();
        taskCompletionSource.setException(exception);
        return taskCompletionSource;
    }

    private static <ResultT> ResultT getResultOrThrow(Task<ResultT> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            // A failed task's exception becomes the cause of the ExecutionException.
            throw new ExecutionException(task.getException());
        }
    }

    private static void waitForCompletion(Task<?> task, BlockingCompletionListener blockingCompletionListener) {
        // The direct executor releases the latch on the completing thread, so the waiting thread
        // does not depend on the main thread being free.
        task.addOnSuccessListener(TaskExecutors.DIRECT_EXECUTOR, blockingCompletionListener);
        task.addOnFailureListener(TaskExecutors.DIRECT_EXECUTOR, blockingCompletionListener);
    }

}
