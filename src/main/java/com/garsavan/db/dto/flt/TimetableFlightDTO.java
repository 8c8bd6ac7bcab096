/*
 * Holds one timetable flight for JSON mapping and persistence. Jackson reads and writes only the
 * fields marked with JsonProperty, because detection of fields, getters and setters is switched
 * off and unknown JSON properties are skipped. Carrier, load type and flight type are kept as
 * referenced DTOs that may carry only an oid, and their getters replace them with the DAO result
 * when the held object reports dirty data. The schedule DTO is rebuilt from this flight by
 * FlightScheduleRepository whenever it is missing or dirty. Issues share one list in which
 * PlainErrorDTO entries count as errors and CodedErrorDTO entries as warnings, told apart by
 * runtime type.
 */
package com.garsavan.db.dto.flt;

import app.errors.CodedErrorDTO;
import app.errors.ErrorDTO;
import app.errors.PlainErrorDTO;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.apt.FlightLoadTypeDTO;
import com.garsavan.db.dto.apt.FlightTypeDTO;

import app.dao.apt.CarrierDao;
import app.dao.apt.FlightLoadTypeDao;
import app.dao.apt.FlightTypeDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import db.flight.FlightScheduleRepository;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimetableFlightDTO extends PersistentCompanyDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected Boolean arrival;

	@JsonProperty
	private CarrierDTO carrierDTO;

	@JsonProperty
	private FlightLoadTypeDTO flightLoadTypeDTO;

	@JsonProperty
	protected String flightNumber;

	@JsonProperty
	private FlightScheduleDTO flightScheduleDTO;
	
	@JsonProperty
	private FlightTypeDTO flightTypeDTO;

	@JsonProperty
	protected Integer landingTakeoffDayOffset;

	/**
	 * Read and written as a string in day/month/year hours:minutes form rather than as a
	 * timestamp.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date scheduleTime;
	
	/**
	 * Has no JsonProperty, so it never goes into JSON, and being transient it is left null after
	 * Java deserialization; callers should go through getFlightIssueList, which recreates it.
	 */
	private transient List<ErrorDTO> flightIssues = new ArrayList<>();

	public void addError(int id, String message) {
		addError(new PlainErrorDTO(id, getArrival(), message));
	}
	
	public void addError(PlainErrorDTO error) {
		this.getFlightIssueList().add(error);
	}

	public void addWarning(int id, String message) {
		addWarning(new CodedErrorDTO(id, arrival, message));
	}
	
	public void addWarning(CodedErrorDTO warning) {
		this.getFlightIssueList().add(warning);
	}

	public void clearAllIssue() {
		this.getFlightIssueList().clear();
	}
	
	/**
	 * Removes only CodedErrorDTO entries, so errors stay; it uses the iterator's remove because
	 * removing through the list while looping would throw ConcurrentModificationException.
	 */
	public void clearWarning() {
		Iterator<ErrorDTO> it = this.getFlightIssueList().iterator();
		while (it.hasNext()) {
			ErrorDTO error = it.next();
			if (error instanceof CodedErrorDTO) {
				it.remove();
			}
		}
	}
	
	/**
	 * Reads the field directly, so a null list gives false without creating one; the match depends
	 * on how PlainErrorDTO defines equality for an id and arrival flag, so warnings with the same
	 * id are not found this way.
	 */
	public boolean containsError(int id) {
		return flightIssues != null ? flightIssues.contains(new PlainErrorDTO(id, arrival)) : false;
	}

	public Boolean getArrival() {
		return arrival;
	}

	/**
	 * Reloads only when a reference exists, has an oid and is dirty; the loaded object replaces
	 * the field, so later calls return it without asking the DAO again until it is dirty once
	 * more.
	 */
	public CarrierDTO getCarrierDTO() throws Exception {
		if (carrierDTO != null) {
			if (carrierDTO.getOid() != null) {
				if (carrierDTO.isDirtyData()) {
					carrierDTO = CarrierDao.getInstance().findByOid(carrierDTO.getOid());
				}
			}
		}
		return carrierDTO;
	}

	public Long getCarrierOid() {
		return carrierDTO != null ? carrierDTO.getOid() : null;
	}

	/**
	 * Joins the carrier's full code and the flight number with one space, e.g. code "XY" and
	 * number "123" give "XY 123"; with no carrier it returns an empty string, and it may trigger
	 * the carrier reload.
	 */
	public String getFlightCode() throws Exception {
		return getCarrierDTO() != null ? getCarrierDTO().getFullCode() + " " + flightNumber : "";
	}
	
	public List<ErrorDTO> getFlightIssueList() {
		if (flightIssues == null) {
			flightIssues = new ArrayList<>();
		}
		return flightIssues;
	}

	public FlightLoadTypeDTO getFlightLoadTypeDTO() throws Exception {
		if (flightLoadTypeDTO != null) {
			if (flightLoadTypeDTO.getOid() != null) {
				if (flightLoadTypeDTO.isDirtyData()) {
					flightLoadTypeDTO = FlightLoadTypeDao.getInstance().findByOid(flightLoadTypeDTO.getOid());
				}
			}
		}
		return flightLoadTypeDTO;
	}

	public Long getFlightLoadTypeOid() {
		return flightLoadTypeDTO != null ? flightLoadTypeDTO.getOid() : null;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	/**
	 * Unlike the other references, a null schedule is also rebuilt, from the current state of this
	 * flight, so the result follows earlier setter calls.
	 */
	public FlightScheduleDTO getFlightScheduleDTO() throws Exception {
		if (flightScheduleDTO == null || flightScheduleDTO.isDirtyData()) {
			flightScheduleDTO = FlightScheduleRepository.getInstance().convertTimetableFlight(this);
		}
		return flightScheduleDTO;
	}

	public FlightTypeDTO getFlightTypeDTO() throws Exception {
		if (flightTypeDTO != null) {
			if (flightTypeDTO.getOid() != null) {
				if (flightTypeDTO.isDirtyData()) {
					flightTypeDTO = FlightTypeDao.getInstance().findByOid(flightTypeDTO.getOid());
				}
			}
		}
		return flightTypeDTO;
	}

	public Long getFlightTypeOid() {
		return flightTypeDTO != null ? flightTypeDTO.getOid() : null;
	}
	
	/**
	 * arrival is unboxed here, so it must be set before calling. Example: arrival true, no time,
	 * no carrier, number "123" gives "A -->   UNK 123"; a set time is appended with Date.toString.
	 */
	public String getFullDescription() throws Exception {
		String msg = "";
		msg += arrival ? "A --> " : "D --> ";
		msg += " " + (scheduleTime != null ? scheduleTime : "");
		msg += " " + (carrierDTO != null && getCarrierDTO() != null ? getCarrierDTO().getFullCode() : "UNK");
		msg += " " + (flightNumber != null ? flightNumber : "");
		return msg;
	}

	public Integer getLandingTakeoffDayOffset() {
		return landingTakeoffDayOffset;
	}

	public Date getScheduleTime() {
		return scheduleTime;
	}

	/**
	 * @return c'est le cas quand un vol est vide.
	 */
	public boolean isEmptyFlight() throws Exception {
		// True only when there is neither a carrier oid nor a non-empty flight number; a flight
		// number alone or a carrier oid alone makes the flight non-empty.
		return (getCarrierDTO() == null || getCarrierDTO().getOid() == null) && (getFlightNumber() == null || getFlightNumber().isEmpty());
	}

	/**
	 * Stops at the first PlainErrorDTO; an empty list gives false.
	 */
	public boolean isErrorDetected() {
		boolean supCriticalErrorFound = false;
		for (int i = 0; !supCriticalErrorFound && i < getFlightIssueList().size(); ++i) {
			ErrorDTO error = getFlightIssueList().get(i);
			if (error instanceof PlainErrorDTO) {
				supCriticalErrorFound = true;
			}
		}
		return supCriticalErrorFound;
	}

	/**
	 * Same scan as isErrorDetected but for CodedErrorDTO entries.
	 */
	public boolean isWarningDetected() {
		boolean warningFound = false;
		for (int i = 0; !warningFound && i < getFlightIssueList().size(); ++i) {
			ErrorDTO error = getFlightIssueList().get(i);
			if (error instanceof CodedErrorDTO) {
				warningFound = true;
			}
		}
		return warningFound;
	}

	public void setArrival(Boolean arrival) {
		this.arrival = arrival;
	}

	public void setCarrierDTO(CarrierDTO carrierDTO) {
		this.carrierDTO = carrierDTO;
	}
	
	/**
	 * Creates a placeholder carrier holding only the oid when none is set; whether getCarrierDTO
	 * later loads its full data depends on that placeholder's dirty flag. The other oid setters
	 * follow the same pattern.
	 */
	public void setCarrierOid(Long carrierOid) {
		if (carrierDTO == null) {
			carrierDTO = new CarrierDTO();
		}
		carrierDTO.setOid(carrierOid);
	}

	public void setFlightLoadTypeDTO(FlightLoadTypeDTO flightLoadTypeDTO) {
		this.flightLoadTypeDTO = flightLoadTypeDTO;
	}

	public void setFlightLoadTypeOid(Long flightLoadTypeOid) {
		if (flightLoadTypeDTO == null) {
			flightLoadTypeDTO = new FlightLoadTypeDTO();
		}
		flightLoadTypeDTO.setOid(flightLoadTypeOid);
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public void setFlightScheduleDTO(FlightScheduleDTO flightScheduleDTO) {
		this.flightScheduleDTO = flightScheduleDTO;
	}

	public void setFlightTypeDTO(FlightTypeDTO flightTypeDTO) {
		this.flightTypeDTO = flightTypeDTO;
	}

	public void setFlightTypeOid(Long flightTypeOid) {
		if (flightTypeDTO == null) {
			flightTypeDTO = new FlightTypeDTO();
		}
		flightTypeDTO.setOid(flightTypeOid);
	}

	public void setLandingTakeoffDayOffset(Integer landingTakeoffDayOffset) {
		this.landingTakeoffDayOffset = landingTakeoffDayOffset;
	}

	public void setScheduleTime(Date scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
	
	/**
	 * Same as the two-argument form but the error has no message; it reads the arrival field at
	 * call time, so set arrival first.
	 */
	public void addError(int id) {
		addError(new PlainErrorDTO(id, arrival));
	}
	
	public void addWarning(int id) {
		addWarning(new CodedErrorDTO(id, arrival));
	}
}
