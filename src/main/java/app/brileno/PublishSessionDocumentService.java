/*
 * Specializes BaseRestService for PublishSessionDocumentDTO with
 * PublishSessionDocumentRestService; the constructor hands that interface class to the base
 * constructor and lets any Exception propagate.
 */
package app.brileno;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.hrvo.config.PublishSessionDocumentRestService;

import app.rest.BaseRestService;

public class PublishSessionDocumentService extends BaseRestService<PublishSessionDocumentDTO, PublishSessionDocumentRestService> {

	// == ctors ==
	public PublishSessionDocumentService() throws Exception {
		super(PublishSessionDocumentRestService.class);
	}
}
