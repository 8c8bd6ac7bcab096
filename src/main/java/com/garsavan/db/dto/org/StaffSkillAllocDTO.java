/*
 * Links a staff member to a service instance skill over the time range held in the inherited
 * fields, and implements the solver's time-range task-or-resource interface. Each link is held as
 * a DTO that may be only a stub carrying an oid. The DTO getters replace a stub flagged as dirty
 * with a copy looked up by its oid, while the oid getters never load anything. Setting an oid
 * creates such a stub when none is held, and otherwise changes the oid of the object already held.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.PlannableTaskItemDTO;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;
import com.garsavan.engine.solver.TimeRangeTaskOrResourceInterface;

import app.model.org.StaffManager;

import app.dao2.ServiceInstanceSkillDao;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include=JsonTypeInfo.As.PROPERTY, property="@class", use=JsonTypeInfo.Id.CLASS)
public class StaffSkillAllocDTO extends PlannableTaskItemDTO implements TimeRangeTaskOrResourceInterface {

	private static final long serialVersionUID = 1L;

	// ***************************************************************
	// PROPRIETA'
	// ***************************************************************

	@JsonProperty 
	private ServiceInstanceSkillDTO serviceInstanceSkillDTO;
	@JsonProperty 
	private StaffDTO staffDTO; 

	// ***************************************************************
	// GETTER
	// ***************************************************************

	// getServiceInstanceSkillDTO
	public ServiceInstanceSkillDTO getServiceInstanceSkillDTO() throws Exception {
		// Only a held DTO that has an oid can be reloaded; when its dirty flag is set the field is
		// replaced by what the DAO returns, so a reference taken earlier may no longer be the held
		// one, and lookup exceptions reach the caller.
		if (serviceInstanceSkillDTO!=null && serviceInstanceSkillDTO.getOid()!=null) {
			if (serviceInstanceSkillDTO.isDirtyData()) {
				serviceInstanceSkillDTO=ServiceInstanceSkillDao.getInstance().findByOid(serviceInstanceSkillDTO.getOid());
			}
		}
		return serviceInstanceSkillDTO;
	}

	/**
	 * Reads the oid without any reload, so it never throws and gives null when no skill is linked.
	 */
	public Long getServiceInstanceSkillOid() {
		return serviceInstanceSkillDTO!=null?serviceInstanceSkillDTO.getOid():null;
	}

	// staffDTO
	public StaffDTO getStaffDTO() throws Exception {
		if (staffDTO!=null && staffDTO.getOid()!=null) {
			if (staffDTO.isDirtyData()) {
				staffDTO=StaffManager.getInstance().findByOid(staffDTO.getOid());
			}
		}
		return staffDTO;
	}

	public Long getStaffOid() {
		return staffDTO!=null?staffDTO.getOid():null;
	}


	// ***************************************************************
	// OVERRIDE
	// ***************************************************************

	@Override
	public boolean isValid() {
		boolean result=false;
		try {
			// A range whose start equals its end counts as valid; a missing bound or a start after
			// the end gives false, and any exception also yields false.
			if (fromTs!=null && toTs!=null && !fromTs.after(toTs)) {
				result=true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	// ***************************************************************
	// SET 
	// ***************************************************************

	public void setServiceInstanceSkillDTO(ServiceInstanceSkillDTO serviceInstanceSkillDTO) {
		this.serviceInstanceSkillDTO = serviceInstanceSkillDTO;
	}

	public void setServiceInstanceSkillOid(Long oid) {
		// A held DTO is reused, so an object set earlier through setServiceInstanceSkillDTO has
		// its oid overwritten in place.
		if (serviceInstanceSkillDTO==null) {
			serviceInstanceSkillDTO=new ServiceInstanceSkillDTO();	
		}
		serviceInstanceSkillDTO.setOid(oid);
	}


	// staffDTO
	public void setStaffDTO (StaffDTO theDTO) {
		staffDTO=theDTO;
	}

	public void setStaffOid (Long oid) {
		if (staffDTO==null) {
			staffDTO=new StaffDTO();	
		}
		staffDTO.setOid(oid);
	}


	// ***************************************************************
	// OVERRIDE di Object
	// ***************************************************************
	@Override
	public String toString() { 
		// Each getter call here may reload staff or skill, so printing can reach the data layer;
		// if any step throws, " Resource: ERROR" is appended after the text already built, for
		// example after the resource part when only the skill lookup fails.
		String out=super.toString();
		try {
			if (getStaffDTO()!=null) {
			out=out+" Resource: "+getStaffDTO().getSurnameNameUniqueCode();
			} else {
				out=out+" Resource: NULL";
			}
			if (getServiceInstanceSkillDTO()!=null && getServiceInstanceSkillDTO().getSkillDTO()!=null) {
				out=out+" Skill: "+getServiceInstanceSkillDTO().getSkillDTO().getAcronym();
			} else {
				out=out+" Skill: NULL";
			}
		} catch (Exception e) {
			out=out+" Resource: ERROR";
		} 
		return out;
	}
}
