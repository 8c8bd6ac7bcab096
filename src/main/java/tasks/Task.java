/*
 * Abstract handle to work that produces a TResult. Callers query its state, read its result or
 * exception, attach listeners, and chain Continuations on a chosen Executor.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult>{

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation);



    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addListener(Executor executorWrapper, TaskListener listener);
}
