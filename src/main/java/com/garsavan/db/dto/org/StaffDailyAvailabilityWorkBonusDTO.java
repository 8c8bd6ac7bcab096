/*
 * Links one work bonus to a staff daily availability summary row; the total and parent come from
 * the abstract base. Unlike the absence, leave and worktime rows, it has no Integer overload of
 * setTotalValue, so a total keeps the Number subtype it was given.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.model.org.WorkBonusManager;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffDailyAvailabilityWorkBonusDTO extends StaffDailyAvailabilitySummaryDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private WorkBonusDTO workBonusDTO;

	/**
	 * Reloads the bonus through WorkBonusManager by id only when the held object has an id and
	 * reports dirty data; otherwise it returns the held object or null.
	 */
	public WorkBonusDTO getWorkBonusDTO() throws Exception {
		if(workBonusDTO != null && workBonusDTO.getOid() != null && workBonusDTO.isDirtyData())
			workBonusDTO = WorkBonusManager.getInstance().findByOid(workBonusDTO.getOid());
		return workBonusDTO;
	}

	public Long getWorkBonusOid() {
		return workBonusDTO!=null?workBonusDTO.getOid():null;
	}

	public void setWorkBonusDTO(WorkBonusDTO workBonusDTO) {
		this.workBonusDTO = workBonusDTO;
	}
	
	public void setWorkBonusOid(Long workBonusOid) {
		if(workBonusDTO == null)
			workBonusDTO = new WorkBonusDTO();
		workBonusDTO.setOid(workBonusOid);
	}
}
