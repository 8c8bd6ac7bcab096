/*
 * Robolectric tests of a flight's BCI tab against a stub server. They use the FlightTabs helpers
 * to sign in, open the tab and read its list rows. Each change made through the screen (adding,
 * starting, stopping and removing a BCI) is checked on the list and again on the stored copy
 * through FlightBciRepository. The first test moves the flight's schedule to the present before
 * opening the tab, since the start/stop control depends on the flight time.
 */
package app.flightservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightBciDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.Date;

import db.flight.FlightBciRepository;
import db.flight.FlightRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightBciFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Start/stop shows only within four hours of the flight's time: the flight is moved to now. */
    private static void flightNow() throws Exception {
        FlightDTO flight = FlightRepository.getInstance().findByOid(FlightTabs.FLIGHT);
        flight.setScheduleTs(new Date());
        // Saved before the tab opens, so the tab loads the new time.
        FlightRepository.getInstance().saveDto(false, flight);
    }

    private static FlightBciDTO onServer(Long oid) throws Exception {
        return FlightBciRepository.getInstance().findByOid(oid);
    }

    @Test
    public void aBciIsAddedStartedStoppedAndRemoved() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        flightNow();
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.BCI);
        // The flight starts with one seeded BCI.
        assertEquals(1, FlightTabs.count(activity, "lsv_flight_bci"));

        Host.click(activity, "ibt_add_bci");
        Host.choose(activity, "dto_list", 0);
        Host.click(activity, "button_select");
        assertEquals(Host.screen(activity), "BCI saved", FlightTabs.toast());
        // After the save, the type button is no longer shown.
        assertFalse(FlightTabs.shown(activity, "ibt_bci_type"));
        assertEquals(2, FlightTabs.count(activity, "lsv_flight_bci"));
        // The new BCI is the second row.
        FlightBciDTO added = (FlightBciDTO) FlightTabs.item(activity, "lsv_flight_bci", 1);
        // The stored copy points to the BCI chosen at position 0, B2.
        assertEquals("B2", onServer(added.getOid()).getBciDTO().getAcronym());

        Host.click(activity, "ibt_start_stop", 1);
        assertEquals("Anna Rossi", ((TextView) FlightTabs.inRow(activity, "lsv_flight_bci", 1, R.id.txv_start_user)).getText().toString());
        assertNotNull(onServer(added.getOid()).getStartTs());
        assertEquals("Anna Rossi", onServer(added.getOid()).getStartUserDTO().getNickName());
        // The first press stores the start time and the signed-in user, and leaves the stop time
        // empty.
        assertNull(onServer(added.getOid()).getStopTs());

        Host.click(activity, "ibt_start_stop", 1);
        // A second press on the same row stores the stop time.
        assertNotNull(onServer(added.getOid()).getStopTs());

        Host.click(activity, "ibt_remove_bci");
        Host.click(activity, "button1");
        assertEquals("BCI removed", FlightTabs.toast());
        assertEquals(1, FlightTabs.count(activity, "lsv_flight_bci"));
        // After the confirmed removal, the stored BCI is gone too.
        assertNull(onServer(added.getOid()));
    }

    @Test
    public void aBciIsChosenAmongTheCompanysBcisOptionallyOfOneType() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.BCI);
        Host.click(activity, "ibt_add_bci");
        // The chooser lists the company's four BCIs.
        assertEquals(Host.screen(activity), 4, FlightTabs.count(activity, "dto_list"));
        Host.click(activity, "button_select");
        // Confirming with four listed and none chosen adds nothing.
        assertEquals(1, FlightTabs.count(activity, "lsv_flight_bci"));

        Host.click(activity, "ibt_bci_type");
        Host.choose(activity, "dto_list", 1);
        Host.click(activity, "button_select");
        assertEquals("GATE", ((TextView) Host.find(activity, "txv_bci_type")).getText().toString());
        // Picking the GATE type at position 1 narrows the chooser to a single BCI.
        assertEquals(1, FlightTabs.count(activity, "dto_list"));
        Host.click(activity, "button_select");

        assertEquals(2, FlightTabs.count(activity, "lsv_flight_bci"));
        // Here confirming without a choice adds the one listed BCI, G3.
        assertEquals("G3", ((TextView) FlightTabs.inRow(activity, "lsv_flight_bci", 1, R.id.txv_bci)).getText().toString());
    }
}
