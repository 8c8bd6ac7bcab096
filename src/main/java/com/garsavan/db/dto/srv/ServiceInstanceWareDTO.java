/*
 * Ties a service instance to a ware, alongside the charge, load and request values inherited from
 * ServiceInstanceItemDTO. The ware link is stored as a WareDTO, possibly just an oid. It is
 * refreshed from WareDao when it reports dirty data, so reading it can hit the data layer and
 * throw.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.wrhs.WareDTO;

import warehouse.WareDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceInstanceWareDTO
	extends ServiceInstanceItemDTO
{
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private WareDTO wareDTO ;


	// attribute get methods	----------------------------------------------------------------------

	/**
	 * @return the wareDTO
	 * @throws Exception 
	 */
	public WareDTO getWareDTO() throws Exception
	{
		// Reload happens only for a non-null link with an oid and dirty data, and the fetched
		// object replaces the field for later calls.
		if ( (this.wareDTO != null) && (this.wareDTO.getOid() != null) && (this.wareDTO.isDirtyData()) )
			this.wareDTO = WareDao.getInstance().findByOid(this.wareDTO.getOid()) ;

		return this.wareDTO ;
	}
	public Long getWareOid()
	{
		return (this.wareDTO != null) ? this.wareDTO.getOid() : null ;
	}

	// attribute set methods	----------------------------------------------------------------------

	/**
	 * @param wareDTO the wareDTO to set
	 */
	public void setWareDTO(WareDTO wareDTO)
	{
		this.wareDTO = wareDTO ;
	}
	/**
	 * Creates a WareDTO holding just the oid if no ware is linked. Otherwise the existing object's
	 * oid is changed in place.
	 */
	public void setWareOid(Long oid)
	{
		if (this.wareDTO == null)
			this.wareDTO = new WareDTO() ;
		
		this.wareDTO.setOid(oid) ;
	}
}
