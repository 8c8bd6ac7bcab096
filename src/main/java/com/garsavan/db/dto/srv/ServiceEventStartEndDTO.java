package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.dao2.ServiceTypeDao;

/**
 * <p>
 * Class DTO ({@code ServiceEventStartEndDTO}).<br>
 * Contiene i dati dell'evento di inizio/fine servizio e le eventuali FK.
 * <br/>
 * <br/>
 * </p>
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceEventStartEndDTO extends DescriptedDTO {

	/**
	 * <p>
	 * serialVersionUID
	 * </p>
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Acronimo evento <b>{@code ETA}</b>
	 */
	public static final String ETA_EVENT_ACRONYM = "ETA";
	/**
	 * Acronimo evento <b>{@code STA}</b>
	 */
	public static final String STA_EVENT_ACRONYM = "STA";
	/**
	 * Acronimo evento <b>{@code ATA}</b>
	 */
	public static final String ATA_EVENT_ACRONYM = "ATA";
	/**
	 * Acronimo evento <b>{@code BTA}</b>
	 */
	public static final String BTA_EVENT_ACRONYM = "BTA";
	/**
	 * Acronimo evento <b>{@code ETD}</b>
	 */
	public static final String ETD_EVENT_ACRONYM = "ETD";
	/**
	 * Acronimo evento <b>{@code STD}</b>
	 */
	public static final String STD_EVENT_ACRONYM = "STD";
	/**
	 * Acronimo evento <b>{@code ATD}</b>
	 */
	public static final String ATD_EVENT_ACRONYM = "ATD";
	/**
	 * Acronimo evento <b>{@code BTD}</b>
	 */
	public static final String BTD_EVENT_ACRONYM = "BTD";
	/**
	 * Acronimo evento <b>{@code FIX}</b>
	 */
	public static final String FIX_EVENT_ACRONYM = "FIX";

	//FK's
	@JsonProperty
	private ServiceTypeDTO serviceTypeDTO;
	
	
	/**
	 * <p>
	 * Costruttore di default.
	 * </p>
	 */
	public ServiceEventStartEndDTO() {
	}
	
	
	//METHODS
	/**
	 * @return Object serviceTypeDTO, reloaded when its data is dirty
	 * @throws Exception
	 */
	public ServiceTypeDTO getServiceTypeDTO() throws Exception {
		// The service type is reloaded only when it is present, keyed and dirty. Any exception
		// from the DAO reaches the caller.
		if (serviceTypeDTO != null && serviceTypeDTO.getOid() != null && serviceTypeDTO.isDirtyData()) serviceTypeDTO = ServiceTypeDao.getInstance().findByOid(serviceTypeDTO.getOid());
		return serviceTypeDTO;
	}
	/**
	 * @return id of the Object serviceTypeDTO
	 */
	public Long getServiceTypeOid() {
		// Reads the key without any lookup, so it never throws.
		return (serviceTypeDTO != null) ? serviceTypeDTO.getOid() : null;
	}

	/**
	 * @param serviceTypeDTO
	 */
	public void setServiceTypeDTO(ServiceTypeDTO serviceTypeDTO) {
		// Replaces the reference outright; null clears it, and both getters then return null.
		this.serviceTypeDTO = serviceTypeDTO;
	}
	/**
	 * @param serviceTypeOid key of the Object serviceTypeDTO
	 */
	public void setServiceTypeOid(Long serviceTypeOid) {
		// A new placeholder is made only when none is held. Otherwise the held object's key is
		// overwritten in place, and its remaining fields keep their previous values.
		if (serviceTypeDTO == null) serviceTypeDTO = new ServiceTypeDTO();
		serviceTypeDTO.setOid(serviceTypeOid);
	}

}
