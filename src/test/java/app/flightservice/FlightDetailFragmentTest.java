/*
 * Robolectric tests of a flight's messages and delays tab against a stub server. A delay is added
 * with a code from the chooser and a duration in hours and minutes, then removed. The tests check
 * the list, the toasts and the delays stored for the flight. A second test shows that a delay
 * needs both a code and a valid duration before anything is saved.
 */
package app.flightservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.List;

import db.flight.FlightDelayRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightDetailFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<FlightDelayDTO> delaysOnServer() throws Exception {
        // -1L is used here to get all of the flight's stored delays, ordered by oid.
        return FlightDelayRepository.getInstance().selectList(-1L, "oid", null, null, FlightTabs.ofFlight(FlightDelayDTO.class));
    }

    @Test
    public void aDelayIsAddedAndRemoved() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.MESSAGES_AND_DELAYS);
        Host.choose(activity, "flight_message_list", 0);
        // The first message of the flight, in full.
        assertEquals(Host.screen(activity), "MVT\nBW310/17.EIBWA.NAP\nEA1105 NAP", ((TextView) Host.find(activity, "message")).getText().toString());

        Host.click(activity, "button_add_delay");
        Host.choose(activity, "dto_list", 1);
        // One hour and thirty minutes are stored as 90 minutes of delay.
        Host.type(activity, "hours", "1");
        Host.type(activity, "minutes", "30");
        Host.click(activity, "button_confirm_service");

        assertEquals(Host.screen(activity), "Delay added", FlightTabs.toast());
        // After the save, the duration fields are no longer shown.
        assertFalse(FlightTabs.shown(activity, "hours"));
        assertEquals(1, FlightTabs.count(activity, "flight_delay_list"));
        // Code position 1 shows as DL81 in the new row.
        assertEquals("DL81", ((TextView) FlightTabs.inRow(activity, "flight_delay_list", 0, com.torratia.j_imsmobile.R.id.delay_code)).getText().toString());
        assertEquals(Integer.valueOf(90), delaysOnServer().get(0).getDelayMinute());

        Host.click(activity, "button_del_delay");
        Host.click(activity, "button1");

        assertEquals("Delay removed", FlightTabs.toast());
        assertEquals(0, FlightTabs.count(activity, "flight_delay_list"));
        assertEquals(0, delaysOnServer().size());
    }

    @Test
    public void aDelayNeedsACodeAndADuration() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.MESSAGES_AND_DELAYS);
        Host.click(activity, "button_add_delay");
        Host.click(activity, "button_confirm_service");
        // With no code chosen, confirming does not enable the hours field.
        assertFalse(Host.find(activity, "hours").isEnabled());

        Host.choose(activity, "dto_list", 0);
        Host.click(activity, "button_confirm_service");

        // With a code chosen but no duration, an Invalid duration dialog appears and no delay is
        // stored.
        assertEquals("Invalid duration", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(0, FlightTabs.count(activity, "flight_delay_list"));
        assertEquals(0, delaysOnServer().size());
    }
}
