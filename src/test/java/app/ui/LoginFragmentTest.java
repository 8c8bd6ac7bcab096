/*
 * Drives the login screen through Host against the StubServer. It checks the three places where
 * the sign-in state shows: the AppHolder singleton, the user id in the drawer header, and which
 * drawer items are enabled or visible. Signing out uses the same login button as signing in. A
 * remembered login is checked by clearing AppHolder and starting a second MainActivity, which must
 * restore the login from stored settings.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.time.Duration;

import app.publish.PublishConsoleFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        activity = Host.startApp();
    }

    @After
    public void stop() {
        server.stop();
    }


    /**
     * The drawer menu is read afresh on each call, so each assertion sees the state after the
     * latest action.
     */
    private Menu menu() {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Shows "USERID" while nobody is signed in, and the user's id afterwards.
     */
    private String headerUser() {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        return ((TextView) navigationView.getHeaderView(0).findViewById(R.id.user_id)).getText().toString();
    }

    @Test
    public void aUserWithEveryPermissionLogsInAndOut() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);
        // Before any sign-in the drawer items exist but are disabled.
        assertFalse(menu().findItem(R.id.publish_console).isEnabled());

        Host.login(activity, "anna", "anna-pass");
        assertEquals("anna", AppHolder.getInstance().getCurrentUser().getUserid());
        assertEquals("anna", headerUser());
        for (int id : new int[]{R.id.audit, R.id.flight_watch, R.id.staff_console, R.id.publish_console,
                R.id.publish_holding_console, R.id.nav_account_settings}) {
            // A user with every right must have all six items enabled; the screen dump is the
            // failure message.
            assertTrue(Host.screen(activity), menu().findItem(id).isEnabled());
        }

        // Clicking the login button while signed in signs out and shows a confirmation toast.
        Host.click(activity, "button_login");
        assertNull(AppHolder.getInstance().getCurrentUser());
        assertEquals("USERID", headerUser());
        assertFalse(menu().findItem(R.id.staff_console).isEnabled());
        // After sign-out the audit item is hidden, not only disabled.
        assertFalse(menu().findItem(R.id.audit).isVisible());
        assertEquals(activity.getString(R.string.logout_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithFewerRightsGetsOnlyTheirItems() {
        Host.login(activity, "marco", "marco-pass");
        assertTrue(menu().findItem(R.id.flight_watch).isEnabled());
        assertFalse(menu().findItem(R.id.staff_console).isEnabled());
        assertFalse(menu().findItem(R.id.publish_holding_console).isEnabled());
    }

    @Test
    public void refusedCredentialsShowTheServersErrorAndKeepTheUserOut() {
        Host.login(activity, "anna", "wrong");
        assertNull(AppHolder.getInstance().getCurrentUser());
        // The toast carries the server's status code and message text as received.
        assertEquals("Error code:401: Wrong user, company or password", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.find(activity, "user_login").isEnabled());
        assertEquals("USERID", headerUser());
    }

    @Test
    public void aRememberedLoginIsInAppHolderAtTheNextStart() {
        // Position 1 selects the second company through Spinner.setSelection, and the checkbox
        // asks for the login to be remembered.
        Host.choose(activity, "company_login", 1);
        Host.click(activity, "checkbox_login");
        Host.login(activity, "anna", "anna-pass");

        // The in-memory values are cleared first, so the asserts below can pass only if the
        // restart reads them back from storage.
        AppHolder.getInstance().setUsername(null);
        AppHolder.getInstance().setSessionToken(null);
        MainActivity restarted = Host.startApp();
        assertEquals("anna", AppHolder.getInstance().getUsername());
        assertEquals("anna-pass", AppHolder.getInstance().getSessionToken());
        assertEquals("GHB", AppHolder.getInstance().getAcronym());
        assertEquals("anna", ((TextView) Host.find(restarted, "user_login")).getText().toString());
    }

    @Test
    public void afterLoginTheDocumentsOpenOrTheAccountWhenThePasswordHasExpired() {
        Host.login(activity, "anna", "anna-pass");
        // Host.waitFor moves the main looper's clock forward 11 seconds in 100 ms steps, which is
        // enough for the switch to the publish console to happen.
        Host.waitFor(Duration.ofSeconds(11));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PublishConsoleFragment);

        Host.drawer(activity, "nav_login");
        Host.click(activity, "button_login");
        // This user's password has expired, so the account screen opens at once, without any wait.
        Host.login(activity, "luca", "luca-pass");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountSettingsFragment);
    }
}
