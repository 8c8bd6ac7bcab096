/*
 * Pairs QuestionFormDTO with QuestionFormRestService as the BaseRestService type arguments and
 * passes the interface class upward.
 */
package app.rest.service;

import app.rest.BaseRestService;

import com.garsavan.db.dto.qst.QuestionFormDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.qst.config.QuestionFormRestService;

public class QuestionFormService extends BaseRestService<QuestionFormDTO, QuestionFormRestService> {

    public QuestionFormService() throws Exception {
        super(QuestionFormRestService.class);
    }
}
