/*
 * Pairs FlightServiceDTO with FlightServiceRestService; the constructor forwards the service class
 * to BaseRestService and rethrows any Exception from it.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightServiceRestService;

import app.rest.BaseRestService;

public class FlightServiceRemote extends BaseRestService<FlightServiceDTO, FlightServiceRestService> {
    public FlightServiceRemote() throws Exception {
        super(FlightServiceRestService.class);
    }
}
