/*
 * Links a staff member to an audit plan, with a notification rule value, for JSON transfer. Each
 * link is set whole or by id, and id setters fill a stub. The DTO getters reload the plan through
 * AuditPlanDTOFetcher or the staff through StaffManager only when the held stub has an id and
 * reports dirty data.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.StaffDTO;

import app.model.org.StaffManager;

import app.fetcher.qst.AuditPlanDTOFetcher;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditPlanStaffDTO extends PersistentDTO {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private AuditPlanDTO auditPlanDTO;
	/**
	 * No accessor exists in this class, so the JSON mapping reaches this value through its field
	 * annotation.
	 */
	@JsonProperty
	protected Integer notificationRuleValue;
	@JsonProperty
	private StaffDTO staffDTO;
	
	public AuditPlanDTO getAuditPlanDTO() throws Exception {
		if (auditPlanDTO != null && auditPlanDTO.getOid() != null && auditPlanDTO.isDirtyData()) {
			this.auditPlanDTO = AuditPlanDTOFetcher.getInstance().findByOid(auditPlanDTO.getOid());
		}
		return this.auditPlanDTO;
	}
	public Long getAuditPlanOid() {
		return this.auditPlanDTO != null ? this.auditPlanDTO.getOid() : null;
	}
	public StaffDTO getStaffDTO() throws Exception {
		if (staffDTO != null && staffDTO.getOid() != null && staffDTO.isDirtyData()) {
			this.staffDTO = StaffManager.getInstance().findByOid(staffDTO.getOid());
		}
		return this.staffDTO;
	}
	public Long getStaffOid() {
		return this.staffDTO != null ? this.staffDTO.getOid() : null;
	}
	public void setAuditPlanDTO(AuditPlanDTO newObject) {
		this.auditPlanDTO = newObject;
	}
	public void setAuditPlanOid(Long newObjectOid) {
		if (auditPlanDTO == null){
			auditPlanDTO = new AuditPlanDTO();
		}
		auditPlanDTO.setOid(newObjectOid);
	}
	public void setStaffDTO(StaffDTO newObject) {
		this.staffDTO = newObject;
	}
	/**
	 * Example: setStaffOid(42L) on a fresh object creates a StaffDTO holding only id 42, and
	 * getStaffOid then returns 42 without a lookup.
	 */
	public void setStaffOid(Long newObjectOid) {
		if (staffDTO == null){
			staffDTO = new StaffDTO();
		}
		staffDTO.setOid(newObjectOid);
	}
}
