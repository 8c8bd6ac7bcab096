/*
 * Holds the load figures for one flight: passenger counts by category, baggage, cargo and mail
 * counts and weights, a route number and a transit flag, plus links to the flight and to the
 * origin and destination airports. Only fields marked @JsonProperty take part in JSON, because the
 * auto-detect settings hide all getters, setters and other fields, and unknown incoming properties
 * are dropped. Each link can be set as a whole object or as a bare oid, which fills a placeholder
 * holding just that id. The object getters reload a linked record through its DAO or repository
 * when it has an oid and reports dirty data, keep the loaded copy in the field, and so can throw.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.AirportDTO;

import app.dao.apt.AirportDao;

import db.flight.FlightRepository;

/***
 * A class to trace load info for a single flight
 */

@JsonAutoDetect(fieldVisibility= Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightLoadDTO extends PersistentDTO {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Counts are boxed Integers, so null (not given) stays distinct from zero through JSON and the
	 * setters.
	 */
	@JsonProperty
	protected Integer adultNumber;
	
	/**
	 * Airport links serialize as the nested object held in the field, so a placeholder goes out as
	 * stored, without the reload done by getAirportFromDTO.
	 */
	@JsonProperty
	private AirportDTO airportFromDTO;
	
	@JsonProperty
	private AirportDTO airportToDTO;
	
	@JsonProperty
	protected Integer baggageNumber;
	
	/**
	 * Weights hold whole kilograms only, so fractional weights cannot be stored.
	 */
	@JsonProperty
	protected Integer baggageWeightKg;

	@JsonProperty
	protected Integer cargoNumber;

	@JsonProperty
	protected Integer cargoWeightKg;

	@JsonProperty
	protected Integer childNumber;

	@JsonProperty
	protected Integer exemptNumber;

	@JsonProperty
	private FlightDTO flightDTO;
	
	@JsonProperty
	protected Integer infantNumber;

	@JsonProperty
	protected Integer mailNumber;

	@JsonProperty
	protected Integer mailWeightKg;

	@JsonProperty
	protected Integer routeNumber;

	/**
	 * Boxed Boolean, so transit can be true, false or unset.
	 */
	@JsonProperty
	protected Boolean transit;


	// Getter methods

	
	public Integer getAdultNumber() {
		return this.adultNumber;
	}

	/**
	 * A null field or a null oid is returned as is. Otherwise, if the airport reports dirty data,
	 * the field is replaced by what AirportDao finds for that oid, and later calls reuse it unless
	 * it also reports dirty. Lookup exceptions propagate to the caller.
	 */
	public AirportDTO getAirportFromDTO() throws Exception {
		if (this.airportFromDTO != null) {
			if (this.airportFromDTO.getOid() != null) {
				if (this.airportFromDTO.isDirtyData()) {
					this.airportFromDTO = AirportDao.getInstance().findByOid(this.airportFromDTO.getOid());
				}
			}
		}
		return this.airportFromDTO;
	}
	
	/**
	 * Reads the oid with no lookup, so it never throws. It returns null both when no airport is
	 * set and when the set airport has no oid.
	 */
	public Long getAirportFromOid() {
		return (this.airportFromDTO != null ? this.airportFromDTO.getOid() : null);
	}

	/**
	 * Same reload path as the origin airport, for the destination.
	 */
	public AirportDTO getAirportToDTO() throws Exception {
		if (this.airportToDTO != null) {
			if (this.airportToDTO.getOid() != null) {
				if (this.airportToDTO.isDirtyData()) {
					this.airportToDTO = AirportDao.getInstance().findByOid(this.airportToDTO.getOid());
				}
			}
		}
		return this.airportToDTO;
	}

	public Long getAirportToOid() {
		return (this.airportToDTO != null ? this.airportToDTO.getOid() : null);
	}

	public Integer getBaggageNumber() {
		return this.baggageNumber;
	}
	
	public Integer getBaggageWeightKg() {
		return this.baggageWeightKg;
	}

	public Integer getCargoNumber() {
		return this.cargoNumber;
	}
	
	public Integer getCargoWeightKg() {
		return this.cargoWeightKg;
	}

	public Integer getChildNumber() {
		return this.childNumber;
	}

	public Integer getExemptNumber() {
		return this.exemptNumber;
	}
	
	/**
	 * Same reload path, through FlightRepository. A flight set only by oid is loaded here on first
	 * call if it reports dirty data.
	 */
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
		return (this.flightDTO != null ? this.flightDTO.getOid() : null);
	}

	public Integer getInfantNumber() {
		return this.infantNumber;
	}

	public Integer getMailNumber() {
		return this.mailNumber;
	}
	
	public Integer getMailWeightKg() {
		return this.mailWeightKg;
	}
	
	public Integer getRouteNumber() {
		return this.routeNumber;
	}
	
	public Boolean getTransit() {
		return this.transit;
	}
	
	// Setter methods

	public void setAdultNumber(Integer adultNumber) {
		this.adultNumber = adultNumber;
	}

	public void setAirportFromDTO(AirportDTO airportFromDTO) {
		this.airportFromDTO = airportFromDTO;
	}

	/**
	 * An existing airport instance is written in place rather than replaced, so any holder of the
	 * same object sees the new oid. With no airport yet, a new empty AirportDTO is created, so
	 * even setAirportFromOid(null) leaves a non-null link whose oid is null.
	 */
	public void setAirportFromOid(Long oid) {
		if (this.airportFromDTO == null) this.airportFromDTO = new AirportDTO();
		this.airportFromDTO.setOid(oid);
	}

	public void setAirportToDTO(AirportDTO airportToDTO) {
		this.airportToDTO = airportToDTO;
	}

	/**
	 * Same in-place or create-new behaviour as setAirportFromOid, for the destination.
	 */
	public void setAirportToOid(Long oid) {
		if (this.airportToDTO == null) this.airportToDTO = new AirportDTO();
		this.airportToDTO.setOid(oid);
	}

	public void setBaggageNumber(Integer baggageNumber) {
		this.baggageNumber = baggageNumber;
	}
	
	public void setBaggageWeightKg(Integer baggageWeightKg) {
		this.baggageWeightKg = baggageWeightKg;
	}

	public void setCargoNumber(Integer cargoNumber) {
		this.cargoNumber = cargoNumber;
	}
	
	public void setCargoWeightKg(Integer cargoWeightKg) {
		this.cargoWeightKg = cargoWeightKg;
	}

	public void setChildNumber(Integer childNumber) {
		this.childNumber = childNumber;
	}

	public void setExemptNumber(Integer exemptNumber) {
		this.exemptNumber = exemptNumber;
	}
	
	public void setFlightDTO(FlightDTO flightDTO) {
		this.flightDTO = flightDTO;
	}
	
	public void setFlightOid(Long oid) {
		// Same in-place or create-new behaviour for the flight link.
		if (this.flightDTO == null) this.flightDTO = new FlightDTO();
		this.flightDTO.setOid(oid);
	}

	public void setInfantNumber(Integer infantNumber) {
		this.infantNumber = infantNumber;
	}

	public void setMailNumber(Integer mailNumber) {
		this.mailNumber = mailNumber;
	}
	
	public void setMailWeightKg(Integer mailWeightKg) {
		this.mailWeightKg = mailWeightKg;
	}
	
	public void setRouteNumber(Integer routeNumber) {
		this.routeNumber = routeNumber;
	}
	
	public void setTransit(Boolean transit) {
		this.transit = transit;
	}
}
