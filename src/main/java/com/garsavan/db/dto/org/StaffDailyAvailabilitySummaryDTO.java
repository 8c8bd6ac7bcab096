/*
 * Base for per-day summary rows, such as absence, leave, work bonus and worktime entries, that
 * hang off a staff daily availability record and carry a numeric total. JSON output gains an
 * @class property with the concrete class name, which lets mixed rows be read back into their own
 * subclasses, since this abstract class cannot be built itself. The parent link is a nested DTO
 * that can be set by id alone and is reloaded through StaffDailyAvailabilityManager when it
 * reports dirty data.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.garsavan.db.dto.PersistentDTO;

import app.model.org.StaffDailyAvailabilityManager;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonTypeInfo(use=Id.CLASS, include=As.PROPERTY, property="@class")
public abstract class StaffDailyAvailabilitySummaryDTO extends PersistentDTO {
	
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private StaffDailyAvailabilityDTO staffDailyAvailabilityDTO;
	
	/**
	 * Typed as Number so subclasses can store Float totals through their Integer overloads of
	 * setTotalValue; readers should not assume one particular subtype.
	 */
	@JsonProperty
	protected Number totalValue;

	public StaffDailyAvailabilityDTO getStaffDailyAvailabilityDTO() throws Exception {
		if(staffDailyAvailabilityDTO != null && staffDailyAvailabilityDTO.getOid() != null && staffDailyAvailabilityDTO.isDirtyData())
			staffDailyAvailabilityDTO = StaffDailyAvailabilityManager.getInstance().findByOid(staffDailyAvailabilityDTO.getOid());
		return staffDailyAvailabilityDTO;
	}

	public Long getStaffDailyAvailabilityOid() {
		return staffDailyAvailabilityDTO!=null?staffDailyAvailabilityDTO.getOid():null;
	}

	public Number getTotalValue() {
		return totalValue;
	}
	
	public void setStaffDailyAvailabilityDTO(StaffDailyAvailabilityDTO staffDailyAvailabilityDTO) {
		this.staffDailyAvailabilityDTO = staffDailyAvailabilityDTO;
	}
	
	public void setStaffDailyAvailabilityOid(Long staffDailyAvailabilityOid) {
		if(staffDailyAvailabilityDTO == null)
			staffDailyAvailabilityDTO = new StaffDailyAvailabilityDTO();
		staffDailyAvailabilityDTO.setOid(staffDailyAvailabilityOid);
	}
	
	public void setTotalValue(Number totalValue) {
		this.totalValue = totalValue;
	}
}
