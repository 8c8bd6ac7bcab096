/*
 * Pairs FlightDTO with FlightRestService, passing the service class to BaseRestService and adding
 * no members.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightRestService;

import app.rest.BaseRestService;

public class FlightRemote extends BaseRestService<FlightDTO, FlightRestService> {
    public FlightRemote() throws Exception {
        super(FlightRestService.class);
    }
}
