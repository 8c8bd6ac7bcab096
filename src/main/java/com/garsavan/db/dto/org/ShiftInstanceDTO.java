/*
 * Places a shift on the clock: a start time for the first part and an optional start for the
 * second, linked to a ShiftDTO whose durations give the end times. The end-time getters and
 * isStepTwoPresent all go through getShiftDTO. So each of them may reload the shift through
 * ShiftManager when the held copy reports dirty data, and each can throw what that lookup throws.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import java.util.Date;

import app.model.org.ShiftManager;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)

public class ShiftInstanceDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	private ShiftDTO shiftDTO;
	/**
	 * Both start times hold only hours and minutes in JSON, so only the time of day carries
	 * through a round trip.
	 */
	@JsonFormat(pattern="HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date startTime;	
	@JsonFormat(pattern="HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date startTimeStepTwo;	

	public ShiftInstanceDTO() {
		super();
	}
	
	/**
	 * Returns null unless a shift with an oid is linked and startTime is set. Otherwise it adds
	 * the first-part duration, turned from minutes into milliseconds, to startTime: 08:00 with 480
	 * minutes adds 480 * 60 * 1000 = 28,800,000 ms, giving 16:00. The shift's durationMin must be
	 * set, because it is unboxed.
	 */
	public Date getEndTime() throws Exception {
		return (this.getShiftDTO() != null && 
				this.getShiftDTO().getOid() != null && 
				this.startTime != null) ?
				new Date(this.startTime.getTime() + (this.getShiftDTO().getDurationMin() * 60 * 1000)) : null;
	}
	
	/**
	 * Works like getEndTime for the second part, so the shift's durationMinStepTwo must be
	 * non-null whenever startTimeStepTwo is set; isStepTwoPresent checks both.
	 */
	public Date getEndTimeStepTwo() throws Exception {
		return (this.getShiftDTO() != null && 
				this.getShiftDTO().getOid() != null &&
				this.startTimeStepTwo != null) ?
				new Date(this.startTimeStepTwo.getTime() + (this.getShiftDTO().getDurationMinStepTwo() * 60 * 1000)) : null;
	}

	public ShiftDTO getShiftDTO() throws Exception {
		if (shiftDTO != null && shiftDTO.getOid() != null && shiftDTO.isDirtyData()) {
			shiftDTO = ShiftManager.getInstance().findByOid(shiftDTO.getOid());
		}
		return shiftDTO;
	}
	
	public Long getShiftOid() {
		return shiftDTO != null ? shiftDTO.getOid() : null;
	}
	
	public Date getStartTime() {
		return startTime;
	}

	public Date getStartTimeStepTwo() {
		return startTimeStepTwo;
	}

	/**
	 * Stricter than ShiftDTO.isStepTwoPresent: it also needs a linked shift with an oid and a
	 * second start time here. A shift with a second duration but no startTimeStepTwo gives false.
	 */
	public boolean isStepTwoPresent() throws Exception {
		return (this.getShiftDTO() != null && 
				this.getShiftDTO().getOid() != null &&
				this.startTimeStepTwo != null &&
				this.getShiftDTO().getDurationMinStepTwo() != null && 
				this.getShiftDTO().getDurationMinStepTwo() > 0);
	}
	
	public void setShiftDTO(ShiftDTO shiftDTO) {
		this.shiftDTO = shiftDTO;
	}
	
	public void setShiftOid(Long shiftOid) {
		if (this.shiftDTO == null) {
			this.shiftDTO = new ShiftDTO();
		}
		this.shiftDTO.setOid(shiftOid);
	}
	
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	
	public void setStartTimeStepTwo(Date startTimeStepTwo) {
		this.startTimeStepTwo = startTimeStepTwo;
	}
	
}
