/*
 * Pairs BciDTO with BciRestService, giving BaseRestService the service class and adding no members
 * of its own.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.BciDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.BciRestService;

import app.rest.BaseRestService;

public class BciRemote  extends BaseRestService<BciDTO, BciRestService> {

    public BciRemote() throws Exception {
        super(BciRestService.class);
    }
}
