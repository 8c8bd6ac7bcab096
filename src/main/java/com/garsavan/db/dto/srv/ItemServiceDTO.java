package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.cnt.HandlingContractExceptionDTO;
import com.garsavan.db.dto.cnt.HandlingContractRuleDTO;

import contract.HandlingContractExceptionDao;
import contractdao.HandlingContractRuleDao;

import app.dao2.ServiceInstanceDao;

/**
 * <p>
 * Class DTO ({@code ItemServiceDTO}).<br>
 * Contiene le eventuali FK di un item di servizio.
 * <br/>
 * <br/>
 * </p>
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ItemServiceDTO extends PersistentDTO {
	
	/**
	 * <p>
	 * serialVersionUID
	 * </p>
	 */
	private static final long serialVersionUID = 1L;
	
	//FK's
	@JsonProperty
	private HandlingContractExceptionDTO handlingContractPriceExceptionDTO;
	@JsonProperty
	private HandlingContractRuleDTO handlingContractRuleDTO;
	/**
	 * This field and the price exception share one type and reload through the same DAO; only the
	 * field tells them apart.
	 */
	@JsonProperty
	private HandlingContractExceptionDTO handlingContractServiceExceptionDTO;
	@JsonProperty
	private ServiceInstanceDTO serviceInstanceDTO;
	
	
	//CONSTRUCTOR
	/**
	 * <p>
	 * Costruttore di default {@code ItemServiceDTO}.
	 * </p>
	 */
	protected ItemServiceDTO() {
	}
	
	//METHODS
	/**
	 * @return Object handlingContractPriceExceptionDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public HandlingContractExceptionDTO getHandlingContractPriceExceptionDTO() throws Exception {
		// A DAO call happens only for a non-null reference with a key that is flagged dirty. Any
		// exception from findByOid propagates, and the result replaces the field.
		if (handlingContractPriceExceptionDTO != null && handlingContractPriceExceptionDTO.getOid() != null && handlingContractPriceExceptionDTO.isDirtyData()) handlingContractPriceExceptionDTO = HandlingContractExceptionDao.getInstance().findByOid(handlingContractPriceExceptionDTO.getOid());
		return handlingContractPriceExceptionDTO;
	}
	/**
	 * @return id of the Object handlingContractPriceExceptionDTO
	 */
	public Long getHandlingContractPriceExceptionOid() {
		// Returns the key as it stands, with no reload, so it neither throws nor reaches the DAO.
		return (handlingContractPriceExceptionDTO != null) ? handlingContractPriceExceptionDTO.getOid() : null;
	}

	/**
	 * @return Object handlingContractRuleDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public HandlingContractRuleDTO getHandlingContractRuleDTO() throws Exception {
		if (handlingContractRuleDTO != null && handlingContractRuleDTO.getOid() != null && handlingContractRuleDTO.isDirtyData()) handlingContractRuleDTO = HandlingContractRuleDao.getInstance().findByOid(handlingContractRuleDTO.getOid());
		return handlingContractRuleDTO;
	}
	/**
	 * @return id of the Object handlingContractRuleDTO
	 */
	public Long getHandlingContractRuleOid() {
		return (handlingContractRuleDTO != null) ? handlingContractRuleDTO.getOid() : null;
	}

	/**
	 * @return Object handlingContractServiceExceptionDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public HandlingContractExceptionDTO getHandlingContractServiceExceptionDTO() throws Exception {
		if (handlingContractServiceExceptionDTO != null && handlingContractServiceExceptionDTO.getOid() != null && handlingContractServiceExceptionDTO.isDirtyData()) handlingContractServiceExceptionDTO = HandlingContractExceptionDao.getInstance().findByOid(handlingContractServiceExceptionDTO.getOid());
		return handlingContractServiceExceptionDTO;
	}
	/**
	 * @return id of the Object handlingContractServiceExceptionDTO
	 */
	public Long getHandlingContractServiceExceptionOid() {
		return (handlingContractServiceExceptionDTO != null) ? handlingContractServiceExceptionDTO.getOid() : null;
	}

	/**
	 * @return Object serviceInstanceDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public ServiceInstanceDTO getServiceInstanceDTO() throws Exception {
		// Uses the same conditions as the other reference getters. A clean or keyless instance is
		// returned without a lookup, so its fields may be only what was set locally.
		if (serviceInstanceDTO != null && serviceInstanceDTO.getOid() != null && serviceInstanceDTO.isDirtyData()) serviceInstanceDTO = ServiceInstanceDao.getInstance().findByOid(serviceInstanceDTO.getOid());
		return serviceInstanceDTO;
	}
	/**
	 * @return id of the Object serviceInstanceDTO
	 */
	public Long getServiceInstanceOid() {
		return (serviceInstanceDTO != null) ? serviceInstanceDTO.getOid() : null;
	}

	/**
	 * @param handlingContractPriceExceptionDTO
	 */
	public void setHandlingContractPriceExceptionDTO(HandlingContractExceptionDTO handlingContractPriceExceptionDTO) {
		this.handlingContractPriceExceptionDTO = handlingContractPriceExceptionDTO;
	}
	/**
	 * @param handlingContractPriceExceptionOid key of the Object handlingContractPriceExceptionDTO
	 */
	public void setHandlingContractPriceExceptionOid(Long handlingContractPriceExceptionOid) {
		// Passing null while no reference is held still creates a placeholder. Afterwards the key
		// getter returns null, but the object getter returns a non-null object that is never
		// reloaded because its key is null.
		if (handlingContractPriceExceptionDTO == null) handlingContractPriceExceptionDTO = new HandlingContractExceptionDTO();
		handlingContractPriceExceptionDTO.setOid(handlingContractPriceExceptionOid);
	}

	/**
	 * @param handlingContractRuleDTO
	 */
	public void setHandlingContractRuleDTO(HandlingContractRuleDTO handlingContractRuleDTO) {
		this.handlingContractRuleDTO = handlingContractRuleDTO;
	}
	/**
	 * @param handlingContractRuleOid key of the Object handlingContractRuleDTO
	 */
	public void setHandlingContractRuleOid(Long handlingContractRuleOid) {
		// When a rule is already held, its key is overwritten in place rather than replaced. The
		// object passed earlier to setHandlingContractRuleDTO changes for every holder and keeps
		// its old non-key fields.
		if (handlingContractRuleDTO == null) handlingContractRuleDTO = new HandlingContractRuleDTO();
		handlingContractRuleDTO.setOid(handlingContractRuleOid);
	}

	/**
	 * @param handlingContractServiceExceptionDTO
	 */
	public void setHandlingContractServiceExceptionDTO(HandlingContractExceptionDTO handlingContractServiceExceptionDTO) {
		this.handlingContractServiceExceptionDTO = handlingContractServiceExceptionDTO;
	}
	/**
	 * @param handlingContractServiceExceptionOid key of the Object handlingContractServiceExceptionDTO
	 */
	public void setHandlingContractServiceExceptionOid(Long handlingContractServiceExceptionOid) {
		if (handlingContractServiceExceptionDTO == null) handlingContractServiceExceptionDTO = new HandlingContractExceptionDTO();
		handlingContractServiceExceptionDTO.setOid(handlingContractServiceExceptionOid);
	}

	/**
	 * @param serviceInstanceDTO
	 */
	public void setServiceInstanceDTO(ServiceInstanceDTO serviceInstanceDTO) {
		this.serviceInstanceDTO = serviceInstanceDTO;
	}
	/**
	 * @param serviceInstanceOid key of the Object serviceInstanceDTO
	 */
	public void setServiceInstanceOid(Long serviceInstanceOid) {
		if (serviceInstanceDTO == null) serviceInstanceDTO = new ServiceInstanceDTO();
		serviceInstanceDTO.setOid(serviceInstanceOid);
	}
		
}
