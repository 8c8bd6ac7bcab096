/*
 * Links one document to one holding within a publish session source, held as three nested
 * references, and carries no data of its own beyond those links. Oid setters create a reference
 * holding only the oid, and oid getters read it without lookup. The DTO getters reload a reference
 * by oid when it reports isDirtyData() and keep the result in the field.
 */
package com.garsavan.db.dto.hrvo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.doc.DocumentDTO;
import com.garsavan.db.dto.org.HoldingDTO;

import document.DocumentService;

import m4.PublishSessionSourceDao;

import app.model.org.HoldingManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishSessionDocumentHoldingDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private DocumentDTO documentDTO;

	@JsonProperty
	private HoldingDTO holdingDTO;

	@JsonProperty
	private PublishSessionSourceDTO publishSessionSourceDTO;

	public PublishSessionDocumentHoldingDTO() {
		super();
	}

	/**
	 * Reloads through DocumentService only when the reference exists, has an oid and reports
	 * isDirtyData(). The result, null included, replaces the field, and lookup exceptions
	 * propagate.
	 */
	public DocumentDTO getDocumentDTO() throws Exception {
		if (documentDTO != null && documentDTO.getOid() != null && documentDTO.isDirtyData())
			documentDTO = DocumentService.getInstance().findByOid(documentDTO.getOid());
		return documentDTO;
	}

	public Long getDocumentOid() {
		return documentDTO != null ? documentDTO.getOid() : null;
	}

	/**
	 * Uses HoldingManager rather than a DAO, under the same three-part reload condition.
	 */
	public HoldingDTO getHoldingDTO() throws Exception {
		if (holdingDTO != null && holdingDTO.getOid() != null && holdingDTO.isDirtyData())
			holdingDTO = HoldingManager.getInstance().findByOid(holdingDTO.getOid());
		return holdingDTO;
	}

	public Long getHoldingOid() {
		return holdingDTO != null ? holdingDTO.getOid() : null;
	}

	public PublishSessionSourceDTO getPublishSessionSourceDTO() throws Exception {
		if (publishSessionSourceDTO != null && publishSessionSourceDTO.getOid() != null && publishSessionSourceDTO.isDirtyData())
			publishSessionSourceDTO = PublishSessionSourceDao.getInstance().findByOid(publishSessionSourceDTO.getOid());
		return publishSessionSourceDTO;
	}

	public Long getPublishSessionSourceOid() {
		return publishSessionSourceDTO != null ? publishSessionSourceDTO.getOid() : null;
	}

	public void setDocumentDTO(DocumentDTO documentDTO) {
		this.documentDTO = documentDTO;
	}

	/**
	 * Creates an empty DocumentDTO only when none is held, and otherwise changes just the oid of
	 * the current one.
	 */
	public void setDocumentOid(Long documentOid) {
		if (documentDTO == null)
			documentDTO = new DocumentDTO();
		documentDTO.setOid(documentOid);
	}

	public void setHoldingDTO(HoldingDTO holdingDTO) {
		this.holdingDTO = holdingDTO;
	}

	public void setHoldingOid(Long holdingOid) {
		if (holdingDTO == null)
			holdingDTO = new HoldingDTO();
		holdingDTO.setOid(holdingOid);
	}

	public void setPublishSessionSourceDTO(PublishSessionSourceDTO publishSessionSourceDTO) {
		this.publishSessionSourceDTO = publishSessionSourceDTO;
	}

	/**
	 * With no reference yet, creates an empty PublishSessionSourceDTO and sets only its oid. That
	 * instance's own document, mode and session stay null until they are set or loaded.
	 */
	public void setPublishSessionSourceOid(Long publishSessionSourceOid) {
		if (publishSessionSourceDTO == null)
			publishSessionSourceDTO = new PublishSessionSourceDTO();
		publishSessionSourceDTO.setOid(publishSessionSourceOid);
	}

}
