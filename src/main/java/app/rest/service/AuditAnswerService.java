/*
 * Pairs AuditAnswerDTO with AuditAnswerRestService as the BaseRestService type arguments and
 * passes the interface class upward.
 */
package app.rest.service;

import app.rest.BaseRestService;

import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.config.AuditAnswerRestService;

public class AuditAnswerService extends BaseRestService<AuditAnswerDTO, AuditAnswerRestService> {

    public AuditAnswerService() throws Exception {
        super(AuditAnswerRestService.class);
    }
}
