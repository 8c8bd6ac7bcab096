/*
 * Checks four things about the settings screen: it writes through to the AppHolder singleton, its
 * choices survive a new MainActivity, a language picked there changes the texts of screens opened
 * later, and help opens the base URL in a browser. The screen is a preference fragment reached
 * from the drawer. Its preferences are set either directly by key or by clicking rows of its list
 * and dialog through Host.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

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
public class SettingsFragmentTest {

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
     * The cast fails if the container holds any screen other than settings.
     */
    private SettingsFragment settings() {
        Host.drawer(activity, "nav_settings");
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aChangedSettingIsInAppHolderAndSurvivesARestart() {
        SettingsFragment settings = settings();
        ListPreference company = settings.findPreference("j-ims_login_company");
        company.setValueIndex(1);
        ((ListPreference) settings.findPreference("j-ims_language")).setValue("en");
        ((CheckBoxPreference) settings.findPreference("j-ims_show_time_local")).setChecked(false);
        // Preference changes reach AppHolder through the app's listeners, so the main looper must
        // run before AppHolder is read.
        Host.idle();
        assertEquals("GHB", AppHolder.getInstance().getAcronym());
        assertEquals("en", AppHolder.getInstance().getLanguage());
        // The company summary shows the chosen company's name followed by its acronym in brackets.
        assertEquals("Ground Handling Beta [GHB]", company.getSummary().toString());
        Preference url = settings.findPreference("j-ims_url");
        assertEquals("http://127.0.0.1:8089/", url.getSummary().toString());

        // Resetting AppHolder by hand before the restart leaves only the stored preferences to
        // bring the chosen values back.
        AppHolder.getInstance().loadConfig("acronym=GHA");
        AppHolder.getInstance().setLanguage("it");
        Host.startApp();
        assertEquals("GHB", AppHolder.getInstance().getAcronym());
        assertEquals("en", AppHolder.getInstance().getLanguage());
    }

    /**
     * Row 5 of the settings list opens the language dialog, and the position chosen there sets the
     * language. The login button's text then shows which language the login screen uses.
     */
    private String loginButtonAfterChoosing(int language) {
        Host.drawer(activity, "nav_settings");
        Host.choose(activity, "recycler_view", 5);
        Host.choose(activity, "select_dialog_listview", language);
        Host.drawer(activity, "nav_login");
        return ((TextView) Host.find(activity, "button_login")).getText().toString();
    }

    @Test
    public void aChosenLanguageShowsOnTheScreensOpenedAfterwards() {
        assertEquals("Login", loginButtonAfterChoosing(1));
        assertEquals("Accesso", loginButtonAfterChoosing(0));
        // Switching back to position 1 shows the change works in both directions.
        assertEquals("Login", loginButtonAfterChoosing(1));
    }

    @Test
    public void helpOpensTheServerInABrowser() {
        Host.drawer(activity, "nav_help");
        Host.click(activity, "button_help");
        // Robolectric records started activities instead of launching them; this takes the one the
        // help button started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppHolder.getInstance().getBaseUrl(), intent.getDataString());
        assertEquals("http://127.0.0.1:8089/", intent.getDataString());
    }
}
