/*
 * Runs BackgroundTask under Robolectric. The tests check that doInBackground runs off the main
 * looper's thread and that onSuccess and onFinished follow in that order. A second test checks
 * that an exception thrown by the work is stored for getException and that onFinished still runs.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    @Test
    public void runsWorkOnAWorkerThreadThenFinishes() {
        // The AtomicReference carries the worker thread out of the task so the test can compare it
        // after completion.
        AtomicReference<Thread> worker = new AtomicReference<>();
        StringBuilder steps = new StringBuilder();
        BackgroundTask task = new BackgroundTask(RuntimeEnvironment.getApplication()) {
            @Override
            protected void doInBackground() {
                worker.set(Thread.currentThread());
                steps.append("work;");
            }

            @Override
            protected void onSuccess() {
                steps.append("success;");
            }

            @Override
            protected void onFinished() {
                steps.append("finished");
            }
        };
        task.execute();
        // Waits up to five seconds, but its result is not checked, so a timeout only shows up as
        // failed assertions below.
        task.awaitCompletion(5, TimeUnit.SECONDS);

        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertEquals("work;success;finished", steps.toString());
        assertNull(task.getException());
    }

    @Test
    public void anErrorInTheWorkIsKeptAndStillFinishes() {
        IllegalStateException failure = new IllegalStateException("boom");
        // A one-element array gives the anonymous subclass a flag it can set, since captured
        // locals must be effectively final.
        boolean[] finished = {false};
        BackgroundTask task = new BackgroundTask(RuntimeEnvironment.getApplication()) {
            @Override
            protected void doInBackground() {
                throw failure;
            }

            @Override
            protected void onFinished() {
                finished[0] = true;
            }
        };
        task.execute();
        task.awaitCompletion(5, TimeUnit.SECONDS);

        // assertSame requires the very object that was thrown, not a copy or a wrapper.
        assertSame(failure, task.getException());
        assertTrue(finished[0]);
    }
}
