package app.tasks;

/**
 * Internal callback queued by TaskImpl; each queued listener is polled and invoked at most once.
 */
interface OnCompleteListener<ResultT> {

    /**
     * Called when the Task has completed.
     *
     * @param task The Task that has completed.
     */
    void onComplete(Task<ResultT> task);
}
