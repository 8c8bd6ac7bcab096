/*
 * Carries one absence entry within a staff daily availability summary, with a paid flag and a
 * worktime-created flag, and inherits the total and parent link from the abstract summary class.
 * setAbsenceOid stores a bare AbsenceDTO holding just the id, and getAbsenceDTO replaces it with
 * AbsenceManager's lookup when it reports dirty data.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.model.org.AbsenceManager;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffDailyAvailabilityAbsenceDTO extends StaffDailyAvailabilitySummaryDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private AbsenceDTO absenceDTO;
	
	@JsonProperty
	protected Boolean paid;
	
	@JsonProperty
	protected Boolean worktimeCreated;

	public AbsenceDTO getAbsenceDTO() throws Exception {
		if(absenceDTO != null && absenceDTO.getOid() != null && absenceDTO.isDirtyData())
			absenceDTO = AbsenceManager.getInstance().findByOid(absenceDTO.getOid());
		return absenceDTO;
	}

	public Long getAbsenceOid() {
		return absenceDTO!=null?absenceDTO.getOid():null;
	}

	public Boolean getPaid() {
		return paid;
	}
	
	public Boolean getWorktimeCreated() {
		return worktimeCreated;
	}

	public void setAbsenceDTO(AbsenceDTO absenceDTO) {
		this.absenceDTO = absenceDTO;
	}
	
	public void setAbsenceOid(Long absenceOid) {
		if(absenceDTO == null)
			absenceDTO = new AbsenceDTO();
		absenceDTO.setOid(absenceOid);
	}

	public void setPaid(Boolean paid) {
		this.paid = paid;
	}
	
	/**
	 * Overloads the Number setter so Integer totals are stored as Float, e.g. 8 becomes 8.0f; null
	 * stays null.
	 */
	public void setTotalValue(Integer totalValue) {
		super.setTotalValue(totalValue==null?null:totalValue.floatValue());
	}

	public void setWorktimeCreated(Boolean worktimeCreated) {
		this.worktimeCreated = worktimeCreated;
	}
}
