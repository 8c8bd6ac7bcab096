/*
 * Represents one flight message, received or sent, with its text, counterpart address, timestamps,
 * direction and gateway flags, and links to a flight and a message type. JSON covers only the
 * @JsonProperty fields, and dates are written as "dd/MM/yyyy HH:mm" strings, so computed getters
 * such as the preview and isParsable are never serialized. The flight and type links can be set as
 * objects or as oids, which fill placeholders. The object getters reload a placeholder through its
 * repository or DAO when it has an oid and reports dirty data.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.FlightMessageTypeDTO;

import app.dao.apt.FlightMessageTypeDao;

import java.util.Date;

import db.flight.FlightRepository;

/**
 * A class to map a flight generic message (received or sent)
 */
@JsonAutoDetect(fieldVisibility= Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightMessageDTO extends PersistentDTO {
	
	private static final long serialVersionUID = 1L;

	// Maximum number of message characters returned by the preview
	private final static int MSG_PREVIEW_LENGHT = 50;
	
	@JsonProperty 
	private FlightDTO flightDTO;
	
	@JsonProperty
	private FlightMessageTypeDTO flightMessageTypeDTO;
	
	@JsonProperty
	protected String fromToAddress;

	@JsonProperty
	protected String message;

	/**
	 * The pattern stops at minutes, so seconds and milliseconds are lost on a JSON round trip; the
	 * same holds for receivedSentTs.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date parsedTs;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date receivedSentTs;
	
	@JsonProperty
	private Boolean sent;
	
	@JsonProperty
	private Boolean typeBGateway;
	
	// Getter

	public FlightDTO getFlightDTO() throws Exception {
		// The flight is replaced by what FlightRepository finds only when it has an oid and
		// reports dirty data. The loaded copy is kept for later calls, and lookup exceptions
		// propagate.
		if (this.flightDTO != null) {
			if (this.flightDTO.getOid() != null) {
				if (this.flightDTO.isDirtyData()) {
					this.flightDTO = FlightRepository.getInstance().findByOid(this.flightDTO.getOid());
				}
			}
		}
		return this.flightDTO;
	}

	public FlightMessageTypeDTO getFlightMessageTypeDTO() throws Exception {
		// Same reload rule, through FlightMessageTypeDao.
		if (this.flightMessageTypeDTO != null) {
			if (this.flightMessageTypeDTO.getOid() != null) {
				if (this.flightMessageTypeDTO.isDirtyData()) {
					this.flightMessageTypeDTO = FlightMessageTypeDao.getInstance().findByOid(this.flightMessageTypeDTO.getOid());
				}
			}
		}
		return this.flightMessageTypeDTO;
	}

	public Long getFlightMessageTypeOid() {
		return (this.flightMessageTypeDTO != null ? this.flightMessageTypeDTO.getOid() : null);
	}

	public Long getFlightOid() {
		return (this.flightDTO != null ? this.flightDTO.getOid() : null);
	}

	public String getFromToAddress() {
		return this.fromToAddress;
	}

	public String getMessage() {
		return this.message;
	}

	public String getMessagePreview() {
		// A long message is cut for display. For example, a 60-character message becomes its first
		// 50 characters plus "...", 53 in all. A message of 50 characters or fewer, an empty
		// message or null is returned unchanged.
		String preview = this.message;
		if (preview != null && preview.length() > MSG_PREVIEW_LENGHT) {
			preview = preview.substring(0,MSG_PREVIEW_LENGHT)+"...";
		}
		return preview;
	}

	public Date getParsedTs() {
		return this.parsedTs;
	}

	public Date getReceivedSentTs() {
		return this.receivedSentTs;
	}

	public Boolean getSent() {
		return this.sent;
	}

	public Boolean getTypeBGateway() {
		return this.typeBGateway;
	}

	public boolean isParsable() {
		// True only when the text is non-empty, this message has no oid of its own, and any linked
		// flight carries an oid. For example, after setFlightOid(null) the flight placeholder has
		// a null oid, so the result is false. Fields are read directly, so no lookup runs.
		return (message != null && !message.isEmpty() && (oid == null && (oid == null && (flightDTO == null || flightDTO.getOid() != null))));
	}


	// Setter

	public void setFlightDTO(FlightDTO flightDTO) {
		this.flightDTO = flightDTO;
	}
	
	public void setFlightMessageTypeDTO(FlightMessageTypeDTO flightMessageTypeDTO) {
		this.flightMessageTypeDTO = flightMessageTypeDTO;
	}

	public void setFlightMessageTypeOid(Long oid) {
		// An existing type instance is written in place. With none, an empty one is created, so
		// the link is non-null afterwards even for a null oid.
		if (this.flightMessageTypeDTO == null) this.flightMessageTypeDTO = new FlightMessageTypeDTO();
		this.flightMessageTypeDTO.setOid(oid);
	}

	public void setFlightOid(Long oid) {
		// Same in-place or create-new behaviour for the flight link.
		if (flightDTO == null) flightDTO = new FlightDTO();
		flightDTO.setOid(oid);
	}

	public void setFromToAddress(String fromToAddress) {
		this.fromToAddress = fromToAddress;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

	public void setParsedTs(Date parsedTs) {
		this.parsedTs = parsedTs;
	}
	
	public void setReceivedSentTs(Date receivedSentTs) {
		this.receivedSentTs = receivedSentTs;
	}
	
	public void setSent(Boolean sent) {
		this.sent = sent;
	}

	public void setTypeBGateway(Boolean typeBGateway) {
		this.typeBGateway = typeBGateway;
	}
}
