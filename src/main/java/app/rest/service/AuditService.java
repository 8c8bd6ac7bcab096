/*
 * Pairs AuditDTO with AuditRestService as BaseRestService type arguments, passing the interface
 * class upward.
 */
package app.rest.service;

import app.rest.BaseRestService;

import com.garsavan.db.dto.qst.AuditDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.config.AuditRestService;

public class AuditService extends BaseRestService<AuditDTO, AuditRestService> {

    public AuditService() throws Exception {
        super(AuditRestService.class);
    }
}
