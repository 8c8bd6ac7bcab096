/*
 * Describes a company's recurring flight schedule: validity dates, seven day-of-week operate
 * flags, a weekly frequency, an aircraft model and seat count, and links to a flight timetable and
 * to arrival and departure timetable flights. Issue handling delegates to the two timetable
 * flights, skipping either side that is null. getFlightIssueList merges their issues,
 * isErrorDetected and isWarningDetected OR their flags, and clearWarning clears both. These
 * methods read the fields directly. The object getters and the isEmpty checks instead reload a
 * placeholder through its repository or DAO when it has an oid and reports dirty data, so only
 * they can throw. JSON covers just the @JsonProperty fields, with dates as minute-precision
 * strings.
 */
package com.garsavan.db.dto.flt;

import app.errors.ErrorDTO;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.AircraftModelDTO;

import app.dao.apt.AircraftModelDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import db.flight.FlightTimetableRepository;
import db.flight.TimetableFlightRepository;

/**
 * A class to manage a flight schedule
 */
@JsonAutoDetect(fieldVisibility= Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class FlightScheduleDTO extends PersistentCompanyDTO {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private AircraftModelDTO aircraftModelDTO;
	
	/**
	 * The seat count is stored on its own and is not derived here from the aircraft model.
	 */
	@JsonProperty
	protected Integer aircraftSeat;
	
	/**
	 * Arrival and departure flights are separate links. Every issue and warning method here looks
	 * at both.
	 */
	@JsonProperty
	private TimetableFlightDTO arrivalTimetableFlightDTO;
	
	@JsonProperty
	private TimetableFlightDTO departureTimetableFlightDTO;
	
	@JsonProperty
	private FlightTimetableDTO flightTimetableDTO;
	
	/**
	 * Serialized as "dd/MM/yyyy HH:mm", so seconds are dropped; toDate uses the same format.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date fromDate;
	
	/**
	 * Each day flag is a boxed Boolean, so a day can be true, false or unset.
	 */
	@JsonProperty
	protected Boolean operateFri;
	
	@JsonProperty
	protected Boolean operateMon;
	
	@JsonProperty
	protected Boolean operateSat;
	
	@JsonProperty
	protected Boolean operateSun;
	
	@JsonProperty
	protected Boolean operateThu;
	
	@JsonProperty
	protected Boolean operateTue;
	
	@JsonProperty
	protected Boolean operateWed;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date toDate;
	
	/**
	 * Stored as given. Nothing in this class computes it from the operate flags.
	 */
	@JsonProperty
	protected Integer weeklyFrequency;
	
	
	// Utility method
	
	public void clearWarning() {
		// Uses the fields directly, so a placeholder holding only an oid has clearWarning called
		// on it without being loaded first.
		if (this.arrivalTimetableFlightDTO != null) this.arrivalTimetableFlightDTO.clearWarning();
		if (this.departureTimetableFlightDTO != null) this.departureTimetableFlightDTO.clearWarning();
	}

	
	// Getter methods
	
	public AircraftModelDTO getAircraftModelDTO() throws Exception {
		// The model is replaced by what AircraftModelDao finds only when it has an oid and reports
		// dirty data. The loaded copy is stored, and lookup exceptions propagate.
		if (this.aircraftModelDTO != null) {
			if (this.aircraftModelDTO.getOid() != null) {
				if (this.aircraftModelDTO.isDirtyData()) {
					this.aircraftModelDTO = AircraftModelDao.getInstance().findByOid(this.aircraftModelDTO.getOid());
				}
			}
		}
		return this.aircraftModelDTO;
	}
	
	public Long getAircraftModelOid() {
		return (this.aircraftModelDTO != null ? this.aircraftModelDTO.getOid() : null);
	}
	
	public Integer getAircraftSeat() {
		return this.aircraftSeat;
	}
	
	public TimetableFlightDTO getArrivalTimetableFlightDTO() throws Exception {
		// Same reload rule through TimetableFlightRepository. The loaded flight is kept, so later
		// calls and the issue methods see it.
		if (this.arrivalTimetableFlightDTO != null) {
			if (this.arrivalTimetableFlightDTO.getOid() != null) {
				if (this.arrivalTimetableFlightDTO.isDirtyData()) {
					this.arrivalTimetableFlightDTO = TimetableFlightRepository.getInstance().findByOid(this.arrivalTimetableFlightDTO.getOid());
				}
			}
		}
		return this.arrivalTimetableFlightDTO;
	}
	
	public Long getArrivalTimetableFlightOid() {
		return (this.arrivalTimetableFlightDTO != null ? this.arrivalTimetableFlightDTO.getOid() : null);
	}
	
	public TimetableFlightDTO getDepartureTimetableFlightDTO() throws Exception {
		// Same reload rule as the arrival flight, for the departure side.
		if (this.departureTimetableFlightDTO != null) {
			if (this.departureTimetableFlightDTO.getOid() != null) {
				if (this.departureTimetableFlightDTO.isDirtyData()) {
					this.departureTimetableFlightDTO = TimetableFlightRepository.getInstance().findByOid(this.departureTimetableFlightDTO.getOid());
				}
			}
		}
		return this.departureTimetableFlightDTO;
	}

	public Long getDepartureTimetableFlightOid() {
		return (this.departureTimetableFlightDTO != null ? this.departureTimetableFlightDTO.getOid() : null);
	}
	
	public List<ErrorDTO> getFlightIssueList() {
		// Builds a new list on each call, with arrival issues first and then departure issues.
		// With neither flight set the list is empty. Adding to or removing from the returned list
		// does not change the flights' own lists.
		List<ErrorDTO> flightIssueList = new ArrayList<ErrorDTO>();
		// Get all the errors and warnings reported by arrival and departure flights
		if (arrivalTimetableFlightDTO != null) flightIssueList.addAll(this.arrivalTimetableFlightDTO.getFlightIssueList());
		if (departureTimetableFlightDTO != null) flightIssueList.addAll(this.departureTimetableFlightDTO.getFlightIssueList());
		return flightIssueList;
	}

	public FlightTimetableDTO getFlightTimetableDTO() throws Exception {
		// Same reload rule, through FlightTimetableRepository.
		if (this.flightTimetableDTO != null) {
			if (this.flightTimetableDTO.getOid() != null) {
				if (this.flightTimetableDTO.isDirtyData()) {
					this.flightTimetableDTO = FlightTimetableRepository.getInstance().findByOid(this.flightTimetableDTO.getOid());
				}
			}
		}
		return this.flightTimetableDTO;
	}

	public Long getFlightTimetableOid() {
		return (this.flightTimetableDTO != null ? this.flightTimetableDTO.getOid() : null);
	}
	
	public Date getFromDate() {
		return this.fromDate;
	}
	
	public Boolean getOperateFri() {
		return this.operateFri;
	}
	
	public Boolean getOperateMon() {
		return this.operateMon;
	}
	
	public Boolean getOperateSat() {
		return this.operateSat;
	}
	
	public Boolean getOperateSun() {
		return this.operateSun;
	}
	
	public Boolean getOperateThu() {
		return this.operateThu;
	}
	
	public Boolean getOperateTue() {
		return this.operateTue;
	}
	
	public Boolean getOperateWed() {
		return this.operateWed;
	}
	
	public Date getToDate() {
		return this.toDate;
	}

	public Integer getWeeklyFrequency() {
		return this.weeklyFrequency;
	}
	public boolean isEmptyArrivalTimetableFlight() throws Exception {
		// Calls the getter twice. The first call may replace a dirty placeholder, so the second
		// normally returns the stored object without another lookup, unless that object also
		// reports dirty. True when no arrival flight is set or the loaded one reports
		// isEmptyFlight().
		return (getArrivalTimetableFlightDTO() == null || getArrivalTimetableFlightDTO().isEmptyFlight());
	}
	
	public boolean isEmptyDepartureTimetableFlight() throws Exception {
		// Same test for the departure flight, with the same double getter call and exception
		// behaviour.
		return (getDepartureTimetableFlightDTO() == null || getDepartureTimetableFlightDTO().isEmptyFlight());
	}
	
	public boolean isErrorDetected() {
		// An error on either side is enough, and a missing side counts as no error. Nothing is
		// reloaded, so a placeholder is asked as it stands.
		return (this.arrivalTimetableFlightDTO != null && this.arrivalTimetableFlightDTO.isErrorDetected()) || 
				(this.departureTimetableFlightDTO != null && this.departureTimetableFlightDTO.isErrorDetected());
	}
	
	public boolean isWarningDetected() {
		// Same rule as isErrorDetected, applied to warnings.
		return (this.arrivalTimetableFlightDTO != null && this.arrivalTimetableFlightDTO.isWarningDetected()) || 
				(this.departureTimetableFlightDTO != null && this.departureTimetableFlightDTO.isWarningDetected());
	}

	
	// Setter methods
	
	public void setAircraftModelDTO(AircraftModelDTO aircraftModelDTO) {
		this.aircraftModelDTO = aircraftModelDTO;
	}
	
	public void setAircraftModelOid(Long oid) {
		// An existing model instance is written in place. With none, an empty AircraftModelDTO is
		// created, so the link is non-null even for a null oid.
		if (this.aircraftModelDTO == null) this.aircraftModelDTO = new AircraftModelDTO();
		this.aircraftModelDTO.setOid(oid);;
	}
	
	public void setAircraftSeat(Integer aircraftSeat) {
		this.aircraftSeat = aircraftSeat;
	}
	
	public void setArrivalTimetableFlightDTO(TimetableFlightDTO arrivalTimetableFlightDTO) {
		this.arrivalTimetableFlightDTO = arrivalTimetableFlightDTO;
	}
	
	public void setArrivalTimetableFlightOid(Long oid) {
		// Same in-place or create-new behaviour. The same applies to the departure and timetable
		// oid setters below.
		if (this.arrivalTimetableFlightDTO == null) this.arrivalTimetableFlightDTO = new TimetableFlightDTO();
		this.arrivalTimetableFlightDTO.setOid(oid);;
	}
	
	public void setDepartureTimetableFlightDTO(TimetableFlightDTO departureTimetableFlightDTO) {
		this.departureTimetableFlightDTO = departureTimetableFlightDTO;
	}
	
	public void setDepartureTimetableFlightOid(Long oid) {
		if (this.departureTimetableFlightDTO == null) this.departureTimetableFlightDTO = new TimetableFlightDTO();
		this.departureTimetableFlightDTO.setOid(oid);;
	}
	
	public void setFlightTimetableDTO(FlightTimetableDTO flightTimetableDTO) {
		this.flightTimetableDTO = flightTimetableDTO;
	}
	
	public void setFlightTimetableOid(Long oid) {
		if (this.flightTimetableDTO == null) this.flightTimetableDTO = new FlightTimetableDTO();
		this.flightTimetableDTO.setOid(oid);
	}
	
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	
	public void setOperateFri(Boolean operateFri) {
		this.operateFri = operateFri;
	}
	
	public void setOperateMon(Boolean operateMon) {
		this.operateMon = operateMon;
	}
	
	public void setOperateSat(Boolean operateSat) {
		this.operateSat = operateSat;
	}
	
	public void setOperateSun(Boolean operateSun) {
		this.operateSun = operateSun;
	}
	
	public void setOperateThu(Boolean operateThu) {
		this.operateThu = operateThu;
	}
	
	public void setOperateTue(Boolean operateTue) {
		this.operateTue = operateTue;
	}
	
	public void setOperateWed(Boolean operateWed) {
		this.operateWed = operateWed;
	}
	
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public void setWeeklyFrequency(Integer weeklyFrequency) {
		this.weeklyFrequency = weeklyFrequency;
	}
}
