/*
 * Tests TaskCompletionSource and its Task. Completing with a result or an exception runs the
 * success or failure listener, then the completion listener, and feeds a continueWith
 * continuation. Listeners run on a direct executor and record into calls, so their order and count
 * can be asserted right after the completion call.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class TaskCompletionSourceTest {
    /**
     * Runs each listener on the completing thread, so no looper idling is needed for these.
     */
    private final Executor direct = TaskExecutors.DIRECT_EXECUTOR;
    private final List<String> calls = new ArrayList<>();

    private <T> void listen(Task<T> task) {
        task.addOnSuccessListener(direct, result -> calls.add("success " + result));
        task.addOnFailureListener(direct, e -> calls.add("failure " + e.getMessage()));
        // The assertions expect the success or failure entry before the completion entry.
        task.addListener(direct, t -> calls.add("complete " + t.isSuccessful()));
    }

    @Test
    public void aResultRunsTheSuccessAndCompletionListenersAndTheContinuation() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source.getTask());
        tasks.Task<Integer> length = source.getTask().continueWith(direct, task -> task.getResult().length());
        // Nothing runs before the source completes.
        assertTrue(calls.isEmpty());

        source.setResult("done");
        // A second completion is ignored: the failure listener does not run and the result stays.
        source.trySetException(new IllegalStateException("late"));

        assertEquals(List.of("success done", "complete true"), calls);
        // The continuation maps the result to its length, 4 for the word done.
        assertEquals(Integer.valueOf(4), length.getResult());
        assertEquals("done", source.getTask().getResult());

        // a listener added after completion runs too, here queued on the main thread
        source.getTask().addOnSuccessListenerOnMainThread(result -> calls.add("main " + result));
        // Still two entries, because the main-thread listener is posted rather than run inline and
        // waits until the looper is idled.
        assertEquals(2, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main done", calls.get(2));
    }

    @Test
    public void anExceptionRunsTheFailureAndCompletionListenersAndFailsTheContinuation() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        IllegalStateException failure = new IllegalStateException("boom");
        listen(source.getTask());
        tasks.Task<Integer> length = source.getTask().continueWith(direct, task -> task.getResult().length());

        source.setException(failure);

        assertEquals(List.of("failure boom", "complete false"), calls);
        assertFalse(source.getTask().isSuccessful());
        // The continuation's getResult call fails, and the continued task carries the same
        // exception object.
        assertSame(failure, length.getException());
        try {
            source.getTask().getResult();
            throw new AssertionError("getResult returned for a failed task");
        } catch (RuntimeExecutionException e) {
            assertSame(failure, e.getCause());
        }
    }
}
