/*
 * Carries one comment text on a flight, with its type, creation time, author, an attached document
 * and another flight comment it refers to, for JSON exchange and persistence. Related records are
 * held as nested DTOs. The oid setters create id-only placeholders. The typed getters replace a
 * dirty placeholder with the record loaded by oid from its DAO, repository or service. The
 * self-typed flightCommentDTO field lets one comment point at another, resolved through the flight
 * comment repository.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.CommentTypeDTO;
import com.garsavan.db.dto.doc.DocumentDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import app.dao.apt.CommentTypeDao;

import java.util.Date;

import db.flight.FlightCommentRepository;
import db.flight.FlightRepository;

import platform.UserService;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightCommentDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected String comment;

	@JsonProperty
	private CommentTypeDTO commentTypeDTO;

	/**
	 * Serialized as a string with minute precision, so seconds and milliseconds are lost on a JSON
	 * round trip. An incoming value must follow this pattern: day/month/year, then hours:minutes.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=Shape.STRING)
	@JsonProperty
	protected Date createTs;

	/**
	 * In this class the document is reached only through getDocumentOid and setDocumentOid. No
	 * accessor reloads it, so it stays whatever object was deserialized or created by
	 * setDocumentOid.
	 */
	@JsonProperty
	private DocumentDTO documentDTO;

	@JsonProperty
	private FlightCommentDTO flightCommentDTO;

	@JsonProperty
	private FlightDTO flightDTO;

	@JsonProperty
	private UserDTO userDTO;

	public String getComment() {
		return this.comment;
	}

	public CommentTypeDTO getCommentTypeDTO() throws Exception {
		if ((null != commentTypeDTO) && (null != commentTypeDTO.getOid()) && commentTypeDTO.isDirtyData()) {
			commentTypeDTO = CommentTypeDao.getInstance().findByOid(commentTypeDTO.getOid());
		}
		return commentTypeDTO;
	}

	public Long getCommentTypeOid() {
		return (null == commentTypeDTO) ? null : commentTypeDTO.getOid();
	}

	public Date getCreateTs() {
		return this.createTs;
	}

	public Long getDocumentOid() {
		return (null == documentDTO) ? null : documentDTO.getOid();
	}

	/**
	 * Follows the same rule as the other typed getters. Only a non-null, oid-bearing, dirty
	 * reference is replaced; a clean or oid-less one is returned as is.
	 */
	public FlightCommentDTO getFlightCommentDTO() throws Exception {
		if ((null != flightCommentDTO) && (null != flightCommentDTO.getOid()) && flightCommentDTO.isDirtyData()) {
			flightCommentDTO = FlightCommentRepository.getInstance().findByOid(flightCommentDTO.getOid());
		}
		return flightCommentDTO;
	}

	public Long getFlightCommentOid() {
		return (null == flightCommentDTO) ? null : flightCommentDTO.getOid();
	}

	public FlightDTO getFlightDTO() throws Exception {
		if ((null != flightDTO) && (null != flightDTO.getOid()) && flightDTO.isDirtyData()) {
			flightDTO = FlightRepository.getInstance().findByOid(flightDTO.getOid());
		}
		return flightDTO;
	}

	public Long getFlightOid() {
		return (null == flightDTO) ? null : flightDTO.getOid();
	}

	public UserDTO getUserDTO() throws Exception {
		if ((null != userDTO) && (null != userDTO.getOid()) && userDTO.isDirtyData()) {
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		}
		return userDTO;
	}

	public Long getUserOid() {
		return (null == userDTO) ? null : userDTO.getOid();
	}

	public void setComment(String value) {
		this.comment = value;
	}

	public void setCommentTypeDTO(CommentTypeDTO value) {
		this.commentTypeDTO = value;
	}

	public void setCommentTypeOid(Long value) {
		if (null == commentTypeDTO) {
			commentTypeDTO = new CommentTypeDTO();
		}
		commentTypeDTO.setOid(value);
	}

	public void setCreateTs(Date value) {
		this.createTs = value;
	}

	public void setDocumentOid(Long value) {
		if (null == documentDTO) {
			documentDTO = new DocumentDTO();
		}
		documentDTO.setOid(value);
	}

	public void setFlightCommentDTO(FlightCommentDTO value) {
		this.flightCommentDTO = value;
	}

	/**
	 * Nothing is loaded here. getFlightCommentDTO fetches the record later, and only if this
	 * placeholder reports dirty data.
	 */
	public void setFlightCommentOid(Long value) {
		if (null == flightCommentDTO) {
			flightCommentDTO = new FlightCommentDTO();
		}
		flightCommentDTO.setOid(value);
	}

	public void setFlightDTO(FlightDTO value) {
		this.flightDTO = value;
	}

	public void setFlightOid(Long value) {
		if (null == flightDTO) {
			flightDTO = new FlightDTO();
		}
		flightDTO.setOid(value);
	}

	public void setUserDTO(UserDTO value) {
		this.userDTO = value;
	}

	public void setUserOid(Long value) {
		if (null == userDTO) {
			userDTO = new UserDTO();
		}
		userDTO.setOid(value);
	}
}
