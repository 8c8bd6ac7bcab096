/*
 * The app's task API on top of tasks.Task. It adds listener registration with a chosen executor, a
 * main-thread success shortcut, and reads of the result, the exception and the completion state;
 * TaskImpl implements it.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> extends tasks.Task<ResultT> {
    public abstract Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener);
    public abstract Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener);
    public abstract Task<ResultT> addOnSuccessListenerOnMainThread(OnSuccessListener<? super ResultT> listener);
    public abstract Exception getException();
    public abstract ResultT getResult();

    public abstract boolean isComplete();
    public abstract boolean isSuccessful();
}
