/*
 * Links a user to an audit plan, with a notification rule value, for JSON transfer. Links are set
 * whole or by id, and an id setter fills or reuses a stub. The DTO getters replace the stub with
 * the record from AuditPlanDTOFetcher or UserService only when it has an id and reports dirty
 * data.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import platform.UserService;

import app.fetcher.qst.AuditPlanDTOFetcher;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditPlanUserDTO extends PersistentDTO {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private AuditPlanDTO auditPlanDTO;
	/**
	 * This field has no getter or setter here, and only the field-level JSON annotation exposes
	 * it.
	 */
	@JsonProperty
	protected Integer notificationRuleValue;
	@JsonProperty
	private UserDTO userDTO;
	
	public AuditPlanDTO getAuditPlanDTO() throws Exception {
		if (auditPlanDTO != null && auditPlanDTO.getOid() != null && auditPlanDTO.isDirtyData()) {
			this.auditPlanDTO = AuditPlanDTOFetcher.getInstance().findByOid(auditPlanDTO.getOid());
		}
		return this.auditPlanDTO;
	}
	public Long getAuditPlanOid() {
		return this.auditPlanDTO != null ? this.auditPlanDTO.getOid() : null;
	}
	/**
	 * Returns null when no user was set. It returns the held object unchanged when it has no id,
	 * since the lookup needs one.
	 */
	public UserDTO getUserDTO() throws Exception {
		if (userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData()) {
			this.userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		}
		return this.userDTO;
	}
	public Long getUserOid() {
		return this.userDTO != null ? this.userDTO.getOid() : null;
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
	public void setUserDTO(UserDTO newObject) {
		this.userDTO = newObject;
	}
	/**
	 * Reuses a held user and overwrites its id in place.
	 */
	public void setUserOid(Long newObjectOid) {
		if (userDTO == null){
			userDTO = new UserDTO();
		}
		userDTO.setOid(newObjectOid);
	}
}
