package app.tasks;

import java.util.concurrent.Executor;

/**
 * Executors for Tasks
 */
public final class TaskExecutors {

    /**
     * Executor that runs on the main thread.
     */
    public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

    /**
     * Package private executor that runs on the current thread.
     */
    static final Executor DIRECT_EXECUTOR = new DirectExecutor();

}
