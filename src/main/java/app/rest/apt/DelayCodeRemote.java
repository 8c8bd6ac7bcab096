/*
 * Pairs DelayCodeDTO with DelayCodeRestService by passing the service class to BaseRestService; no
 * other members are defined.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.DelayCodeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.DelayCodeRestService;

import app.rest.BaseRestService;

public class DelayCodeRemote  extends BaseRestService<DelayCodeDTO, DelayCodeRestService> {
    public DelayCodeRemote() throws Exception {
        super(DelayCodeRestService.class);
    }
}
