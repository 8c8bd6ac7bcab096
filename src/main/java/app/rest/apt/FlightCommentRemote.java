/*
 * Pairs FlightCommentDTO with FlightCommentRestService; the constructor only passes the service
 * class to BaseRestService and lets its Exception propagate.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightCommentRestService;

import app.rest.BaseRestService;

public class FlightCommentRemote extends BaseRestService<FlightCommentDTO, FlightCommentRestService> {
    public FlightCommentRemote() throws Exception {
        super(FlightCommentRestService.class);
    }
}
