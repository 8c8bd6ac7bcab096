/*
 * Robolectric tests of the flight watch screen, where each row pairs the arrival and departure
 * halves of a turnaround. Each test starts a stub server and the app, signs in through
 * openFlightWatch, and reads the shown oids from the list adapter. The tests check the day,
 * carrier, flight-number, company, aircraft-model and registration filters, and the swipe that
 * moves the day. They also check the detail screens opened by a tap or a long press, and the
 * permission fallback tab. The last test checks that the list reloads on a timer only while today
 * is shown.
 */
package app.cysanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.adapter.FlightTurnaroundAdapter;
import app.flightservice.FlightDetailFragment;
import app.flightservice.FlightServiceFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CysaNorFragmentTest {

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

    private void openFlightWatch(String user) {
        // The stub accepts each user with the user name plus "-pass" as the password.
        Host.login(activity, user, user + "-pass");
        Host.drawer(activity, "flight_watch");
    }

    private FlightTurnaroundAdapter turnarounds() {
        return (FlightTurnaroundAdapter) ((ListView) Host.find(activity, "flight_watch_list")).getAdapter();
    }

    private List<Long> shownOids() {
        List<Long> oids = new ArrayList<>();
        // Collects the oids in adapter order, so the assertions also check the order of the rows.
        for (int i = 0; i < turnarounds().getCount(); i++) oids.add(turnarounds().getItem(i).getOid());
        return oids;
    }

    private void chooseIn(String filter, int position) {
        // Opens a filter's chooser, picks a row of the shared dto_list and confirms. The position
        // depends on the chooser's order.
        Host.click(activity, filter);
        Host.choose(activity, "dto_list", position);
        Host.click(activity, "button_select");
    }

    private void pickDay(int daysFromToday) {
        Host.click(activity, "day_filter");
        // The date is relative to the device's current day, so the turnarounds it finds are the
        // ones seeded for today plus the offset.
        Host.date(LocalDate.now().plusDays(daysFromToday));
    }

    private Fragment shown() {
        // Returns whatever fragment currently fills the main container, so a test can check which
        // screen a tap opened.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void todaysTurnaroundsOfTheCompanyList() {
        openFlightWatch("anna");

        assertEquals(Host.screen(activity), List.of(1L, 2L, 4L), shownOids());
        // The total label counts the three rows shown, 1, 2 and 4.
        assertEquals("3", ((TextView) Host.find(activity, "txv_total_item")).getText().toString());
        // The arrival code of the first row, turnaround 1.
        assertEquals("AU/AUR 1234", ((TextView) Host.find(activity, "arrival_flight_code")).getText().toString());
    }

    @Test
    public void aCarrierAndAnotherDayShowTheirOwnRows() {
        openFlightWatch("anna");

        chooseIn("carrier_filter", 1);
        // Carrier position 1 leaves only turnaround 2, and the field then shows that carrier's
        // codes.
        assertEquals(Host.screen(activity), List.of(2L), shownOids());
        assertEquals("BW/BWG", ((TextView) Host.find(activity, "carrier_filter")).getText().toString());

        pickDay(-1);
        // The carrier stays set when the day moves back one, so only turnaround 6 is listed.
        assertEquals(Host.screen(activity), List.of(6L), shownOids());

        Host.click(activity, "clear_filter");
        // Clearing drops both the carrier and the day and restores today's three rows.
        assertEquals(Host.screen(activity), List.of(1L, 2L, 4L), shownOids());
    }

    @Test
    public void aTappedHalfOpensTheDetailWithItsTabs() {
        openFlightWatch("anna");
        Host.click(activity, "arrival_layout");

        assertTrue(shown() instanceof CysaNorFragmentDetail);
        assertEquals("AU/AUR 1234", ((TextView) Host.find(activity, "txv_flight_code")).getText().toString());
        ViewPager2 pager = (ViewPager2) Host.find(activity, "vpg_flight_detail");
        // The detail pager has five tabs.
        assertEquals(5, pager.getAdapter().getItemCount());
        // f0 is the tag a ViewPager2 fragment adapter gives the fragment at position 0, here the
        // flight service tab.
        assertTrue(shown().getChildFragmentManager().findFragmentByTag("f0") instanceof FlightServiceFragment);
    }

    @Test
    public void aLongPressOpensThePressedFlightsMessagesAndDelays() {
        openFlightWatch("anna");
        // The long press opens the departure flight of the pressed half, not the turnaround
        // detail.
        Host.longClick(activity, "departure_layout");   // AU 1235 of the first row

        assertTrue(shown() instanceof FlightDetailFragment);
        Host.choose(activity, "flight_message_list", 0);
        assertEquals("MVT\nAU1235/12.IAURA.NAP\nED1000", ((TextView) Host.find(activity, "message")).getText().toString());
        // That flight has one delay.
        assertEquals(1, ((ListView) Host.find(activity, "flight_delay_list")).getAdapter().getCount());
    }

    @Test
    public void aTabWithoutPermissionShowsTheFallback() {
        // marco is the user without permission for the third tab, so two forward swipes reach
        // position 2 (tag f2), which shows the fallback.
        openFlightWatch("marco");
        Host.click(activity, "arrival_layout");

        Host.swipe(activity, "vpg_flight_detail", true);
        Host.swipe(activity, "vpg_flight_detail", true);
        assertTrue(shown().getChildFragmentManager().findFragmentByTag("f2") instanceof FallbackItemFragment);
        // The fallback text is the string resource formatted with the name of the blocked tab.
        assertEquals(activity.getString(R.string.fallback_item_msg, "CysaNor Message item"),
                ((TextView) Host.find(activity, "txv_fallback_message")).getText().toString());
    }

    /** The carrier matches either half: a departure-only turnaround of the carrier shows too. */
    @Test
    public void theCarrierFilterMatchesTheDepartureHalfToo() {
        openFlightWatch("anna");

        chooseIn("carrier_filter", 0);
        // Carrier position 0 keeps turnarounds 1 and 4, and tomorrow keeps 5, which matches the
        // carrier only on its departure half.
        assertEquals(Host.screen(activity), List.of(1L, 4L), shownOids());
        pickDay(1);
        assertEquals(Host.screen(activity), List.of(5L), shownOids());
    }

    /** The company, the aircraft model and the registration each narrow the list. */
    @Test
    public void companyModelAndRegistrationFilters() {
        openFlightWatch("anna");

        // The company filter is picked in place, with no confirm button. Company 1 leaves
        // turnaround 3 only, so the test sets company 0 back before the next filter.
        Host.choose(activity, "company_filter", 1);
        assertEquals(Host.screen(activity), List.of(3L), shownOids());
        Host.choose(activity, "company_filter", 0);
        chooseIn("aircraft_model_filter", 0);
        // The filters add up: model A320-200 keeps 1 and 4, and registration position 2 (I-AURB)
        // narrows that to 4.
        assertEquals(Host.screen(activity), List.of(1L, 4L), shownOids());
        assertEquals("A320-200", ((TextView) Host.find(activity, "aircraft_model_filter")).getText().toString());
        chooseIn("aircraft_filter", 2);
        assertEquals(Host.screen(activity), List.of(4L), shownOids());
        assertEquals("I-AURB", ((TextView) Host.find(activity, "aircraft_filter")).getText().toString());
    }

    /** A long press on the carrier asks for a flight number; the field then shows carrier and number. */
    @Test
    public void aFlightNumberNarrowsTheListWithOrWithoutCarrier() {
        openFlightWatch("anna");

        // The long press opens a text dialog for the flight number. Number 310 alone matches
        // turnaround 2.
        Host.longClick(activity, "carrier_filter");
        Host.type(activity, "custom", "310");
        Host.click(activity, "button1");
        assertEquals(Host.screen(activity), List.of(2L), shownOids());
        assertEquals("310", ((TextView) Host.find(activity, "carrier_filter")).getText().toString());

        chooseIn("carrier_filter", 1);
        // Choosing a carrier afterwards keeps the number, so the field reads carrier plus number
        // and the rows stay the same.
        assertEquals("BW310", ((TextView) Host.find(activity, "carrier_filter")).getText().toString());
        assertEquals(List.of(2L), shownOids());
    }

    /** A left swipe goes a day forward, a right one a day back. */
    @Test
    public void aSwipeChangesTheDay() {
        openFlightWatch("anna");

        // true is a left swipe, one day forward, which gives tomorrow's turnaround 5. Two right
        // swipes from there land on yesterday's 6.
        Host.swipe(activity, "fragment_container", true);
        assertEquals(Host.screen(activity), List.of(5L), shownOids());
        Host.swipe(activity, "fragment_container", false);
        Host.swipe(activity, "fragment_container", false);
        assertEquals(Host.screen(activity), List.of(6L), shownOids());
    }

    /** The list reloads by itself at the settings' interval while it shows today, and not on another day. */
    @Test
    public void theListRefreshesItselfOnlyForToday() throws Exception {
        Host.login(activity, "anna", "anna-pass");
        AppHolder.getInstance().setVersionCode(1);
        Host.drawer(activity, "flight_watch");

        // The value kept for CysaNorFragment must grow within 1.5 s while today is shown, and stay
        // equal once the day is tomorrow.
        long loaded = AppHolder.getInstance().getLongValueForClass(CysaNorFragment.class);
        Host.waitFor(Duration.ofMillis(1500));
        assertTrue(AppHolder.getInstance().getLongValueForClass(CysaNorFragment.class) > loaded);

        pickDay(1);
        loaded = AppHolder.getInstance().getLongValueForClass(CysaNorFragment.class);
        Host.waitFor(Duration.ofMillis(1500));
        assertEquals(loaded, AppHolder.getInstance().getLongValueForClass(CysaNorFragment.class));
    }
}
