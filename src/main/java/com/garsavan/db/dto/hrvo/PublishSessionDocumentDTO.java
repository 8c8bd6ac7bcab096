/*
 * Carries one document placed in a publish session for a user: links to the published document,
 * the source document, the session source record and the user. It also holds timestamps for the
 * last notification and for when the user viewed, downloaded and signed it. Oid setters create a
 * nested DTO holding only the oid, oid getters read it without lookup, and DTO getters reload by
 * oid when the held instance reports isDirtyData(). Both document references resolve through
 * DocumentService and differ only in which field they fill.
 */
package com.garsavan.db.dto.hrvo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.doc.DocumentDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import document.DocumentService;

import java.util.Date;

import m4.PublishSessionSourceDao;

import platform.UserService;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishSessionDocumentDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private DocumentDTO documentDTO;

	/**
	 * Every timestamp in this class uses this minute-precision day/month/year format, so seconds
	 * are dropped when serialized.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date lastNotificationTs;

	@JsonProperty
	private PublishSessionSourceDTO publishSessionSourceDTO;

	@JsonProperty
	private DocumentDTO sourceDocumentDTO;

	@JsonProperty
	private UserDTO userDTO;

	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date userDownloadDate;

	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date userSignDate;

	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date userViewDate;

	public PublishSessionDocumentDTO() {
		super();
	}

	/**
	 * The reload needs three things: a reference is present, it has an oid, and isDirtyData() is
	 * true. The lookup result replaces the field, and exceptions propagate.
	 */
	public DocumentDTO getDocumentDTO() throws Exception {
		if (documentDTO != null && documentDTO.getOid() != null && documentDTO.isDirtyData())
			documentDTO = DocumentService.getInstance().findByOid(documentDTO.getOid());
		return documentDTO;
	}

	public Long getDocumentOid() {
		return documentDTO != null ? documentDTO.getOid() : null;
	}

	public Date getLastNotificationTs() {
		return lastNotificationTs;
	}

	/**
	 * Loaded through PublishSessionSourceDao, and the loaded source can in turn reload its own
	 * session and document through its getters.
	 */
	public PublishSessionSourceDTO getPublishSessionSourceDTO() throws Exception {
		if (publishSessionSourceDTO != null && publishSessionSourceDTO.getOid() != null && publishSessionSourceDTO.isDirtyData())
			publishSessionSourceDTO = PublishSessionSourceDao.getInstance().findByOid(publishSessionSourceDTO.getOid());
		return publishSessionSourceDTO;
	}

	public Long getPublishSessionSourceOid() {
		return publishSessionSourceDTO != null ? publishSessionSourceDTO.getOid() : null;
	}

	/**
	 * Uses the same DocumentService lookup as getDocumentDTO, but the result is kept in its own
	 * field and reloaded independently of the published document.
	 */
	public DocumentDTO getSourceDocumentDTO() throws Exception {
		if (sourceDocumentDTO != null && sourceDocumentDTO.getOid() != null && sourceDocumentDTO.isDirtyData())
			sourceDocumentDTO = DocumentService.getInstance().findByOid(sourceDocumentDTO.getOid());
		return sourceDocumentDTO;
	}

	public Long getSourceDocumentOid() {
		return sourceDocumentDTO != null ? sourceDocumentDTO.getOid() : null;
	}

	public UserDTO getUserDTO() throws Exception {
		if (userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData())
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		return userDTO;
	}

	public Date getUserDownloadDate() {
		return userDownloadDate;
	}

	public Long getUserOid() {
		return userDTO != null ? userDTO.getOid() : null;
	}

	public Date getUserSignDate() {
		return userSignDate;
	}

	public Date getUserViewDate() {
		return userViewDate;
	}

	public void setDocumentDTO(DocumentDTO documentDTO) {
		this.documentDTO = documentDTO;
	}

	/**
	 * Overwrites only the oid on an existing DocumentDTO and leaves its other fields as they were.
	 * With no reference, a new empty DocumentDTO is created first, even when documentOid is null.
	 */
	public void setDocumentOid(Long documentOid) {
		if (documentDTO == null)
			documentDTO = new DocumentDTO();
		documentDTO.setOid(documentOid);
	}

	public void setLastNotificationTs(Date lastNotificationTs) {
		this.lastNotificationTs = lastNotificationTs;
	}

	public void setPublishSessionSourceDTO(PublishSessionSourceDTO publishSessionSourceDTO) {
		this.publishSessionSourceDTO = publishSessionSourceDTO;
	}

	public void setPublishSessionSourceOid(Long publishSessionSourceOid) {
		if (publishSessionSourceDTO == null)
			publishSessionSourceDTO = new PublishSessionSourceDTO();
		publishSessionSourceDTO.setOid(publishSessionSourceOid);
	}

	public void setSourceDocumentDTO(DocumentDTO sourceDocumentDTO) {
		this.sourceDocumentDTO = sourceDocumentDTO;
	}

	public void setSourceDocumentOid(Long sourceDocumentOid) {
		if (sourceDocumentDTO == null)
			sourceDocumentDTO = new DocumentDTO();
		sourceDocumentDTO.setOid(sourceDocumentOid);
	}

	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}

	public void setUserDownloadDate(Date userDownloadDate) {
		this.userDownloadDate = userDownloadDate;
	}

	public void setUserOid(Long userOid) {
		if (userDTO == null)
			userDTO = new UserDTO();
		userDTO.setOid(userOid);
	}

	public void setUserSignDate(Date userSignDate) {
		this.userSignDate = userSignDate;
	}

	public void setUserViewDate(Date userViewDate) {
		this.userViewDate = userViewDate;
	}

}
