/*
 * A Task whose result, exception and complete flag are set once under a lock, with a ListenerQueue
 * of completion callbacks. Each add method enqueues a callback and then drains if the task is
 * already complete, so late listeners still run. Each set method marks the task complete under the
 * lock and then drains outside it, so no callback runs while the lock is held. continueWith chains
 * a new TaskImpl that is completed from a queued callback.
 */
package app.tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

import androidx.core.util.Preconditions;

final class TaskImpl<ResultT> extends Task<ResultT> {
    /**
     * Guards result, exception and complete; the listener queue has its own lock.
     */
    private final Object lock = new Object();
    private final ListenerQueue<ResultT> listeners;
    private ResultT result;
    private Exception exception;
    /**
     * Becomes true in exactly one set call and is never reset, so later set calls throw and try
     * calls return false.
     */
    private boolean complete;

    TaskImpl() {
        listeners = new ListenerQueue<ResultT>();
    }

    private final void checkComplete() {
        Preconditions.checkState(complete, "Task is not yet complete");
    }

    private final void checkNotComplete() {
        Preconditions.checkState(!complete, "Task is already complete");
    }

    /**
     * Only complete is checked under the lock; the drain runs after the lock is released.
     */
    private final void notifyListenersIfComplete() {
        synchronized (lock) {
            if (!complete) return;
        }
        listeners.drain(this);
    }

    @Override
    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        // The handler ignores successful tasks, so a caller registering both handlers gets exactly
        // one callback.
        var failureCallbackHandler = new FailureCallbackHandler<ResultT>(executor, listener);
        listeners.add(failureCallbackHandler);
        notifyListenersIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        var successCallbackHandler = new SuccessCallbackHandler<ResultT>(executor, listener);
        listeners.add(successCallbackHandler);
        notifyListenersIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnSuccessListenerOnMainThread(OnSuccessListener<? super ResultT> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD_EXECUTOR, listener);
    }

    @Override
    public final Task<ResultT> addListener(Executor executor, tasks.TaskListener listener) {
        Executor wrapped = tasks.TaskExecutors.wrapExecutor(executor);
        listeners.add(task -> wrapped.execute(() -> listener.onComplete(task)));
        notifyListenersIfComplete();
        return this;
    }

    /**
     * The returned task completes with what the continuation returns, or fails with what it
     * throws; a RuntimeExecutionException from reading a failed task gives its cause.
     */
    @Override
    public final <ContinuationResultT> Task<ContinuationResultT> continueWith(Executor executor,
            tasks.Continuation<ResultT, ContinuationResultT> continuation) {
        TaskImpl<ContinuationResultT> next = new TaskImpl<ContinuationResultT>();
        Executor wrapped = tasks.TaskExecutors.wrapExecutor(executor);
        // The continuation receives the source task itself, whether it succeeded or failed, and is
        // run by the wrapped executor.
        listeners.add(task -> wrapped.execute(() -> {
            try {
                next.setResult(continuation.apply(task));
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        notifyListenersIfComplete();
        return next;
    }

    @Override
    public final Exception getException() {
        Exception currentException;
        synchronized (lock) {
            currentException = exception;
        }
        return currentException;
    }

    @Override
    public final ResultT getResult() {
        // Throws IllegalStateException before completion and RuntimeExecutionException, wrapping
        // the stored exception, after a failure.
        synchronized (lock) {
            checkComplete();
            if(exception != null) {
                throw new RuntimeExecutionException(exception);
            } else {
                return result;
            }
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }


    /** These tasks have no cancellation. */
    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Success means the task is complete and the stored exception is null, not that
            // setResult was called.
            return complete && exception == null;
        }
    }

    public final void setResult(ResultT result) {
        synchronized (lock) {
            // Completing twice throws IllegalStateException; trySetResult returns false instead.
            checkNotComplete();
            complete = true;
            this.result = result;
        }
        listeners.drain(this);
    }

    public final boolean trySetResult(ResultT result) {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            this.result = result;
        }
        listeners.drain(this);
        return true;
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        listeners.drain(this);
    }

    public final boolean trySetException(Exception exception) {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            this.exception = exception;
        }
        listeners.drain(this);
        return true;
    }
}
