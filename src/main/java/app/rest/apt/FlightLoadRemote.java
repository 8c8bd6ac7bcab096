/*
 * Pairs FlightLoadDTO with FlightLoadRestService; every behaviour is inherited from
 * BaseRestService, given the service class on construction.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightLoadDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightLoadRestService;

import app.rest.BaseRestService;

public class FlightLoadRemote  extends BaseRestService<FlightLoadDTO, FlightLoadRestService> {

    public FlightLoadRemote() throws Exception {
        super(FlightLoadRestService.class);
    }
}
