package app.async;

/**
 * Worker thread that runs a {@link BackgroundTask}.
 */
public class TaskThread extends Thread {

    /**
     * The target is normally the BackgroundTask itself, so this thread runs its run method.
     */
    public TaskThread(Runnable target) {
        super(target);
    }

}
