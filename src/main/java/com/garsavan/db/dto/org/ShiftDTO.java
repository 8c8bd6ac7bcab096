/*
 * Describes a shift as a duration in minutes with an optional second part, plus an optional link
 * to an absence. getTotalDurationMin adds the two parts, and isStepTwoPresent tells whether the
 * second part is set and positive. The absence link carries @JsonProperty, so it is written and
 * read in JSON as a nested object. Its getter reloads it through AbsenceManager when the held copy
 * reports dirty data.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.model.org.AbsenceManager;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)

public class ShiftDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	private AbsenceDTO absenceDTO;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Integer durationMin;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Integer durationMinStepTwo;	

	public ShiftDTO() {
		super();
	}

	/**
	 * When an oid is set and isDirtyData() is true, replaces the held absence with the
	 * AbsenceManager.findByOid result. That result is kept in the field even when it is null.
	 */
	public AbsenceDTO getAbsenceDTO() throws Exception {
		if (absenceDTO != null && absenceDTO.getOid() != null && absenceDTO.isDirtyData()) {
			absenceDTO = AbsenceManager.getInstance().findByOid(absenceDTO.getOid());
		}
		return absenceDTO;
	}
	
	public Long getAbsenceOid() {
		return absenceDTO != null ? absenceDTO.getOid() : null;
	}
		
	public Integer getDurationMin() {
		return durationMin;
	}
	
	public Integer getDurationMinStepTwo() {
		return durationMinStepTwo;
	}
	
	/**
	 * durationMin must be set, because it is unboxed into an int. The second part is added only
	 * when non-null: 240 and 180 give 420, and 240 with a null second part gives 240.
	 */
	public int getTotalDurationMin() {
		int totalDuration = durationMin;		
		if (durationMinStepTwo != null) {			
			totalDuration += durationMinStepTwo; 				
		}
		
		return totalDuration;
	}
	
	/**
	 * A second part of 0 or less counts as absent, the same as null.
	 */
	public boolean isStepTwoPresent() {
		return (durationMinStepTwo != null && durationMinStepTwo > 0);
	}
	
	public void setAbsenceDTO(AbsenceDTO absenceDTO) {
		this.absenceDTO = absenceDTO;
	}
	
	/**
	 * Creates an empty AbsenceDTO when none is held; otherwise it overwrites the held object's oid
	 * in place.
	 */
	public void setAbsenceOid(Long absenceOid) {
		if (this.absenceDTO == null) {
			this.absenceDTO = new AbsenceDTO(); 
		}
		this.absenceDTO.setOid(absenceOid);
	}

	public void setDurationMin(Integer durationMin) {
		this.durationMin = durationMin;
	}
	
	public void setDurationMinStepTwo(Integer durationMinStepTwo) {
		this.durationMinStepTwo = durationMinStepTwo;
	}
	
}
