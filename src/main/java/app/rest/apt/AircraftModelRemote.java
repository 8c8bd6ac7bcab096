/*
 * Connects AircraftModelDTO with the AircraftModelRestService interface by handing that class to
 * the BaseRestService constructor, whose Exception it passes on.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.AircraftModelDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.AircraftModelRestService;

import app.rest.BaseRestService;

public class AircraftModelRemote  extends BaseRestService<AircraftModelDTO, AircraftModelRestService> {

    public AircraftModelRemote() throws Exception {
        super(AircraftModelRestService.class);
    }
}
