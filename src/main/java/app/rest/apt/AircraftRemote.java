/*
 * Pairs AircraftDTO with AircraftRestService for BaseRestService; the service class goes to the
 * base constructor, and any Exception propagates.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.AircraftDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.AircraftRestService;

import app.rest.BaseRestService;

public class AircraftRemote extends BaseRestService<AircraftDTO, AircraftRestService> {
    public AircraftRemote() throws Exception {
        super(AircraftRestService.class);
    }
}
