/*
 * Pairs AircraftStandardModelDTO with AircraftStandardModelRestService; construction just passes
 * the service class up to BaseRestService and lets its Exception through.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.AircraftStandardModelDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.AircraftStandardModelRestService;

import app.rest.BaseRestService;

public class AircraftStandardModelRemote  extends BaseRestService<AircraftStandardModelDTO, AircraftStandardModelRestService> {

    public AircraftStandardModelRemote() throws Exception {
        super(AircraftStandardModelRestService.class);
    }
}
