/*
 * Drives the loads tab of a flight's detail through the running app, against a stub server started
 * before each test and stopped after it. One test edits the adult count of the first load, saves
 * it, and checks both what the screen shows and the stored record. The other checks that the
 * fields and the update button stay disabled, first on flight 101 and then, after switching to a
 * second user, on the default flight too.
 */
package app.flightservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import android.widget.TextView;

import db.flight.FlightLoadRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightLoadFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aChangedLoadValueIsSavedAndReadBack() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        // LOADS is 1, so open taps the flight's arrival row and then swipes the detail pager once.
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.LOADS);
        Host.choose(activity, "flight_load_list", 0);
        // Host.screen is the failure message, so a mismatch prints what the activity showed.
        assertEquals(Host.screen(activity), "170", ((TextView) Host.find(activity, "adult")).getText().toString());
        assertEquals(2, FlightTabs.count(activity, "flight_hold_load_list"));

        Host.type(activity, "adult", "175");
        // Only the edited field takes the error border; the untouched children field keeps the
        // thin gray one.
        assertEquals(R.drawable.border_shape_error, shadowOf(Host.find(activity, "adult").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.border_shape_thin_gray, shadowOf(Host.find(activity, "children").getBackground()).getCreatedFromResId());
        Host.click(activity, "button_update_load");

        assertEquals("Load updated", FlightTabs.toast());
        assertEquals(Integer.valueOf(175), FlightLoadRepository.getInstance().findByOid(4L).getAdultNumber());
        // The save leaves the update button disabled.
        assertFalse(Host.find(activity, "button_update_load").isEnabled());
    }

    @Test
    public void loadsStayLockedOnACertifiedFlightAndWithoutEditPermission() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        FlightTabs.open(activity, 101L, FlightTabs.LOADS);
        Host.choose(activity, "flight_load_list", 0);
        assertEquals("150", ((TextView) Host.find(activity, "adult")).getText().toString());
        assertFalse(Host.find(activity, "adult").isEnabled());
        assertFalse(Host.find(activity, "button_update_load").isEnabled());

        // Returns to the login screen through the drawer and signs in as a second user. On the
        // default flight, which the first user could edit, this user still gets disabled fields.
        Host.drawer(activity, "nav_login");
        Host.click(activity, "button_login");
        Host.login(activity, "marco", "marco-pass");
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.LOADS);
        Host.choose(activity, "flight_load_list", 0);
        assertEquals(Host.screen(activity), "170", ((TextView) Host.find(activity, "adult")).getText().toString());
        assertFalse(Host.find(activity, "adult").isEnabled());
        assertFalse(Host.find(activity, "button_update_load").isEnabled());
    }
}
