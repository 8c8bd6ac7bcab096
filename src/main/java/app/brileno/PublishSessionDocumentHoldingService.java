/*
 * Specializes BaseRestService for PublishSessionDocumentHoldingDTO with
 * PublishSessionDocumentHoldingRestService; the no-argument constructor hands that interface class
 * to the base and passes on any Exception it throws.
 */
package app.brileno;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.hrvo.config.PublishSessionDocumentHoldingRestService;

import app.rest.BaseRestService;

public class PublishSessionDocumentHoldingService extends BaseRestService<PublishSessionDocumentHoldingDTO, PublishSessionDocumentHoldingRestService> {

	// == ctors ==
	public PublishSessionDocumentHoldingService() throws Exception {
		super(PublishSessionDocumentHoldingRestService.class);
	}
}
