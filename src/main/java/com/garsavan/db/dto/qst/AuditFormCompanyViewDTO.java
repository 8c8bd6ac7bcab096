/*
 * Carries an audit form–company view record for JSON transfer, adding references to a company, an
 * audit form and a user on top of the inherited audit form fields. Each reference can be set whole
 * or by id alone, and an id setter creates or reuses a stub object that holds just that id. The
 * DTO getters reload a reference from its lookup service only when it is non-null, has an id and
 * reports dirty data. The loaded object then takes the stub's place in the field.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import java.sql.Connection;

import app.model.org.CompanyManager;

import platform.UserService;

import questionnaire.AuditFormDao;

/**
 * With every auto-detect visibility turned off, only fields marked with JsonProperty are mapped,
 * and unknown incoming properties are ignored rather than failing.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditFormCompanyViewDTO extends AuditFormDTO {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private CompanyDTO companyDTO;
	@JsonProperty
	private AuditFormDTO courseDTO;
	@JsonProperty
	private UserDTO userDTO;
	
	/**
	 * Replaces the held form with the copy found by its id. The id getter below reads the held
	 * object directly and never triggers this lookup.
	 */
	public AuditFormDTO getAuditFormDTO() throws Exception {
		if (courseDTO != null && courseDTO.getOid() != null && courseDTO.isDirtyData()) {
			this.courseDTO = AuditFormDao.getInstance().findByOid(courseDTO.getOid());
		}
		return this.courseDTO;
	}
	public Long getAuditFormOid() {
		return this.courseDTO != null ? this.courseDTO.getOid() : null;
	}
	public CompanyDTO getCompanyDTO() throws Exception {
		if (companyDTO != null && companyDTO.getOid() != null && companyDTO.isDirtyData()) {
			this.companyDTO = CompanyManager.getInstance().findByOid(companyDTO.getOid());
		}
		return this.companyDTO;
	}
	public Long getCompanyOid() {
		return this.companyDTO != null ? this.companyDTO.getOid() : null;
	}
	public UserDTO getUserDTO(Connection connection) throws Exception {
		if (userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData()) {
			this.userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		}
		return this.userDTO;
	}
	public Long getUserOid() {
		return this.userDTO != null ? this.userDTO.getOid() : null;
	}
	public void setAuditFormDTO(AuditFormDTO newObject) {
		this.courseDTO = newObject;
	}
	public void setAuditFormOid(Long newObjectOid) {
		if (courseDTO == null) {
			courseDTO = new AuditFormDTO();
		}
		courseDTO.setOid(newObjectOid);
	}
	public void setCompanyDTO(CompanyDTO newObject) {
		this.companyDTO = newObject;
	}
	public void setCompanyOid(Long newObjectOid) {
		if (companyDTO == null){
			companyDTO = new CompanyDTO();
		}
		companyDTO.setOid(newObjectOid);
	}
	
	public void setUserDTO(UserDTO newObject) {
		this.userDTO = newObject;
	}
	public void setUserOid(Long newObjectOid) {
		if (userDTO == null){
			userDTO = new UserDTO();
		}
		userDTO.setOid(newObjectOid);
	}
}
