/*
 * Pairs FlightDelayDTO with FlightDelayRestService, forwarding the service class to
 * BaseRestService and defining nothing else of its own.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightDelayRestService;

import app.rest.BaseRestService;

public class FlightDelayRemote extends BaseRestService<FlightDelayDTO, FlightDelayRestService> {
    public FlightDelayRemote() throws Exception {
        super(FlightDelayRestService.class);
    }
}
