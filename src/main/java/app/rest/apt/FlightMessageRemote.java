/*
 * Pairs FlightMessageDTO with FlightMessageRestService; its only member, the constructor, forwards
 * the service class to BaseRestService.
 */
package app.rest.apt;

import com.garsavan.db.dto.flt.FlightMessageDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.FlightMessageRestService;

import app.rest.BaseRestService;

public class FlightMessageRemote extends BaseRestService<FlightMessageDTO, FlightMessageRestService>{
    public FlightMessageRemote() throws Exception {
        super(FlightMessageRestService.class);
    }
}
