/*
 * Posts each runnable to a Handler on the main Looper, so it always runs later on the main thread,
 * even when posted from it.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executes on the main thread
 */
final class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
