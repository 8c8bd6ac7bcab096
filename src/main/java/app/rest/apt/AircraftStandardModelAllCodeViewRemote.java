/*
 * Pairs AircraftStandardModelAllCodeViewDTO with its REST service interface; the constructor only
 * forwards that class to BaseRestService and rethrows whatever it throws.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.AircraftStandardModelAllCodeViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.AircraftStandardModelAllCodeViewRestService;

import app.rest.BaseRestService;

public class AircraftStandardModelAllCodeViewRemote  extends BaseRestService<AircraftStandardModelAllCodeViewDTO, AircraftStandardModelAllCodeViewRestService> {

    public AircraftStandardModelAllCodeViewRemote() throws Exception {
        super(AircraftStandardModelAllCodeViewRestService.class);
    }
}
