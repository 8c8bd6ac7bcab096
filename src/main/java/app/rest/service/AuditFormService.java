/*
 * Pairs AuditFormDTO with AuditFormRestService as the BaseRestService type arguments and passes
 * the interface class upward.
 */
package app.rest.service;

import app.rest.BaseRestService;

import com.garsavan.db.dto.qst.AuditFormDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.config.AuditFormRestService;

public class AuditFormService extends BaseRestService<AuditFormDTO, AuditFormRestService> {

    public AuditFormService() throws Exception {
        super(AuditFormRestService.class);
    }
}
