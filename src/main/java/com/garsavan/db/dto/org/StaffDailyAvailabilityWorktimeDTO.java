/*
 * Links one worktime record to a staff daily availability summary row and flags whether the row is
 * break time. The worktime link can be set by id alone and is replaced by WorktimeManager's lookup
 * on read when it reports dirty data.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.model.org.WorktimeManager;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffDailyAvailabilityWorktimeDTO extends StaffDailyAvailabilitySummaryDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	protected Boolean breakTime;
	
	@JsonProperty
	private WorktimeDTO worktimeDTO;

	public Boolean getBreakTime() {
		return breakTime;
	}
	
	public WorktimeDTO getWorktimeDTO() throws Exception {
		if(worktimeDTO != null && worktimeDTO.getOid() != null && worktimeDTO.isDirtyData())
			worktimeDTO = WorktimeManager.getInstance().findByOid(worktimeDTO.getOid());
		return worktimeDTO;
	}

	public Long getWorktimeOid() {
		return worktimeDTO!=null?worktimeDTO.getOid():null;
	}

	public void setBreakTime(Boolean breakTime) {
		this.breakTime = breakTime;
	}
	
	/**
	 * Integer totals are stored as Float, e.g. 30 becomes 30.0f; calls whose argument has the
	 * static type Number still reach the inherited setter and keep their subtype.
	 */
	public void setTotalValue(Integer totalValue) {
		super.setTotalValue(totalValue==null?null:totalValue.floatValue());
	}

	public void setWorktimeDTO(WorktimeDTO worktimeDTO) {
		this.worktimeDTO = worktimeDTO;
	}
	
	public void setWorktimeOid(Long worktimeOid) {
		if(worktimeDTO == null)
			worktimeDTO = new WorktimeDTO();
		worktimeDTO.setOid(worktimeOid);
	}
}
