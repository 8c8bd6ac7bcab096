/*
 * Drives the publish console, where the signed-in user lists published documents, filters them by
 * month, downloads them, and marks them viewed or signed. Before each test the setup clears
 * FileProvider's cached roots, starts a stub server and the app, signs in, and opens the console
 * from the drawer. press finds a document's row by oid and clicks one of its buttons, and stored
 * reads the document back through the service to see what the server recorded. The refusal tests
 * check the toast or alert the console shows when a document must be downloaded first or an older
 * one still waits.
 */
package app.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import app.brileno.PublishSessionDocumentService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublishConsoleFragmentTest {

    private StubServer server;
    private MainActivity activity;

    /** FileProvider keeps its roots in a static map, and every Robolectric test has another files dir. */
    static void forgetFileProviderRoots() throws Exception {
        // Reads the private static cache by reflection; clearing it makes the next URI lookup
        // build roots against this test's files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void openPublishConsole() throws Exception {
        // Runs before the app starts, so no root from an earlier test is used here.
        forgetFileProviderRoots();
        server = Host.startServer();
        activity = Host.startApp();
        Host.login(activity, "anna", "anna-pass");
        Host.drawer(activity, "publish_console");
        // a frame lays the filters out with what was loaded, as a screen does before any choice
        Host.waitFor(Duration.ofMillis(100));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ListView documents() {
        return (ListView) Host.find(activity, "publish_console_list");
    }

    /** Clicks a button of the row of the published document with this oid. */
    private void press(long oid, String button) {
        ListView list = documents();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by oid rather than position, since filtering changes which row a document is
            // on.
            if (((PublishSessionDocumentDTO) list.getAdapter().getItem(i)).getOid() == oid) {
                Host.click(activity, button, i);
                return;
            }
        }
        throw new AssertionError("no row of document " + oid + "\n" + Host.screen(activity));
    }

    private static PublishSessionDocumentDTO stored(long oid) throws Exception {
        // Creates a new service for each call, so it reads the server's current copy rather than
        // the row in the list.
        return new PublishSessionDocumentService().findByOid(oid);
    }

    @Test
    public void theDocumentsOfAMonthList() {
        assertEquals(Host.screen(activity), 4, documents().getAdapter().getCount());
        // monthEntries is 0-based and getMonthValue is 1-based, so March, value 3, picks entry 2.
        String thisMonth = activity.getResources().getStringArray(R.array.monthEntries)[LocalDate.now().getMonthValue() - 1];
        Spinner months = (Spinner) Host.find(activity, "month_filter");
        // Chooses the spinner position whose text equals this month's entry.
        for (int i = 0; i < months.getCount(); i++) {
            if (thisMonth.equals(months.getItemAtPosition(i))) {
                Host.choose(activity, "month_filter", i);
            }
        }
        // Of the four documents, oids 3 and 4 fall in this month, in that order.
        assertEquals(Host.screen(activity), 2, documents().getAdapter().getCount());
        assertEquals(3L, ((PublishSessionDocumentDTO) documents().getAdapter().getItem(0)).getOid().longValue());
        assertEquals(4L, ((PublishSessionDocumentDTO) documents().getAdapter().getItem(1)).getOid().longValue());
    }

    @Test
    public void aDownloadStoresTheFileAndOffersItToAViewer() throws Exception {
        press(2, "download_doc");

        // The download lands under documents/ in the app's files dir, with the same bytes as the
        // stub's resource.
        File file = new File(activity.getFilesDir(), "documents/payslip-anna-2.pdf");
        try (InputStream stored = getClass().getResourceAsStream("/stubs/files/payslip-anna-2.pdf")) {
            assertArrayEquals(stored.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.torratia.j_imsmobile.provider/documents/payslip-anna-2.pdf", viewer.getData().toString());
        // Masking keeps only the read-grant bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void viewAndSignChangeTheDocumentsOnTheServer() throws Exception {
        // Signing document 2 sets its sign date on the server.
        press(2, "sign_doc");
        assertNotNull(stored(2).getUserSignDate());
        // once last month's payslip is signed, nothing older waits before this month's notice
        press(4, "view_doc");
        assertNotNull(stored(4).getUserViewDate());
    }

    @Test
    public void signingBeforeADownloadOrPastAnOlderWaitingDocumentIsRefused() throws Exception {
        press(4, "sign_doc");
        // Document 4 has not been downloaded in this test, so signing it is refused with a toast.
        assertEquals(activity.getString(R.string.download_before_sign), ShadowToast.getTextOfLatestToast());

        press(3, "sign_doc");
        assertEquals(activity.getString(R.string.oldest_action_required), ShadowToast.getTextOfLatestToast());
        // The refused sign leaves no sign date on the server.
        assertNull(stored(3).getUserSignDate());
    }

    @Test
    public void aDownloadPastAnOlderWaitingDocumentNamesItsMonth() throws Exception {
        press(3, "download_doc");

        // No viewer is started, because the download is refused.
        assertNull(shadowOf(activity).getNextStartedActivity());
        String thisMonth = activity.getResources().getStringArray(R.array.monthEntries)[LocalDate.now().getMonthValue() - 1];
        // The alert message is the string, a space, this month's name, a space and the current
        // year.
        assertEquals(activity.getString(R.string.oldest_action_required_msg) + " " + thisMonth + " " + LocalDate.now().getYear(),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
