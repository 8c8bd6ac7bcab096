package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.dao2.FormulaTypeDao;
import app.dao2.ServiceTypeDao;

/**
 * <p>
 * Class DTO ({@code FormulaDTO}).<br>
 * Contiene i dati della formula e le eventuali FK.
 * <br/>
 * <br/>
 * </p>
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormulaDTO extends DescriptedDTO {
	
	/**
	 * <p>
	 * serialVersionUID
	 * </p>
	 */
	private static final long serialVersionUID = 1L;
	
	//ATTRIBUTES
	@JsonProperty
	protected Float fixedValue;
	/**
	 * Jackson reads and writes only the fields marked with JsonProperty, because the class turns
	 * off detection of fields, getters and setters. A new field without the annotation is left out
	 * of the JSON.
	 */
	@JsonProperty
	protected String fullClassName;
	@JsonProperty
	protected Boolean skillFormula;
	@JsonProperty
	protected Boolean wareFormula;
	
	//FK's
	@JsonProperty
	private FormulaTypeDTO formulaTypeDTO;
	@JsonProperty
	private ServiceTypeDTO serviceTypeDTO;
	
	
	/**
	 * <p>
	 * Costruttore di default.
	 * </p>
	 */
	public FormulaDTO() {
	}
	
	
	//METHODS
	/**
	 * @return fixedValue
	 */
	public Float getFixedValue() {
		return fixedValue;
	}

	/**
	 * @return Object formulaTypeDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public FormulaTypeDTO getFormulaTypeDTO() throws Exception {
		// A reload happens only when a reference exists, has a key and is flagged dirty. A
		// placeholder with a null key, or clean data, is returned as it is. The loaded object
		// replaces the field, so later calls return it.
		if (formulaTypeDTO != null && formulaTypeDTO.getOid() != null && formulaTypeDTO.isDirtyData()) formulaTypeDTO = FormulaTypeDao.getInstance().findByOid(formulaTypeDTO.getOid());
		return formulaTypeDTO;
	}
	/**
	 * @return id of the Object formulaTypeDTO
	 */
	public Long getFormulaTypeOid() {
		// Reads the key without reloading or calling the DAO, so unlike the object getter it
		// throws nothing.
		return (formulaTypeDTO != null) ? formulaTypeDTO.getOid() : null;
	}

	/**
	 * @return fullClassName
	 */
	public String getFullClassName() {
		return fullClassName;
	}

	/**
	 * @return Object serviceTypeDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public ServiceTypeDTO getServiceTypeDTO() throws Exception {
		if (serviceTypeDTO != null && serviceTypeDTO.getOid() != null && serviceTypeDTO.isDirtyData()) serviceTypeDTO = ServiceTypeDao.getInstance().findByOid(serviceTypeDTO.getOid());
		return serviceTypeDTO;
	}
	/**
	 * @return id of the Object serviceTypeDTO
	 */
	public Long getServiceTypeOid() {
		return (serviceTypeDTO != null) ? serviceTypeDTO.getOid() : null;
	}

	/**
	 * @return skillFormula
	 */
	public Boolean getSkillFormula() {
		return skillFormula;
	}

	/**
	 * @return wareFormula
	 */
	public Boolean getWareFormula() {
		return wareFormula;
	}

	/**
	 * @param fixedValue
	 */
	public void setFixedValue(Float fixedValue) {
		this.fixedValue = fixedValue;
	}

	/**
	 * @param formulaTypeDTO
	 */
	public void setFormulaTypeDTO(FormulaTypeDTO formulaTypeDTO) {
		this.formulaTypeDTO = formulaTypeDTO;
	}
	/**
	 * @param formulaTypeOid key of the Object formulaTypeDTO
	 */
	public void setFormulaTypeOid(Long formulaTypeOid) {
		// A placeholder is created only when no reference is held. Otherwise the key of the held
		// object is changed in place; its other fields stay, and every holder of that object sees
		// the new key.
		if (formulaTypeDTO == null) formulaTypeDTO = new FormulaTypeDTO();
		formulaTypeDTO.setOid(formulaTypeOid);
	}

	/**
	 * @param fullClassName
	 */
	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}

	/**
	 * @param serviceTypeDTO
	 */
	public void setServiceTypeDTO(ServiceTypeDTO serviceTypeDTO) {
		this.serviceTypeDTO = serviceTypeDTO;
	}
	/**
	 * @param serviceTypeOid key of the Object serviceTypeDTO
	 */
	public void setServiceTypeOid(Long serviceTypeOid) {
		if (serviceTypeDTO == null) serviceTypeDTO = new ServiceTypeDTO();
		serviceTypeDTO.setOid(serviceTypeOid);
	}

	/**
	 * @param skillFormula
	 */
	public void setSkillFormula(Boolean skillFormula) {
		this.skillFormula = skillFormula;
	}

	/**
	 * @param wareFormula
	 */
	public void setWareFormula(Boolean wareFormula) {
		this.wareFormula = wareFormula;
	}
	
}
