/*
 * Exercises the services tab of a flight's detail: listing a flight's services, their items and
 * each item's staff allocations, adding a service with its default items, assigning and inspecting
 * staff in the picker, and the read-only cases. Each test starts a stub server and the app, then
 * signs in and taps an arrival row of the flight watch through openServices. Row 1 is the flight
 * whose stored services the tests read back from the repository under oid 103. Lists are read
 * through their adapters, and rows are built with getView to reach their inner views.
 */
package app.flightservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.garsavan.db.dto.srv.ServiceDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;
import com.garsavan.engine.org.solver.AllocableStaff;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import java.util.List;

import app.adapter.AllocableStaffAdapter;
import app.adapter.FlightServiceListAdapter;
import app.model.org.StaffSkillAllocManager;
import flight.FlightServiceRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightServiceFragmentTest {

    private StubServer server;
    /**
     * Shared by the helpers below, which all look views up in this activity.
     */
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

    /** Signs in as anna and opens the services tab of the arrival of today's turnaround at that row. */
    private void openServices(int row) {
        Host.login(activity, "anna", "anna-pass");
        Host.drawer(activity, "flight_watch");
        Host.click(activity, "arrival_layout", row);
    }

    private ListAdapter adapter(String list) {
        // Finds a ListView by its id name and returns its adapter; the cast fails if the id names
        // another kind of view.
        return ((ListView) Host.find(activity, list)).getAdapter();
    }

    private String text(String list, int position, int id) {
        ListView view = (ListView) Host.find(activity, list);
        // Builds the row at that position afresh with a null convertView and reads one child's
        // text, so it sees what the adapter would show for that position.
        return ((TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
    }

    /** Opens the staff picker of the first allocation of the RAMP service's ramp agent item of flight 310. */
    private AllocableStaffAdapter openStaffPicker() {
        openServices(1);
        // Chooses the first service, then its first item; the long click on the allocation's name
        // then opens the picker.
        Host.choose(activity, "lsv_flight_service", 0);
        Host.choose(activity, "lsv_service_item", 0);
        Host.longClick(activity, "service_staff_ware_instance_name");
        return (AllocableStaffAdapter) adapter("lsv_allocable_staff");
    }

    private int staffRow(AllocableStaffAdapter staff, String surname) throws Exception {
        // Linear search by surname in which the first match wins, so two allocable staff with the
        // same surname would give the earlier row.
        for (int i = 0; i < staff.getCount(); i++)
            if (staff.getItem(i).getStaffDTO().getSurname().equals(surname)) return i;
        // Fails with the screen dump rather than returning an index, so a missing candidate is
        // reported where it is looked up.
        throw new AssertionError("no allocable " + surname + "\n" + Host.screen(activity));
    }

    @Test
    public void theFlightsServicesItemsAndStaffList() throws Exception {
        openServices(0);

        // Row 0's flight has a single RAMP service; choosing it fills the item list, and choosing
        // its first item fills the allocation list.
        assertEquals(Host.screen(activity), 1, adapter("lsv_flight_service").getCount());
        assertEquals("RAMP", text("lsv_flight_service", 0, R.id.service_acronym));
        Host.choose(activity, "lsv_flight_service", 0);
        assertEquals(2, adapter("lsv_service_item").getCount());
        assertEquals("RAMPAG", text("lsv_service_item", 0, R.id.service_skill_ware_item_acronym));
        Host.choose(activity, "lsv_service_item", 0);
        assertEquals(2, adapter("lsv_staff_ware").getCount());
        assertTrue(text("lsv_staff_ware", 0, R.id.service_staff_ware_instance_name).startsWith("Rossi Anna"));
    }

    @Test
    public void aServiceIsAddedWithItsDefaultItems() throws Exception {
        openServices(1);
        assertEquals(1, adapter("lsv_flight_service").getCount());

        Host.click(activity, "ibt_add_service");
        // The add dialog's list holds ServiceDTOs; the loop below walks it to the PAXASS position
        // instead of relying on its order.
        ListAdapter services = adapter("dto_list");
        int paxass = 0;
        while (!((ServiceDTO) services.getItem(paxass)).getAcronym().equals("PAXASS")) paxass++;
        Host.choose(activity, "dto_list", paxass);
        // Choosing a service previews its default items before anything is stored.
        assertEquals(1, adapter("flight_default_item_list").getCount());
        assertEquals("PAXAG", text("flight_default_item_list", 0, R.id.service_skill_ware_item_acronym));
        Host.click(activity, "button_confirm_service");

        FlightServiceListAdapter shown = (FlightServiceListAdapter) adapter("lsv_flight_service");
        assertEquals(Host.screen(activity), 2, shown.getCount());
        // The new service becomes the selected one, which is why the item list already shows its
        // PAXAG item without another choice.
        assertEquals("PAXASS", shown.getSelectedItem().getServiceInstanceDTO().getServiceDTO().getAcronym());
        assertEquals("PAXASS", text("lsv_flight_service", 1, R.id.service_acronym));
        assertEquals("PAXAG", text("lsv_service_item", 0, R.id.service_skill_ware_item_acronym));
        // Index 1 of the stored list is the added service, with the existing one at index 0; the
        // added service's first item must carry the default skill.
        FlightServiceDTO added = new FlightServiceRepository().getFlightServiceList(103L).get(1);
        assertEquals("PAXAG", ((ServiceInstanceSkillDTO) new FlightServiceRepository()
                .getServiceSkillWareList(added.getOid()).get(0)).getSkillDTO().getAcronym());
    }

    @Test
    public void aStaffMemberIsAssignedToAnItemAndShowsThere() throws Exception {
        AllocableStaffAdapter staff = openStaffPicker();

        // Finds the row by surname so the test does not depend on the picker's order.
        Host.choose(activity, "lsv_allocable_staff", staffRow(staff, "Rossi"));
        Host.click(activity, "btn_select");

        assertTrue(Host.screen(activity), text("lsv_staff_ware", 0, R.id.service_staff_ware_instance_name).startsWith("Rossi Anna"));
        // The allocation behind the first row is oid 4 in the shared manager, and it now points at
        // staff oid 1.
        assertEquals(Long.valueOf(1), StaffSkillAllocManager.getInstance().findByOid(4L).getStaffOid());
    }

    @Test
    public void aBusyStaffMemberShowsAsBusy() throws Exception {
        AllocableStaffAdapter staff = openStaffPicker();
        ListView list = (ListView) Host.find(activity, "lsv_allocable_staff");

        // staffRow is called again for each lookup; it returns the same index while the adapter is
        // unchanged.
        AllocableStaff marco = staff.getItem(staffRow(staff, "Bianchi"));
        assertTrue(marco.getBusy());
        // A busy candidate's row shows its load as a percentage and a warning icon, while a free
        // one shows a check icon.
        View row = staff.getView(staffRow(staff, "Bianchi"), null, list);
        assertEquals("50%", ((TextView) row.findViewById(R.id.txv_percentage)).getText().toString());
        assertEquals(R.drawable.ic_warning, shadowOf(((ImageView) row.findViewById(R.id.imv_busy_warning)).getDrawable()).getCreatedFromResId());
        View free = staff.getView(staffRow(staff, "Rossi"), null, list);
        assertFalse(staff.getItem(staffRow(staff, "Rossi")).getBusy());
        assertEquals(R.drawable.ic_check, shadowOf(((ImageView) free.findViewById(R.id.imv_busy_warning)).getDrawable()).getCreatedFromResId());
    }

    /**
     * An item of 0 minutes blocks the confirm; a changed duration and amount go with the new
     * service, and the item is then planned by hand.
     */
    @Test
    public void theEditedDurationAndAmountGoWithTheNewService() throws Exception {
        openServices(1);
        Host.click(activity, "ibt_add_service");
        ListAdapter services = adapter("dto_list");
        int paxass = 0;
        while (!((ServiceDTO) services.getItem(paxass)).getAcronym().equals("PAXASS")) paxass++;
        Host.choose(activity, "dto_list", paxass);
        Host.choose(activity, "flight_default_item_list", 0);
        // The chosen default item fills the editor with its 30-minute duration.
        assertEquals("30", ((TextView) Host.find(activity, "duration")).getText().toString());

        Host.type(activity, "duration", "0");
        // A 0-minute item makes confirm raise the invalid-duration alert instead of saving, so the
        // flight still has one service.
        Host.click(activity, "button_confirm_service");
        assertEquals(activity.getString(R.string.invalid_item_duration_title),
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(1, new FlightServiceRepository().getFlightServiceList(103L).size());
        // button2 is the alert's negative button; the editor stays open for the corrected values.
        Host.click(activity, "button2");

        Host.type(activity, "duration", "45");
        Host.type(activity, "requested", "2");
        Host.click(activity, "button_confirm_service");
        List<FlightServiceDTO> stored = new FlightServiceRepository().getFlightServiceList(103L);
        assertEquals(Host.screen(activity), 2, stored.size());
        ServiceInstanceItemDTO item = new FlightServiceRepository().getServiceSkillWareList(stored.get(1).getOid()).get(0);
        // The typed amount is stored as a Float request value and the duration as range minutes,
        // and the item gets the MANUAL task mode.
        assertEquals(Float.valueOf(2), item.getRequestValue());
        assertEquals(45, item.getRangeMinute());
        assertEquals("MANUAL", item.getServiceTaskModeDTO().getAcronym());
    }

    /** A certified flight, or a user without the edit permission, can neither add a service nor assign staff. */
    @Test
    public void nothingChangesOnACertifiedFlightOrWithoutEditPermission() throws Exception {
        openServices(0);
        assertFalse(Host.find(activity, "ibt_add_service").isEnabled());
        Host.choose(activity, "lsv_flight_service", 0);
        Host.choose(activity, "lsv_service_item", 0);
        ListView allocs = (ListView) Host.find(activity, "lsv_staff_ware");
        // Calls the long-click listener directly on row 1; false means the event is not handled,
        // so no staff picker opens.
        assertFalse(allocs.getOnItemLongClickListener().onItemLongClick(allocs, allocs.getAdapter().getView(1, null, allocs), 1, 0));

        Host.drawer(activity, "nav_login");
        Host.click(activity, "button_login");
        Host.login(activity, "marco", "marco-pass");
        Host.drawer(activity, "flight_watch");
        Host.click(activity, "arrival_layout", 1);
        // On row 1, where the first user could add a service, the second user still finds the add
        // button disabled.
        assertFalse(Host.find(activity, "ibt_add_service").isEnabled());
    }
}
