// Stand-in for Play Core, which no registry serves here: only what the app's code calls.
package com.google.android.play.core.tasks;

/** Thrown when the result of a failed task is read; its cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
