/*
 * Pairs FlightLoadTypeDTO, from the apt DTO package, with FlightLoadTypeRestService by handing
 * that class to BaseRestService.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.FlightLoadTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightLoadTypeRestService;

import app.rest.BaseRestService;

public class FlightLoadTypeRemote  extends BaseRestService<FlightLoadTypeDTO, FlightLoadTypeRestService> {

    public FlightLoadTypeRemote() throws Exception {
        super(FlightLoadTypeRestService.class);
    }
}
