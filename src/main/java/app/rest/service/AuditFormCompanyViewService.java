/*
 * Pairs AuditFormCompanyViewDTO with AuditFormCompanyViewRestService as the BaseRestService type
 * arguments and hands the interface class to the base constructor.
 */
package app.rest.service;

import app.rest.BaseRestService;

import com.garsavan.db.dto.qst.AuditFormCompanyViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.config.AuditFormCompanyViewRestService;

public class AuditFormCompanyViewService extends BaseRestService<AuditFormCompanyViewDTO, AuditFormCompanyViewRestService> {

    public AuditFormCompanyViewService() throws Exception {
        super(AuditFormCompanyViewRestService.class);
    }
}
