/*
 * Drives a ProgressTask inside the started main activity and checks the UI both while the work is
 * held mid-run and after it ends. During the work the progress bar is visible and the window has
 * FLAG_NOT_TOUCHABLE set. Afterwards the bar is gone, the flag is cleared, and the final message
 * appears as a toast.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class ProgressTaskTest {

    @Test
    public void showsProgressWhileWorkingOffTheMainThreadThenHidesItOnTheMainThread() throws Exception {
        MainActivity activity = Host.startApp();
        ProgressBar bar = activity.findViewById(R.id.main_progress_bar);
        // working tells the test that the worker has started; release keeps the worker inside
        // doInBackground so the in-progress state can be inspected.
        CountDownLatch working = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicReference<Thread> worker = new AtomicReference<>();
        ProgressTask task = new ProgressTask(activity, bar, true, "Loading", "Done") {
            @Override
            protected void doInBackground() throws Exception {
                worker.set(Thread.currentThread());
                working.countDown();
                // The five-second cap lets the worker return even if the test never counts release
                // down.
                release.await(5, TimeUnit.SECONDS);
            }
        };
        task.execute();
        assertTrue(working.await(5, TimeUnit.SECONDS));
        // Runs the work posted to the main looper so that UI changes made there are applied before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);

        release.countDown();
        task.awaitCompletion(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The expected toast text is the last constructor argument.
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }
}
