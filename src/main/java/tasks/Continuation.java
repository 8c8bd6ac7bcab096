/*
 * Callback that maps a Task to a value of another type.
 */
package tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult apply(Task<TResult> task);

}
