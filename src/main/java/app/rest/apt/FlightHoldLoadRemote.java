/*
 * Pairs FlightHoldLoadDTO with FlightHoldLoadRestService; BaseRestService receives the service
 * class in the constructor, which may throw Exception.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightHoldLoadDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightHoldLoadRestService;

import app.rest.BaseRestService;

public class FlightHoldLoadRemote  extends BaseRestService<FlightHoldLoadDTO, FlightHoldLoadRestService> {

    public FlightHoldLoadRemote() throws Exception {
        super(FlightHoldLoadRestService.class);
    }
}
