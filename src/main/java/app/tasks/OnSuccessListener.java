package app.tasks;

/** Listens for a Task to succeed and provides the result
 */
public interface OnSuccessListener<ResultT> {

    /**
     * Called when the Task has succeeded.
     *
     * @param result The result received.
     */
    void onSuccess(ResultT result);
}
