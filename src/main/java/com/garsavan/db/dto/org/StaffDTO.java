/*
 * Holds a staff member's personal data and links to gender, office and user records, and builds
 * display strings from name, surname and codes. Only fields marked @JsonProperty take part in
 * JSON, because auto-detection is off for fields, getters and setters, and unknown incoming
 * properties are ignored. Each link is a nested DTO. The Oid setters create a bare one holding
 * just the id, and the matching getter swaps it for the record its manager or service finds by
 * that id when the held object reports dirty data. The composed-name getters build on one another,
 * and toString appends one of them.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import java.util.Date;

import app.model.org.GenderManager;
import app.model.org.OfficeManager;

import platform.UserService;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffDTO extends PersistentCompanyDTO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Read and written as a day/month/year string such as 05/03/1990, so a time of day is not
	 * carried through JSON.
	 */
	@JsonFormat(pattern="dd/MM/yyyy", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date birthDate;

	@JsonProperty
	private GenderDTO genderDTO;

	@JsonProperty
	protected String name;

	@JsonProperty
	private OfficeDTO officeDTO;
	
	@JsonProperty
	protected String surname;
	
	@JsonProperty
	protected String uniqueCode;
	
	@JsonProperty
	private UserDTO userDTO;

	public Date getBirthDate() {
		return birthDate;
	}

	/**
	 * Can throw whatever the lookup throws; after a reload the field keeps the looked-up object in
	 * place of the bare one.
	 */
	public GenderDTO getGenderDTO() throws Exception {
		if(genderDTO != null && genderDTO.getOid()!=null && genderDTO.isDirtyData())
			genderDTO = GenderManager.getInstance().findByOid(genderDTO.getOid());
		return genderDTO;
	}

	public Long getGenderOid() {
		return genderDTO!=null?genderDTO.getOid():null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Either part may be missing: name Anna with surname Rossi gives "Anna Rossi", only one of
	 * them gives that one alone with no space, and neither gives null.
	 */
	public String getNameSurname() {
		String nameSurname = name;
		if(surname != null) {
			nameSurname = nameSurname != null? nameSurname + " " : "";
			nameSurname += surname;
		}
		return nameSurname;
	}

	/**
	 * Adds the inherited code in brackets with a DB_ prefix, e.g. Anna Rossi with code 12 gives
	 * "Anna Rossi [DB_12]"; with no name or no code the plain name, or null, is returned.
	 */
	public String getNameSurnameCode() {
		String nameSurnameCode = getNameSurname();
		if(getNameSurname()!=null && getCode()!=null)
			nameSurnameCode = getNameSurname() + " [DB_" + getCode() + "]";
		return nameSurnameCode;
	}

	public OfficeDTO getOfficeDTO() throws Exception {
		if(officeDTO != null && officeDTO.getOid()!= null && officeDTO.isDirtyData())
			officeDTO = OfficeManager.getInstance().findByOid(officeDTO.getOid());
		return officeDTO;
	}
	
	public Long getOfficeOid() {
		return officeDTO!=null?officeDTO.getOid():null;
	}

	public String getSurname() {
		return surname;
	}

	public String getSurnameName() {
		String surnameName = surname;
		if(name != null) {
			surnameName = surnameName != null? surnameName + " " : "";
			surnameName += name;
		}
		return surnameName;
	}

	public String getSurnameNameCode() {
		String surnameNameCode = getSurnameName();
		if(getSurnameName()!=null && getCode()!=null)
			surnameNameCode = getSurnameName() + " [DB_" + getCode() + "]";
		return surnameNameCode;
	}
	
	/**
	 * Starts from the unique code and wraps it after the surname-first name only when that name
	 * exists, e.g. "Rossi Anna [U1]"; with no name it returns the unique code as is.
	 */
	public String getSurnameNameUniqueCode() {
		String surnameNameUniqueCode = getUniqueCode();
		if(getSurnameName()!=null)
			surnameNameUniqueCode = getSurnameName() + " [" + surnameNameUniqueCode + "]";
		return surnameNameUniqueCode;
	}
	
	public String getUniqueCode() {
		return uniqueCode;
	}
	
	public UserDTO getUserDTO() throws Exception {
		if(userDTO != null && userDTO.getOid()!=null && userDTO.isDirtyData())
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		return userDTO;
	}

	public Long getUserOid() {
		return userDTO!=null?userDTO.getOid():null;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}
	
	public void setGenderDTO(GenderDTO genderDTO) {
		this.genderDTO = genderDTO;
	}
	
	/**
	 * Creates a bare GenderDTO when none is held, so an id can be set before the full record is
	 * loaded; the office and user setters follow the same pattern.
	 */
	public void setGenderOid(Long genderOid) {
		if(genderDTO == null)
			genderDTO = new GenderDTO();
		genderDTO.setOid(genderOid);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfficeDTO(OfficeDTO officeDTO) {
		this.officeDTO = officeDTO;
	}
	
	public void setOfficeOid(Long officeOid) {
		if(officeDTO == null)
			officeDTO = new OfficeDTO();
		officeDTO.setOid(officeOid);
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}
	
	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}

	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
	
	public void setUserOid(Long userOid) {
		if(userDTO == null)
			userDTO = new UserDTO();
		userDTO.setOid(userOid);
	}

	@Override
	public String toString() {
		// The name text is appended directly after the superclass text with no separator, and
		// skipped when null.
		String toString = super.toString();
		if(getNameSurnameCode()!=null)
			toString += getNameSurnameCode();
		return toString;
	}
}
