/*
 * A CountDownLatch of one that either success or failure releases, so await returns once the task
 * completes either way; TaskUtils.await registers it for both.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

final class BlockingCompletionListener implements OnSuccessListener, OnFailureListener {
    private final CountDownLatch latch = new CountDownLatch(1);

    public final void onSuccess(Object result) {
        latch.countDown();
    }

    public final void onFailure(Exception exception) {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }
}
