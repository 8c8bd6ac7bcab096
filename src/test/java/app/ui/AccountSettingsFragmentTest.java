/*
 * Exercises the account settings screen end to end against the StubServer. Each test starts the
 * server and the app, signs in and opens the screen from the drawer, then types into fields by id
 * name through Host. It reads results back from both the screen and the AppHolder singleton. The
 * password_strenght label shows the strength rating and also any refusal message, and the update
 * button is enabled only while that label reports no refusal.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsFragmentTest {

    private StubServer server;
    private MainActivity activity;

    /**
     * The drawer item can only be reached after signing in, since Host.drawer throws when the item
     * is missing or disabled.
     */
    @Before
    public void start() throws Exception {
        server = Host.startServer();
        activity = Host.startApp();
        Host.login(activity, "anna", "anna-pass");
        Host.drawer(activity, "nav_account_settings");
    }

    /**
     * Host.startServer retries while the configured port is held, so stopping here frees the port
     * for the next test's server.
     */
    @After
    public void stop() {
        server.stop();
    }


    private String strength() {
        return ((TextView) Host.find(activity, "password_strenght")).getText().toString();
    }

    @Test
    public void aNewEmailAndPasswordAreSavedAndTheNewPasswordSignsIn() {
        assertEquals("anna.rossi@gha.example", ((TextView) Host.find(activity, "user_email")).getText().toString());
        Host.type(activity, "user_email", "anna@gha.example");
        Host.type(activity, "current_password", "anna-pass");
        Host.type(activity, "new_password", "New-pass-2026");
        Host.type(activity, "retype_password", "New-pass-2026");
        assertEquals(activity.getString(R.string.new_password_very_strong), strength());
        Host.click(activity, "button_update_account");
        // The saved address comes back upper-cased, not as it was typed.
        assertEquals("ANNA@GHA.EXAMPLE", AppHolder.getInstance().getCurrentUser().getEmail());
        assertEquals("New-pass-2026", AppHolder.getInstance().getSessionToken());

        // Opening the login screen and clicking its button while signed in signs out, so the
        // following logins start with no current user.
        Host.drawer(activity, "nav_login");
        Host.click(activity, "button_login");
        // After the update the old password is refused, which leaves no current user.
        Host.login(activity, "anna", "anna-pass");
        assertNull(AppHolder.getInstance().getCurrentUser());
        Host.login(activity, "anna", "New-pass-2026");
        assertNotNull(AppHolder.getInstance().getCurrentUser());
        assertEquals("ANNA@GHA.EXAMPLE", AppHolder.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void aNameIsSavedWithoutContactDataOncePasswordFieldsAreClearedAgain() {
        // Typing and then clearing the current password checks that emptied password fields no
        // longer count as a password change.
        Host.type(activity, "current_password", "anna-pass");
        Host.type(activity, "current_password", "");
        Host.type(activity, "user_name", "Anna R");
        Host.type(activity, "user_email", "");
        Host.type(activity, "user_phone", "");
        // With the privacy box clicked, the save goes through even though email and phone are
        // empty.
        Host.click(activity, "checkbox_privacy");
        Host.click(activity, "button_update_account");
        // Host.screen becomes the failure message, so a failing run prints the whole screen.
        assertEquals(Host.screen(activity), "Anna R", AppHolder.getInstance().getCurrentUser().getNickName());
        // No password was changed, so the session token still holds the sign-in password.
        assertEquals("anna-pass", AppHolder.getInstance().getSessionToken());
    }

    @Test
    public void theScreenRefusesAWrongOldAMismatchedOrATooWeakPassword() {
        // A wrong current password is reported before anything about the new one, even though both
        // new fields match.
        Host.type(activity, "current_password", "not-mine");
        Host.type(activity, "new_password", "Abcdef-123");
        Host.type(activity, "retype_password", "Abcdef-123");
        assertEquals(activity.getString(R.string.current_password_not_match), strength());
        assertFalse(Host.find(activity, "button_update_account").isEnabled());

        Host.type(activity, "current_password", "anna-pass");
        Host.type(activity, "retype_password", "Abcdef-124");
        assertEquals(activity.getString(R.string.new_retype_password_not_equals_msg), strength());
        assertFalse(Host.find(activity, "button_update_account").isEnabled());

        Host.type(activity, "new_password", "abc");
        Host.type(activity, "retype_password", "abc");
        assertEquals(activity.getString(R.string.new_password_too_weak), strength());
        assertFalse(Host.find(activity, "button_update_account").isEnabled());

        // Eight lowercase letters rate as weak. Unlike too weak, that rating still enables the
        // button.
        Host.type(activity, "new_password", "abcdefgh");
        Host.type(activity, "retype_password", "abcdefgh");
        assertEquals(activity.getString(R.string.new_password_weak), strength());
        assertTrue(Host.find(activity, "button_update_account").isEnabled());
    }
}
