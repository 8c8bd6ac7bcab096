package app.tasks;

import java.util.concurrent.Executor;

/** Executes in the thread it is called from
 */
final class DirectExecutor implements Executor {
    /**
     * Runs the listener synchronously, on the thread that completes or drains the task.
     */
    public final void execute(Runnable command) {
        command.run();
    }
}
