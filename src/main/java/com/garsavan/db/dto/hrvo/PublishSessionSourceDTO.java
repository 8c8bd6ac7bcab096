/*
 * Records one source document fed into a publish session, with its publish mode, a processed flag
 * and a processing duration in seconds. The document, mode and session are nested references. The
 * DTO getters reload them by oid through DocumentService, PublishModeDao and PublishSessionDao
 * when the held instance reports isDirtyData(), while the oid accessors read and set only the oid.
 * Because the session is a full nested PublishSessionDTO field, serializing a source also writes
 * that session's own marked fields.
 */
package com.garsavan.db.dto.hrvo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.doc.DocumentDTO;

import document.DocumentService;

import m4.PublishModeDao;
import m4.PublishSessionDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishSessionSourceDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private DocumentDTO documentDTO;

	/**
	 * Boxed, so null stays distinct from zero; nothing in this class computes or checks the value.
	 */
	@JsonProperty
	protected Integer processDurationSeconds;

	/**
	 * Boxed Boolean, so a record may be true, false or null, and callers that unbox it must handle
	 * null.
	 */
	@JsonProperty
	protected Boolean processed;

	@JsonProperty
	private PublishModeDTO publishModeDTO;

	@JsonProperty
	private PublishSessionDTO publishSessionDTO;

	public PublishSessionSourceDTO() {
		super();
	}

	public DocumentDTO getDocumentDTO() throws Exception {
		if (documentDTO != null && documentDTO.getOid() != null && documentDTO.isDirtyData())
			documentDTO = DocumentService.getInstance().findByOid(documentDTO.getOid());
		return documentDTO;
	}

	public Long getDocumentOid() {
		return documentDTO != null ? documentDTO.getOid() : null;
	}

	public Integer getProcessDurationSeconds() {
		return processDurationSeconds;
	}

	public Boolean getProcessed() {
		return processed;
	}

	public PublishModeDTO getPublishModeDTO() throws Exception {
		if (publishModeDTO != null && publishModeDTO.getOid() != null && publishModeDTO.isDirtyData())
			publishModeDTO = PublishModeDao.getInstance().findByOid(publishModeDTO.getOid());
		return publishModeDTO;
	}

	public Long getPublishModeOid() {
		return publishModeDTO != null ? publishModeDTO.getOid() : null;
	}

	/**
	 * An oid-only stub set through setPublishSessionOid is swapped for the loaded session on the
	 * first call that finds it reporting isDirtyData().
	 */
	public PublishSessionDTO getPublishSessionDTO() throws Exception {
		if (publishSessionDTO != null && publishSessionDTO.getOid() != null && publishSessionDTO.isDirtyData())
			publishSessionDTO = PublishSessionDao.getInstance().findByOid(publishSessionDTO.getOid());
		return publishSessionDTO;
	}

	public Long getPublishSessionOid() {
		return publishSessionDTO != null ? publishSessionDTO.getOid() : null;
	}

	public void setDocumentDTO(DocumentDTO documentDTO) {
		this.documentDTO = documentDTO;
	}

	public void setDocumentOid(Long documentOid) {
		if (documentDTO == null)
			documentDTO = new DocumentDTO();
		documentDTO.setOid(documentOid);
	}

	public void setProcessDurationSeconds(Integer processDurationSeconds) {
		this.processDurationSeconds = processDurationSeconds;
	}

	public void setProcessed(Boolean processed) {
		this.processed = processed;
	}

	public void setPublishModeDTO(PublishModeDTO publishModeDTO) {
		this.publishModeDTO = publishModeDTO;
	}

	public void setPublishModeOid(Long publishModeOid) {
		if (publishModeDTO == null)
			publishModeDTO = new PublishModeDTO();
		publishModeDTO.setOid(publishModeOid);
	}

	public void setPublishSessionDTO(PublishSessionDTO publishSessionDTO) {
		this.publishSessionDTO = publishSessionDTO;
	}

	/**
	 * Creates an empty PublishSessionDTO only when none is held. Otherwise it overwrites the oid
	 * and leaves that session's other fields in place.
	 */
	public void setPublishSessionOid(Long publishSessionOid) {
		if (publishSessionDTO == null)
			publishSessionDTO = new PublishSessionDTO();
		publishSessionDTO.setOid(publishSessionOid);
	}

}
