/*
 * Passes executors through a static ExecutorWrapper; the wrapper set here returns each executor
 * unchanged.
 */
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static ExecutorWrapper wrapper = executor -> executor;

    public static Executor wrapExecutor(Executor executor) {
        return wrapper.wrap(executor);
    }
}
