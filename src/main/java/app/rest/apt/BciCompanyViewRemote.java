/*
 * Pairs BciCompanyViewDTO with BciCompanyViewRestService by forwarding the service class to
 * BaseRestService; any Exception from that constructor reaches the caller.
 */
package app.rest.apt;

import com.garsavan.db.dto.apt.BciCompanyViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.apt.config.BciCompanyViewRestService;

import app.rest.BaseRestService;

public class BciCompanyViewRemote  extends BaseRestService<BciCompanyViewDTO, BciCompanyViewRestService> {

    public BciCompanyViewRemote() throws Exception {
        super(BciCompanyViewRestService.class);
    }
}
