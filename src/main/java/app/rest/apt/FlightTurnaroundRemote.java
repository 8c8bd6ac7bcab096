/*
 * Pairs FlightTurnaroundDTO with FlightTurnaroundRestService; construction hands the service class
 * to BaseRestService, and no other behaviour is defined here.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightTurnaroundRestService;

import app.rest.BaseRestService;

public class FlightTurnaroundRemote extends BaseRestService<FlightTurnaroundDTO, FlightTurnaroundRestService>{

    public FlightTurnaroundRemote() throws Exception {
        super(FlightTurnaroundRestService.class);
    }
}
