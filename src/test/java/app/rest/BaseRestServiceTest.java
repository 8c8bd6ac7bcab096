/*
 * Tests the REST layer against a stub server with no UI involved. It covers a repository's list,
 * count, insert, update and delete round trip for flight comments, and the exception a refused
 * call raises. Setup points the app's shared configuration at the server and sets a user and
 * session token before any call.
 */
package app.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.torratia.j_imsmobile.application.AppHolder;

import java.util.Collections;
import java.util.List;

import app.rest.apt.FlightCommentRemote;
import db.flight.FlightCommentRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRestServiceTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        // The base URL gets a trailing slash appended to the server's address.
        AppHolder.getInstance().loadConfig("name=Alpha\nacronym=GHA\nbaseUrl=" + server.getBaseUrl() + "/\nuseUnsafeHttps=false");
        AppHolder.getInstance().setUsername("anna");
        AppHolder.getInstance().setSessionToken("anna-pass");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one equality filter on flightOid, the form the list and count calls take.
     */
    private static List<DTOFilter> ofFlight(long flightOid) {
        DTOFilter filter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", FlightCommentDTO.class);
        filter.setParamOne(flightOid);
        return Collections.singletonList(filter);
    }

    @Test
    public void aCrudFamilyListsCountsInsertsUpdatesAndDeletes() throws Exception {
        FlightCommentRepository comments = FlightCommentRepository.getInstance();
        List<FlightCommentDTO> before = comments.selectList(0, "oid", null, null, ofFlight(101L));
        assertEquals("Fuel truck arrived 10 minutes late", before.get(0).getComment());
        for (FlightCommentDTO comment : before) {
            assertEquals(Long.valueOf(101L), comment.getFlightOid());
        }
        // The count with the same filter must agree with the size of the list.
        assertEquals(before.size(), comments.count(null, null, ofFlight(101L)));

        FlightCommentDTO added = new FlightCommentDTO();
        added.setFlightOid(101L);
        added.setCommentTypeOid(1L);
        added.setComment("Catering late");
        // saveDto returns the stored copy, which carries the oid the rest of the test uses; the
        // DTO passed in had none.
        FlightCommentDTO saved = comments.saveDto(false, added);
        assertNotNull(saved.getOid());
        assertEquals(before.size() + 1, comments.count(null, null, ofFlight(101L)));

        saved.setComment("Catering very late");
        // Saving again with an oid updates the record, and findByOid reads the new text back.
        comments.saveDto(false, saved);
        assertEquals("Catering very late", comments.findByOid(saved.getOid()).getComment());

        assertTrue(comments.deleteEntity(saved));
        // Deleting brings the count back to where it started, so the test leaves the flight's
        // comments as it found them.
        assertEquals(before.size(), comments.count(null, null, ofFlight(101L)));
    }

    @Test
    public void aRefusedCallReachesTheCallerWithTheServersMessage() throws Exception {
        FlightCommentRemote remote = new FlightCommentRemote();
        FlightCommentDTO missing = new FlightCommentDTO();
        missing.setOid(999999L);
        missing.setComment("nobody");
        try {
            // Oid 999999 is not on the server, so the update is answered with 404.
            remote.update(missing);
            // fail throws an AssertionError, which is an Error, so the catch below does not
            // swallow it.
            fail("updating a missing comment must fail");
        } catch (Exception e) {
            // The message carries the status code, then the server's text.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Error code:404: "));
        }
    }
}
