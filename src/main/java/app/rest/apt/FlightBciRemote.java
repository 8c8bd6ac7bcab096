/*
 * Pairs the flight-package FlightBciDTO with FlightBciRestService, handing the service class to
 * BaseRestService at construction.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightBciDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightBciRestService;

import app.rest.BaseRestService;

public class FlightBciRemote extends BaseRestService<FlightBciDTO, FlightBciRestService>{

    public FlightBciRemote() throws Exception {
        super(FlightBciRestService.class);
    }

}
