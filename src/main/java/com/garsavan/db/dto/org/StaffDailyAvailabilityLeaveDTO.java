/*
 * Carries one leave entry in a staff daily availability summary, with paid and worktime-created
 * flags on top of the inherited total and parent link. getLeaveDTO reloads the linked leave
 * through LeaveManager by its id when the held object reports dirty data, so setLeaveOid can store
 * only an id.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.model.org.LeaveManager;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffDailyAvailabilityLeaveDTO extends StaffDailyAvailabilitySummaryDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private LeaveDTO leaveDTO;
	
	@JsonProperty
	protected Boolean paid;
	
	@JsonProperty
	protected Boolean worktimeCreated;

	public LeaveDTO getLeaveDTO() throws Exception {
		if(leaveDTO != null && leaveDTO.getOid() != null && leaveDTO.isDirtyData())
			leaveDTO = LeaveManager.getInstance().findByOid(leaveDTO.getOid());
		return leaveDTO;
	}

	public Long getLeaveOid() {
		return leaveDTO!=null?leaveDTO.getOid():null;
	}

	public Boolean getPaid() {
		return paid;
	}
	
	public Boolean getWorktimeCreated() {
		return worktimeCreated;
	}

	public void setLeaveDTO(LeaveDTO leaveDTO) {
		this.leaveDTO = leaveDTO;
	}
	
	public void setLeaveOid(Long leaveOid) {
		if(leaveDTO == null)
			leaveDTO = new LeaveDTO();
		leaveDTO.setOid(leaveOid);
	}

	public void setPaid(Boolean paid) {
		this.paid = paid;
	}
	
	/**
	 * Widens an Integer total to Float before storing it in the inherited Number field, so 4 is
	 * held as 4.0f and a null argument clears the total.
	 */
	public void setTotalValue(Integer totalValue) {
		super.setTotalValue(totalValue==null?null:totalValue.floatValue());
	}

	public void setWorktimeCreated(Boolean worktimeCreated) {
		this.worktimeCreated = worktimeCreated;
	}
}
