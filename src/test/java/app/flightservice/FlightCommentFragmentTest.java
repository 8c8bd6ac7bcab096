/*
 * Robolectric tests of a flight's comment tab against a stub server. The tests add a comment
 * through the type chooser and the text field, then remove it. They check the toasts, the list and
 * the stored comment through FlightCommentRepository. They also check that nothing is saved when
 * the type or the text is missing.
 */
package app.flightservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.torratia.j_imsmobile.ui.activities.MainActivity;

import db.flight.FlightCommentRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.host.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlightCommentFragmentTest {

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
    public void aCommentIsAddedAndRemoved() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.COMMENTS);

        Host.click(activity, "ibt_add_comment");
        // Type position 1 is the PAX type, as the stored comment confirms below.
        Host.choose(activity, "dto_list", 1);
        Host.type(activity, "edt_comment", "Two passengers need assistance at the gate");
        Host.click(activity, "btn_select");

        assertEquals(Host.screen(activity), "Comment added", FlightTabs.toast());
        // After the save, the text field is no longer shown.
        assertFalse(FlightTabs.shown(activity, "edt_comment"));
        assertEquals(1, FlightTabs.count(activity, "lsv_flight_comment"));
        assertEquals("Two passengers need assistance at the gate", ((TextView) Host.find(activity, "txv_comment")).getText().toString());
        FlightCommentDTO added = (FlightCommentDTO) FlightTabs.item(activity, "lsv_flight_comment", 0);
        FlightCommentDTO saved = FlightCommentRepository.getInstance().findByOid(added.getOid());
        assertEquals("PAX", saved.getCommentTypeDTO().getAcronym());
        // The stored comment records the signed-in user as its author.
        assertEquals("Anna Rossi", saved.getUserDTO().getNickName());

        Host.click(activity, "ibt_remove_comment");
        Host.click(activity, "button1");

        assertEquals("Comment removed", FlightTabs.toast());
        assertEquals(0, FlightTabs.count(activity, "lsv_flight_comment"));
        assertNull(FlightCommentRepository.getInstance().findByOid(added.getOid()));
    }

    @Test
    public void aCommentNeedsATypeAndText() throws Exception {
        MainActivity activity = FlightTabs.signIn();
        FlightTabs.open(activity, FlightTabs.FLIGHT, FlightTabs.COMMENTS);
        Host.click(activity, "ibt_add_comment");
        Host.type(activity, "edt_comment", "No type chosen");
        Host.click(activity, "btn_select");
        // Text with no type adds nothing.
        assertEquals(0, FlightTabs.count(activity, "lsv_flight_comment"));

        Host.choose(activity, "dto_list", 0);
        // Choosing a type leaves the text field empty.
        assertEquals("", ((TextView) Host.find(activity, "edt_comment")).getText().toString());
        Host.click(activity, "btn_select");

        // With a type but no text, a dialog titled Empty comment is shown instead of a save.
        assertEquals("Empty comment", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(0, FlightTabs.count(activity, "lsv_flight_comment"));
        // The count, filtered to this flight, shows that nothing reached the store.
        assertEquals(0, FlightCommentRepository.getInstance().count(null, null, FlightTabs.ofFlight(FlightCommentDTO.class)));
    }
}
