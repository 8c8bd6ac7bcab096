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
 * Collega un {@link AuditFormDTO} a una {@link CompanyDTO}
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditFormCompanyDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;
	/**
	 * {@link AuditFormDTO} associato
	 * @see AuditFormDTO
	 */
	@JsonProperty
	private AuditFormDTO auditFormDTO;
	/**
	 * auditPlanDTO
	 * @see AuditPlanDTO
	 */
	@JsonProperty
	private transient AuditPlanDTO auditPlanDTO;
	/**
	 * CompanyDTO
	 * @see CompanyDTO
	 */
	@JsonProperty 
	private CompanyDTO companyDTO;
	/**
	 * {@link UserDTO} associato
	 * @see UserDTO
	 */
	@JsonProperty
	private UserDTO userDTO;
	
	/**
	 * Restituisce l' {@link AuditFormDTO} associato
	 * @see AuditFormDTO
	 */
	public AuditFormDTO getAuditFormDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.auditFormDTO != null && this.auditFormDTO.getOid() != null
				&& this.auditFormDTO.isDirtyData()) {
			this.auditFormDTO = AuditFormDao.getInstance().findByOid(this.auditFormDTO.getOid());
		}
		return this.auditFormDTO;
	}
	
	public Long getAuditFormOid() {
		return (this.auditFormDTO != null) ? this.auditFormDTO.getOid() : null;
	}

	/**
	 * This reads the transient field directly and performs no reload.
	 */
	public Long getAuditPlanOid() {
		return (this.auditPlanDTO != null) ? this.auditPlanDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il {@link CompanyDTO} associato
	 * @see CompanyDTO
	 */
	public CompanyDTO getCompanyDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.companyDTO != null && this.companyDTO.getOid() != null
				&& this.companyDTO.isDirtyData()) {
			this.companyDTO = (CompanyDTO)CompanyManager.getInstance().findByOid(this.companyDTO.getOid());
		}
		return this.companyDTO;
	}	
	
	public Long getCompanyOid() {
		return (this.companyDTO != null) ? this.companyDTO.getOid() : null;
	}
	
	/**
	 * Restituisce lo {@link UserDTO} associato
	 * @see UserDTO
	 */
	public UserDTO getUserDTO() throws Exception {
		// Passing null is fine because the overload never uses the connection.
		return this.getUserDTO(null);
	}

	public Long getUserOid() {
		return (this.userDTO != null) ? this.userDTO.getOid() : null;
	}
	
	/**
	 * Setta l' {@link AuditFormDTO}
	 * @see AuditFormDTO
	 */
	public void setAuditFormDTO(AuditFormDTO auditFormDTO) {
		this.auditFormDTO = auditFormDTO;
	}
	
	/**
	 * Setta l'id di {@link AuditFormDTO}
	 * @see AuditFormDTO
	 */
	public void setAuditFormOid(Long id) {
		// Se l'AuditFormDTO è vuoto
		if(this.auditFormDTO == null)
			this.auditFormDTO = new AuditFormDTO();
		// This overwrites the oid of an existing DTO in place. Other fields and other holders of
		// the same instance are affected. A null id on an empty field still leaves a stub with a
		// null oid.
		this.auditFormDTO.setOid(id);
	}
	
	/**
	 * Setta l'id della {@link AuditPlanDTO}
	 * @see AuditPlanDTO
	 */
	public void setAuditPlanOid(Long id) {
		// Se l'AuditPlanDTO è vuoto
		if(this.auditPlanDTO == null)
			this.auditPlanDTO = new AuditPlanDTO();
		// The plan stub holds only the oid, and this class never reloads it.
		this.auditPlanDTO.setOid(id);
	}
	
	/**
	 * Setta il {@link CompanyDTO}
	 * @see CompanyDTO
	 */
	public void setCompanyDTO(CompanyDTO dto) {
		this.companyDTO = dto;
	}
	
	/**
	 * Setta l'id del {@link CompanyDTO}
	 * @see CompanyDTO
	 */
	public void setCompanyOid(Long id) {
		// Se il CompanyDTO è vuoto
		if(this.companyDTO == null)
			this.companyDTO = new CompanyDTO();
		this.companyDTO.setOid(id);
	}
	
	/**
	 * Setta lo {@link UserDTO}
	 * @see UserDTO
	 */
	public void setUserDTO(UserDTO dto) {
		this.userDTO = dto;
	}
	
	/**
	 * Setta l'id dello {@link UserDTO}
	 * @see UserDTO
	 */
	public void setUserOid(Long id) {
		// Se l'UserDTO è vuoto
		if(this.userDTO == null)
			this.userDTO = new UserDTO();
		this.userDTO.setOid(id);
	}
	
	/**
	 * Restituisce lo {@link UserDTO} (possibilmente nullo) associato (la connessione non viene usata)
	 * @see UserDTO
	 */
	public UserDTO getUserDTO(Connection conn) throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.userDTO != null && this.userDTO.getOid() != null
				&& this.userDTO.isDirtyData()) {
			// An oid with the dirty flag set triggers a re-read, and the field takes the lookup
			// result. Without an oid the current value, possibly a stub, is returned unchanged.
			this.userDTO =  (UserDTO)UserService.getInstance().findByOid(this.userDTO.getOid());
		}
		return this.userDTO;
	}	
}
