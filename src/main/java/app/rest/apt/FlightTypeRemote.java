/*
 * Pairs FlightTypeDTO with FlightTypeRestService, giving the service class to BaseRestService,
 * which may throw Exception when constructed.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.FlightTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightTypeRestService;

import app.rest.BaseRestService;

public class FlightTypeRemote  extends BaseRestService<FlightTypeDTO, FlightTypeRestService>{

    public FlightTypeRemote() throws Exception {
        super(FlightTypeRestService.class);
    }
}
