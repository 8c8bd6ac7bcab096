/*
 * Ties a staff member and a skill to an audit for JSON transfer. Each of the three links is set
 * either as a whole object or as a bare id, and a bare id creates or reuses a stub that holds only
 * that id. The DTO getters swap a stub for the record found through AuditDTOFetcher, SkillManager
 * or StaffManager. They do so only when the stub is non-null, has an id and reports dirty data,
 * and the id getters never fetch.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.SkillDTO;
import com.garsavan.db.dto.org.StaffDTO;

import app.model.org.SkillManager;
import app.model.org.StaffManager;

import app.fetcher.qst.AuditDTOFetcher;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditStaffDTO extends PersistentDTO {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private AuditDTO auditDTO;
	@JsonProperty
	private SkillDTO skillDTO;
	@JsonProperty
	private StaffDTO staffDTO;
	
	/**
	 * An exception from the fetcher propagates and leaves the held stub in place, because the
	 * field is assigned only after the lookup returns.
	 */
	public AuditDTO getAuditDTO() throws Exception {
		if (auditDTO != null && auditDTO.getOid() != null && auditDTO.isDirtyData()) {
			this.auditDTO = AuditDTOFetcher.getInstance().findByOid(auditDTO.getOid());
		}
		return this.auditDTO;
	}
	public Long getAuditOid() {
		return this.auditDTO != null ? this.auditDTO.getOid() : null;
	}
	public SkillDTO getSkillDTO() throws Exception {
		if (skillDTO != null && skillDTO.getOid() != null && skillDTO.isDirtyData()) {
			this.skillDTO = SkillManager.getInstance().findByOid(skillDTO.getOid());
		}
		return this.skillDTO;
	}
	public Long getSkillOid() {
		return this.skillDTO != null ? this.skillDTO.getOid() : null;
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
	public void setAuditDTO(AuditDTO newObject) {
		this.auditDTO = newObject;
	}
	/**
	 * Passing null keeps or creates the stub but clears its id. getAuditOid then returns null, and
	 * getAuditDTO no longer fetches.
	 */
	public void setAuditOid(Long newObjectOid) {
		if (auditDTO == null){
			auditDTO = new AuditDTO();
		}
		auditDTO.setOid(newObjectOid);
	}
	public void setSkillDTO(SkillDTO newObject) {
		this.skillDTO = newObject;
	}
	public void setSkillOid(Long newObjectOid) {
		if (skillDTO == null){
			skillDTO = new SkillDTO();
		}
		skillDTO.setOid(newObjectOid);
	}
	public void setStaffDTO(StaffDTO newObject) {
		this.staffDTO = newObject;
	}
	public void setStaffOid(Long newObjectOid) {
		if (staffDTO == null){
			staffDTO = new StaffDTO();
		}
		staffDTO.setOid(newObjectOid);
	}
}
