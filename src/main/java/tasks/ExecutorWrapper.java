/*
 * Function from one Executor to another, used by TaskExecutors.wrapExecutor.
 */
package tasks;

import java.util.concurrent.Executor;

public interface ExecutorWrapper {
    Executor wrap(Executor executor);

}
