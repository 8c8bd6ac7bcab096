/*
 * Pairs AuditStaffDTO with AuditStaffRestService as the BaseRestService type arguments and passes
 * the interface class upward.
 */
package app.rest.service;

import app.rest.BaseRestService;

import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.config.AuditStaffRestService;

public class AuditStaffService extends BaseRestService<AuditStaffDTO, AuditStaffRestService> {

    public AuditStaffService() throws Exception {
        super(AuditStaffRestService.class);
    }
}
