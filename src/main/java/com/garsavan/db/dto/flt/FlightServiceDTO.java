/*
 * Extends the generic item service request with a link to the flight it concerns, and adds only
 * that field to JSON through @JsonProperty. The flight can be set as an object or as an oid, which
 * fills or creates a placeholder. getFlightDTO swaps a placeholder that has an oid and reports
 * dirty data for the record FlightRepository finds, so it may throw.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.srv.ItemServiceDTO;

import db.flight.FlightRepository;

/***
 * A class to map the service request linked to a single flight
 */
@JsonAutoDetect(fieldVisibility= Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightServiceDTO extends ItemServiceDTO {
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private FlightDTO flightDTO;
	
	public FlightDTO getFlightDTO() throws Exception {
		if (this.flightDTO != null) {
			if (this.flightDTO.getOid() != null) {
				if (this.flightDTO.isDirtyData()) {
					this.flightDTO = FlightRepository.getInstance().findByOid(this.flightDTO.getOid());
				}
			}
		}
		return this.flightDTO;
	}
	
	public Long getFlightOid() {
		// Reads the oid with no lookup. It returns null when no flight is set or when the flight
		// has no oid.
		return (this.flightDTO != null ? this.flightDTO.getOid() : null);
	}

	public void setFlightDTO(FlightDTO flightDTO) {
		this.flightDTO = flightDTO;
	}
	
	public void setFlightOid(Long oid) {
		if(flightDTO == null) flightDTO = new FlightDTO();
		this.flightDTO.setOid(oid);
	}
}
