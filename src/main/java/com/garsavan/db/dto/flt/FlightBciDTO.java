/*
 * Holds the link between a flight and a Bci record: who started and stopped it, when, and at which
 * coordinates, for JSON exchange and persistence. The Bci, the flight, the start user and the stop
 * user are each kept as a nested DTO. The oid setters create a bare DTO carrying only the id. The
 * matching typed getter replaces the held DTO with a copy fetched by that id from its DAO,
 * repository or service, but only when the held DTO reports dirty data. isStartStopActive uses
 * those getters to decide whether the start/stop window is open now.
 */
package com.garsavan.db.dto.flt;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.BciDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import app.dao.apt.BciDao;

import java.util.Date;

import db.flight.FlightRepository;

import platform.UserService;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightBciDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;
	private static final String TAG = FlightBciDTO.class.getSimpleName();

	@JsonProperty
	protected Date assignTs;

	@JsonProperty
	private BciDTO bciDTO;

	@JsonProperty
	private FlightDTO flightDTO;

	@JsonProperty
	protected Float startLatitude;

	@JsonProperty
	protected Float startLongitude;

	@JsonProperty
	protected Date startTs;

	@JsonProperty
	private UserDTO startUserDTO;

	@JsonProperty
	protected Float stopLatitude;

	@JsonProperty
	protected Float stopLongitude;

	@JsonProperty
	protected Date stopTs;

	@JsonProperty
	private UserDTO stopUserDTO;

	public Date getAssignTs() {
		return this.assignTs;
	}

	/**
	 * A reload happens only when the nested DTO exists, carries an oid and is flagged dirty. The
	 * fetched object replaces the field, so later calls test that object's own dirty flag. A
	 * lookup failure propagates as the checked Exception.
	 */
	public BciDTO getBciDTO() throws Exception {
		if ((null != bciDTO) && (null != bciDTO.getOid()) && bciDTO.isDirtyData()) {
			bciDTO = BciDao.getInstance().findByOid(bciDTO.getOid());
		}
		return bciDTO;
	}

	/**
	 * Reads the oid from the held DTO without any reload, so it also works on the bare placeholder
	 * left by setBciOid.
	 */
	public Long getBciOid() {
		return (null == bciDTO) ? null : bciDTO.getOid();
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

	public Float getStartLatitude() {
		return this.startLatitude;
	}

	public Float getStartLongitude() {
		return this.startLongitude;
	}

	public Date getStartTs() {
		return this.startTs;
	}

	public UserDTO getStartUserDTO() throws Exception {
		if ((null != startUserDTO) && (null != startUserDTO.getOid()) && startUserDTO.isDirtyData()) {
			startUserDTO = UserService.getInstance().findByOid(startUserDTO.getOid());
		}
		return startUserDTO;
	}

	public Long getStartUserOid() {
		return (null == startUserDTO) ? null : startUserDTO.getOid();
	}

	public Float getStopLatitude() {
		return this.stopLatitude;
	}

	public Float getStopLongitude() {
		return this.stopLongitude;
	}

	public Date getStopTs() {
		return this.stopTs;
	}

	public UserDTO getStopUserDTO() throws Exception {
		if ((null != stopUserDTO) && (null != stopUserDTO.getOid()) && stopUserDTO.isDirtyData()) {
			stopUserDTO = UserService.getInstance().findByOid(stopUserDTO.getOid());
		}
		return stopUserDTO;
	}

	public Long getStopUserOid() {
		return (null == stopUserDTO) ? null : stopUserDTO.getOid();
	}

	/**
	 * Returns true only when this record and its Bci both have oids and the current time lies
	 * inside the window around the flight's best time. Any exception is logged and yields false.
	 * This includes a null flight, best time or Bci being dereferenced, and a failed reload.
	 */
	public boolean isStartStopActive() {
		boolean result = false;
		try {
			// Active from four hours before to four hours after the flight's best time
			Date from = new Date(getFlightDTO().getBestTime().getTime() - 4 * 3600 * 1000);
			// 4 * 3600 * 1000 is 14,400,000 ms, which stays inside int range before it is added to
			// the long time. For a best time of 12:00, the window runs from 08:00 to 16:00.
			Date to = new Date(getFlightDTO().getBestTime().getTime() + 4 * 3600 * 1000);
			Date now = new Date();
			// The negated before/after checks make both ends inclusive. At exactly 16:00,
			// now.after(to) is false, so the result is still true.
			if ((null != getOid()) && (null != getBciDTO().getOid()) && (false == now.before(from)) && (false == now.after(to))) {
				result = true;
			}
		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}

	public void setAssignTs(Date value) {
		this.assignTs = value;
	}

	public void setBciDTO(BciDTO value) {
		this.bciDTO = value;
	}

	/**
	 * With no Bci DTO yet, a bare one holding only the oid is created. Otherwise the oid is
	 * written into the existing object, which also changes it for any other holder of that
	 * instance.
	 */
	public void setBciOid(Long value) {
		if (null == bciDTO) {
			bciDTO = new BciDTO();
		}
		bciDTO.setOid(value);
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

	public void setStartLatitude(Float value) {
		this.startLatitude = value;
	}

	public void setStartLongitude(Float value) {
		this.startLongitude = value;
	}

	public void setStartTs(Date value) {
		this.startTs = value;
	}

	public void setStartUserDTO(UserDTO value) {
		this.startUserDTO = value;
	}

	public void setStartUserOid(Long value) {
		if (null == startUserDTO) {
			startUserDTO = new UserDTO();
		}
		startUserDTO.setOid(value);
	}

	public void setStopLatitude(Float value) {
		this.stopLatitude = value;
	}

	public void setStopLongitude(Float value) {
		this.stopLongitude = value;
	}

	public void setStopTs(Date value) {
		this.stopTs = value;
	}

	public void setStopUserDTO(UserDTO value) {
		this.stopUserDTO = value;
	}

	public void setStopUserOid(Long value) {
		if (null == stopUserDTO) {
			stopUserDTO = new UserDTO();
		}
		stopUserDTO.setOid(value);
	}
}
