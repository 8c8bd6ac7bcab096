/*
 * Round-trips flight DTOs through a plain Jackson ObjectMapper with no extra setup, so any date
 * formats and any tolerance of unknown fields must come from the DTO classes themselves.
 */
package com.garsavan.db.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garsavan.db.dto.flt.FlightCommentDocumentDTO;
import com.garsavan.db.dto.flt.FlightDTO;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

public class DtoJsonTest {

    @Test
    public void aFlightKeepsItsDayAndTimesThroughJson() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Jackson fails on unknown properties by default, so reading this with the extra "unknown"
        // field succeeds only if FlightDTO ignores it. The day is written as dd/MM/yyyy, and the
        // timestamp adds HH:mm.
        String json = "{\"oid\":5,\"flightNumber\":\"AZ123\",\"arrival\":true,"
                + "\"operativeDate\":\"17/12/2026\",\"scheduleTs\":\"17/12/2026 10:35\",\"unknown\":1}";

        FlightDTO flight = mapper.readValue(json, FlightDTO.class);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals("17/12/2026", day.format(flight.getOperativeDate()));
        assertEquals("AZ123", flight.getFlightNumber());

        String written = mapper.writeValueAsString(flight);
        // Writing must give back the same text formats rather than Jackson's default numeric
        // timestamps.
        assertTrue(written, written.contains("\"operativeDate\":\"17/12/2026\""));
        assertTrue(written, written.contains("\"scheduleTs\":\"17/12/2026 10:35\""));
        FlightDTO again = mapper.readValue(written, FlightDTO.class);
        // Reading the written form again yields the same instant.
        assertEquals(flight.getOperativeDate(), again.getOperativeDate());
    }

    @Test
    public void aCommentDocumentKeepsBothReferencesThroughJson() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        FlightCommentDocumentDTO link = new FlightCommentDocumentDTO();
        link.setDocumentOid(7L);
        link.setFlightCommentOid(9L);

        FlightCommentDocumentDTO again = mapper.readValue(mapper.writeValueAsString(link), FlightCommentDocumentDTO.class);
        // The getters return Long, so the expected values are boxed to compare as objects.
        assertEquals(Long.valueOf(7L), again.getDocumentOid());
        assertEquals(Long.valueOf(9L), again.getFlightCommentOid());
    }
}
