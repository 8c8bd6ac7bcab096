/*
 * Pairs CarrierDTO with CarrierRestService, relying wholly on BaseRestService, which gets the
 * service class at construction.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.CarrierDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.CarrierRestService;

import app.rest.BaseRestService;

public class CarrierRemote  extends BaseRestService<CarrierDTO, CarrierRestService> {

    public CarrierRemote() throws Exception {
        super(CarrierRestService.class);
    }
}
