package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.org.OfficeDTO;
import com.garsavan.db.dto.wrhs.WareDTO;

import app.model.org.OfficeManager;

import app.dao2.ServiceGroupDao;
import app.dao2.ServiceTypeDao;

import warehouse.WareDao;

/**
 * <p>
 * Class DTO ({@code ServiceDTO}).<br>
 * Contiene i dati del servizio e le eventuali FK.
 * <br/>
 * <br/>
 * </p>
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDTO extends DescriptedDTO {
	
	/**
	 * <p>
	 * serialVersionUID
	 * </p>
	 */
	private static final long serialVersionUID = 1L;
	
	//ATTRIBUTES
	@JsonProperty
	protected Integer defArrMaxDurationMin;
	@JsonProperty
	protected Integer defDepMaxDurationMin;

	//FK's
	@JsonProperty
	private OfficeDTO officeDTO;
	/**
	 * Setters are not auto-detected, and unknown properties are ignored. A JSON key such as
	 * officeOid is therefore dropped without error; a reference arrives only as a nested object
	 * under its annotated field.
	 */
	@JsonProperty
	private ServiceGroupDTO serviceGroupDTO;
	@JsonProperty
	private ServiceTypeDTO serviceTypeDTO;
	@JsonProperty
	private WareDTO wareDTO;
	
	
	/**
	 * <p>
	 * Costruttore di default.
	 * </p>
	 */
	public ServiceDTO() {
	}
	
	
	//METHODS
	/**
	 * @return defArrMaxDurationMin
	 */
	public Integer getDefArrMaxDurationMin() {
		return defArrMaxDurationMin;
	}

	/**
	 * @return defDepMaxDurationMin
	 */
	public Integer getDefDepMaxDurationMin() {
		return defDepMaxDurationMin;
	}

	/**
	 * @return Object officeDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public OfficeDTO getOfficeDTO() throws Exception {
		// Unlike the other references, the office reloads through OfficeManager rather than a DAO.
		// The conditions are the same: non-null, keyed and dirty.
		if (officeDTO != null && officeDTO.getOid() != null && officeDTO.isDirtyData()) officeDTO = OfficeManager.getInstance().findByOid(officeDTO.getOid());
		return officeDTO;
	}
	/**
	 * @return id of the Object officeDTO
	 */
	public Long getOfficeOid() {
		// Does not reload, so it reports the key even when the held office is dirty.
		return (officeDTO != null) ? officeDTO.getOid() : null;
	}

	/**
	 * @return Object serviceGroupDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public ServiceGroupDTO getServiceGroupDTO() throws Exception {
		if (serviceGroupDTO != null && serviceGroupDTO.getOid() != null && serviceGroupDTO.isDirtyData()) serviceGroupDTO = ServiceGroupDao.getInstance().findByOid(serviceGroupDTO.getOid());
		return serviceGroupDTO;
	}
	/**
	 * @return id of the Object serviceGroupDTO
	 */
	public Long getServiceGroupOid() {
		return (serviceGroupDTO != null) ? serviceGroupDTO.getOid() : null;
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
	 * @return Object wareDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public WareDTO getWareDTO() throws Exception {
		// A ware without a key is never looked up, even when flagged dirty.
		if (wareDTO != null && wareDTO.getOid() != null && wareDTO.isDirtyData()) wareDTO = WareDao.getInstance().findByOid(wareDTO.getOid());
		return wareDTO;
	}
	/**
	 * @return id of the Object wareDTO
	 */
	public Long getWareOid() {
		return (wareDTO != null) ? wareDTO.getOid() : null;
	}

	/**
	 * @param defArrMaxDurationMin
	 */
	public void setDefArrMaxDurationMin(Integer defArrMaxDurationMin) {
		this.defArrMaxDurationMin = defArrMaxDurationMin;
	}

	/**
	 * @param defDepMaxDurationMin
	 */
	public void setDefDepMaxDurationMin(Integer defDepMaxDurationMin) {
		this.defDepMaxDurationMin = defDepMaxDurationMin;
	}

	/**
	 * @param officeDTO
	 */
	public void setOfficeDTO(OfficeDTO officeDTO) {
		this.officeDTO = officeDTO;
	}
	/**
	 * @param officeOid key of the Object officeDTO
	 */
	public void setOfficeOid(Long officeOid) {
		// Only a missing office is replaced by a new placeholder. An office that is already held
		// gets its key changed in place, keeping its other fields.
		if (officeDTO == null) officeDTO = new OfficeDTO();
		officeDTO.setOid(officeOid);
	}

	/**
	 * @param serviceGroupDTO
	 */
	public void setServiceGroupDTO(ServiceGroupDTO serviceGroupDTO) {
		this.serviceGroupDTO = serviceGroupDTO;
	}
	/**
	 * @param serviceGroupOid key of the Object serviceGroupDTO
	 */
	public void setServiceGroupOid(Long serviceGroupOid) {
		if (serviceGroupDTO == null) serviceGroupDTO = new ServiceGroupDTO();
		serviceGroupDTO.setOid(serviceGroupOid);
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
	 * @param wareDTO
	 */
	public void setWareDTO(WareDTO wareDTO) {
		this.wareDTO = wareDTO;
	}
	/**
	 * @param wareOid key of the Object wareDTO
	 */
	public void setWareOid(Long wareOid) {
		// Calling this with null on an empty field leaves a keyless placeholder, so getWareDTO no
		// longer returns null while getWareOid does.
		if (wareDTO == null) wareDTO = new WareDTO();
		wareDTO.setOid(wareOid);
	}
	
}
