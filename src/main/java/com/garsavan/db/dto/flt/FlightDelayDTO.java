/*
 * Records one delay on a flight as a whole number of minutes, together with its delay code.
 * Besides the raw minute count, it exposes the delay split into hours and leftover minutes. Each
 * part setter rebuilds the total from the new part and the other part's current value. The code
 * and the flight are nested DTOs that are reloaded by oid when dirty, as in the other flight DTOs.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.DelayCodeDTO;

import app.dao.apt.DelayCodeDao;

import db.flight.FlightRepository;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightDelayDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected DelayCodeDTO delayCodeDTO;

	@JsonProperty
	protected Integer delayMinute;

	@JsonProperty
	protected FlightDTO flightDTO;

	public DelayCodeDTO getDelayCodeDTO() throws Exception {
		if ((null != delayCodeDTO) && (null != delayCodeDTO.getOid()) && delayCodeDTO.isDirtyData()) {
			delayCodeDTO = DelayCodeDao.getInstance().findByOid(delayCodeDTO.getOid());
		}
		return delayCodeDTO;
	}

	public Long getDelayCodeOid() {
		return (null == delayCodeDTO) ? null : delayCodeDTO.getOid();
	}

	/**
	 * Uses integer division, so 135 minutes gives 2. Java truncates toward zero, so -75 gives -1.
	 */
	public Integer getDelayHourPart() {
		return (null == delayMinute) ? null : delayMinute / 60;
	}

	public Integer getDelayMinute() {
		return this.delayMinute;
	}

	/**
	 * Gives the remainder after whole hours: 135 gives 15, and -75 gives -15.
	 */
	public Integer getDelayMinutePart() {
		return (null == delayMinute) ? null : delayMinute % 60;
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

	public void setDelayCodeDTO(DelayCodeDTO value) {
		this.delayCodeDTO = value;
	}

	public void setDelayCodeOid(Long value) {
		if (null == delayCodeDTO) {
			delayCodeDTO = new DelayCodeDTO();
		}
		delayCodeDTO.setOid(value);
	}

	/**
	 * delayMinute is set to 0 first so that getDelayMinutePart does not return null, which would
	 * fail when unboxed in the addition. With 135 minutes, setDelayHourPart(3) gives 15 + 180 =
	 * 195. A null value counts as 0 hours, leaving only the minutes.
	 */
	public void setDelayHourPart(Integer value) {
		if (null == delayMinute) {
			delayMinute = 0;
		}
		delayMinute = getDelayMinutePart()+(((null == value) ? 0 : value) * 60);
	}

	public void setDelayMinute(Integer value) {
		this.delayMinute = value;
	}

	/**
	 * Keeps the current whole hours and replaces the rest: with 135 minutes,
	 * setDelayMinutePart(40) gives 120 + 40 = 160. The part is not limited to 0-59, so 75 gives
	 * 195 and the hour part becomes 3.
	 */
	public void setDelayMinutePart(Integer value) {
		if (null == delayMinute) {
			delayMinute = 0;
		}
		delayMinute = (getDelayHourPart() * 60) + ((null == value) ? 0 : value);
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
}
