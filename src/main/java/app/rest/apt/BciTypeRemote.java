/*
 * Pairs BciTypeDTO with BciTypeRestService; the one constructor hands the service class to
 * BaseRestService and may throw Exception.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.BciTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.BciTypeRestService;

import app.rest.BaseRestService;

public class BciTypeRemote  extends BaseRestService<BciTypeDTO, BciTypeRestService> {

    public BciTypeRemote() throws Exception {
        super(BciTypeRestService.class);
    }
}
