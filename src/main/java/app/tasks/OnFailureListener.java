package app.tasks;

/** Listens for a Task to fail.
 */
@SuppressWarnings("unused")
public interface OnFailureListener {

    /**
     * Called when the Task has failed.
     *
     * @param e The exception thrown.
     */
    void onFailure(Exception e);
}
