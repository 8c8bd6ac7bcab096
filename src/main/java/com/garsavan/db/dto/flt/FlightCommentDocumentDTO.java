/*
 * Joins one flight comment to one document, holding each as a nested DTO. setDocumentOid and
 * setFlightCommentOid create id-only placeholders when none is held. The oid getters read those
 * ids without loading anything. The typed getters swap in the record fetched by oid from the
 * document service or the flight comment repository when the held copy reports dirty data.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.doc.DocumentDTO;

import document.DocumentService;

import db.flight.FlightCommentRepository;

/**
 * Jackson maps only the two annotated fields, accesses them directly and skips unknown properties.
 */
@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightCommentDocumentDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private DocumentDTO documentDTO;

	@JsonProperty
	private FlightCommentDTO flightCommentDTO;

	/**
	 * Throws whatever the document service lookup throws. With a null reference or a null oid, it
	 * returns the field untouched, which may be null.
	 */
	public DocumentDTO getDocumentDTO() throws Exception {
		if ((null != documentDTO) && (null != documentDTO.getOid()) && documentDTO.isDirtyData()) {
			documentDTO = DocumentService.getInstance().findByOid(documentDTO.getOid());
		}
		return documentDTO;
	}

	public Long getDocumentOid() {
		return (null == documentDTO) ? null : documentDTO.getOid();
	}

	public FlightCommentDTO getFlightCommentDTO() throws Exception {
		if ((null != flightCommentDTO) && (null != flightCommentDTO.getOid()) && flightCommentDTO.isDirtyData()) {
			flightCommentDTO = FlightCommentRepository.getInstance().findByOid(flightCommentDTO.getOid());
		}
		return flightCommentDTO;
	}

	public Long getFlightCommentOid() {
		return (null == flightCommentDTO) ? null : flightCommentDTO.getOid();
	}

	public void setDocumentDTO(DocumentDTO value) {
		this.documentDTO = value;
	}

	/**
	 * An existing document DTO is edited in place rather than replaced, so any other holder of the
	 * same instance sees the new oid.
	 */
	public void setDocumentOid(Long value) {
		if (null == documentDTO) {
			documentDTO = new DocumentDTO();
		}
		documentDTO.setOid(value);
	}

	public void setFlightCommentDTO(FlightCommentDTO value) {
		this.flightCommentDTO = value;
	}

	public void setFlightCommentOid(Long value) {
		if (null == flightCommentDTO) {
			flightCommentDTO = new FlightCommentDTO();
		}
		flightCommentDTO.setOid(value);
	}
}
