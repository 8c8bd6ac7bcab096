/*
 * Checks that the holding console, opened from its own drawer entry, lists its single document. It
 * also checks that downloading it stores the file and starts a viewer for it, as the publish
 * console does. A stub server runs for each test and is stopped after it.
 */
package app.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublishHoldingFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Reuses the console test's reflection to clear FileProvider's cached roots before the app
        // builds a URI in this test's files dir.
        PublishConsoleFragmentTest.forgetFileProviderRoots();
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHoldingConsoleDownloadsItsFile() throws Exception {
        MainActivity activity = Host.startApp();
        Host.login(activity, "anna", "anna-pass");
        Host.drawer(activity, "publish_holding_console");

        ListView documents = (ListView) Host.find(activity, "publish_console_list");
        assertEquals(Host.screen(activity), 1, documents.getAdapter().getCount());
        // With one row in the list, the download button clicked is that row's.
        Host.click(activity, "download_doc");

        File file = new File(activity.getFilesDir(), "documents/holding-newsletter.txt");
        try (InputStream stored = getClass().getResourceAsStream("/stubs/files/holding-newsletter.txt")) {
            // The stored copy must match the stub's resource byte for byte.
            assertArrayEquals(stored.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.torratia.j_imsmobile.provider/documents/holding-newsletter.txt", viewer.getData().toString());
    }
}
