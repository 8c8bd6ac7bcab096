/*
 * Pairs CarrierAllCodeViewDTO with CarrierAllCodeViewRestService; nothing is added beyond a
 * constructor that hands the service class to BaseRestService.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.CarrierAllCodeViewRestService;

import app.rest.BaseRestService;

public class CarrierAllCodeViewRemote  extends BaseRestService<CarrierAllCodeViewDTO, CarrierAllCodeViewRestService> {

    public CarrierAllCodeViewRemote() throws Exception {
        super(CarrierAllCodeViewRestService.class);
    }
}
