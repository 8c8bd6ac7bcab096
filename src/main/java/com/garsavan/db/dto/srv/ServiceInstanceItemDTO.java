/*
 * Abstract base for resources attached to a service instance: charge, load and request quantities
 * plus a link back to the owning instance. Its subclasses add the resource itself (a skill or a
 * ware). The owner link follows the same pattern as the other DTOs: it is set by oid or object and
 * reloaded through ServiceInstanceDao when it reports dirty data.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.garsavan.db.dto.PlannableTaskItemDTO;

import app.dao2.ServiceInstanceDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = As.PROPERTY, use = Id.CLASS, property = "@class")
public abstract class ServiceInstanceItemDTO
	extends PlannableTaskItemDTO
{
	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected Float chargeValue ;
	
	@JsonProperty
	protected Float loadValue ;
	
	@JsonProperty
	protected Float requestValue ;

	@JsonProperty
	private ServiceInstanceDTO serviceInstanceDTO ;

	// attribute get methods	----------------------------------------------------------------------

	public Float getChargeValue()
	{
		return this.chargeValue ;
	}

	public Float getLoadValue()
	{
		return this.loadValue ;
	}

	public Float getRequestValue()
	{
		return this.requestValue ;
	}

	public ServiceInstanceDTO getServiceInstanceDTO() throws Exception
	{
		// If the owner has an oid and reports dirty data, it is replaced by the copy from
		// ServiceInstanceDao, and that copy is kept for later calls. Otherwise the stored object,
		// possibly null, is returned unchanged.
		if ( (this.serviceInstanceDTO != null) && (this.serviceInstanceDTO.getOid() != null) && (this.serviceInstanceDTO.isDirtyData()) )
			this.serviceInstanceDTO = ServiceInstanceDao.getInstance().findByOid(this.serviceInstanceDTO.getOid()) ;

		return this.serviceInstanceDTO ;
	}
	public Long getServiceInstanceOid()
	{
		return (this.serviceInstanceDTO != null) ? this.serviceInstanceDTO.getOid() : null ;
	}


	// attribute set methods	----------------------------------------------------------------------

	public void setChargeValue(Float chargeValue)
	{
		this.chargeValue = chargeValue ;
	}
	
	public void setLoadValue(Float loadValue)
	{
		this.loadValue = loadValue ;
	}

	public void setRequestValue(Float requestValue)
	{
		this.requestValue = requestValue ;
	}

	public void setServiceInstanceDTO(ServiceInstanceDTO serviceInstanceDTO)
	{
		this.serviceInstanceDTO = serviceInstanceDTO ;
	}
	/**
	 * Creates a bare ServiceInstanceDTO carrying only the oid when no owner is linked yet.
	 * Otherwise it changes the oid on the existing owner object in place, which also affects any
	 * other holder of that object.
	 */
	public void setServiceInstanceOid(Long oid)
	{
		if (this.serviceInstanceDTO == null)
			this.serviceInstanceDTO = new ServiceInstanceDTO() ;
		
		this.serviceInstanceDTO.setOid(oid) ;
	}
}
