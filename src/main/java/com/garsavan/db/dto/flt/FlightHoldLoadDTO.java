/*
 * Holds the weight and in-transit weight for one hold, named by its acronym, within a flight load.
 * The parent flight load is a nested DTO. setFlightLoadOid creates an id-only placeholder, and
 * getFlightLoadOid reads that id without loading. getFlightLoadDTO replaces a dirty placeholder
 * with the record found by oid in the flight load repository.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import db.flight.FlightLoadRepository;

/**
 * Only the four annotated fields take part in JSON; they are read and written directly, and
 * unknown properties are ignored.
 */
@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightHoldLoadDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private FlightLoadDTO flightLoadDTO;

	@JsonProperty
	protected String holdAcronym;

	/**
	 * The weights are nullable Integers with no unit or range check here, so null passes through
	 * the setters and getters unchanged.
	 */
	@JsonProperty
	protected Integer weight;

	@JsonProperty
	protected Integer weightInTransit;

	public FlightLoadDTO getFlightLoadDTO() throws Exception {
		if ((null != flightLoadDTO) && (null != flightLoadDTO.getOid()) && flightLoadDTO.isDirtyData()) {
			flightLoadDTO = FlightLoadRepository.getInstance().findByOid(flightLoadDTO.getOid());
		}
		return flightLoadDTO;
	}

	public Long getFlightLoadOid() {
		return (null == flightLoadDTO) ? null : flightLoadDTO.getOid();
	}

	public String getHoldAcronym() {
		return this.holdAcronym;
	}

	public Integer getWeight() {
		return this.weight;
	}

	public Integer getWeightInTransit() {
		return this.weightInTransit;
	}

	public void setFlightLoadDTO(FlightLoadDTO value) {
		this.flightLoadDTO = value;
	}

	/**
	 * When a flight load DTO is already held, its oid is overwritten in place rather than a new
	 * placeholder being created.
	 */
	public void setFlightLoadOid(Long value) {
		if (null == flightLoadDTO) {
			flightLoadDTO = new FlightLoadDTO();
		}
		flightLoadDTO.setOid(value);
	}

	public void setHoldAcronym(String value) {
		this.holdAcronym = value;
	}

	public void setWeight(Integer value) {
		this.weight = value;
	}

	public void setWeightInTransit(Integer value) {
		this.weightInTransit = value;
	}
}
