/*
 * Ties a ware instance to the service-instance ware it belongs to, as an item of the planning task
 * list inherited from PlannableTaskItemDTO. Both links may be DTOs holding only an oid, resolved
 * on demand by their getters through ServiceInstanceWareDao and WareInstanceDao. Jackson records
 * the concrete class under "@class", so a reader can rebuild this subtype.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.PlannableTaskItemDTO;
import com.garsavan.db.dto.srv.ServiceInstanceWareDTO;

import app.dao2.ServiceInstanceWareDao;

import warehousedao.WareInstanceDao;

/**
 * DTO (Data Transfer Object) class for rapresent the istanza della forniutra da assegnare
 * alla lista di lavori da Pianificare.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@class", use = JsonTypeInfo.Id.CLASS)
@JsonIgnoreProperties (ignoreUnknown = true)
public class WareInstanceAllocDTO extends PlannableTaskItemDTO
{
	private static final long	serialVersionUID	= 1L;

	/** Indica il servizio di appartenenza */
	@JsonProperty
	private ServiceInstanceWareDTO		serviceInstanceWareDTO;
	
	/** Indica la tipologia di risorse necessaria */
	@JsonProperty
	private WareInstanceDTO				wareInstanceDTO;
	
    // Transient, so Java serialization skips it; with no @JsonProperty and no accessor, Jackson
    // does not handle it either.
    private transient WareInstanceDTO	planningVariable;
	
	public ServiceInstanceWareDTO getServiceInstanceWareDTO( ) throws Exception
	{
		if(serviceInstanceWareDTO != null && serviceInstanceWareDTO.getOid() != null && serviceInstanceWareDTO.isDirtyData())
        {                
        	serviceInstanceWareDTO = ServiceInstanceWareDao.getInstance().findByOid(serviceInstanceWareDTO.getOid());
        }
		return serviceInstanceWareDTO;
	}
	
	public Long getServiceInstanceWareOid( )
	{
		return serviceInstanceWareDTO == null ? null : serviceInstanceWareDTO.getOid();		
	}
	
	public WareInstanceDTO getWareInstanceDTO( ) throws Exception
	{
		if(wareInstanceDTO != null && wareInstanceDTO.getOid() != null && wareInstanceDTO.isDirtyData())
        {                
			wareInstanceDTO = WareInstanceDao.getInstance().findByOid(wareInstanceDTO.getOid());
        }
		return wareInstanceDTO;
	}
	
	public Long getWareInstanceOid( )
	{
		return wareInstanceDTO == null ? null : wareInstanceDTO.getOid();		
	}

	public void setServiceInstanceWareDTO(ServiceInstanceWareDTO serviceInstanceWareDTO)
	{
		this.serviceInstanceWareDTO = serviceInstanceWareDTO;
	}
	
	// Creates a bare ServiceInstanceWareDTO when none is held; otherwise the held object's oid is
	// changed in place.
	public void setServiceInstanceWareOid(Long oid)
	{
		if(serviceInstanceWareDTO == null)
		{
			serviceInstanceWareDTO = new ServiceInstanceWareDTO();
		}
		serviceInstanceWareDTO.setOid(oid);		
	}
	
	public void setWareInstanceDTO(WareInstanceDTO wareInstanceDTO)
	{
		this.wareInstanceDTO = wareInstanceDTO;
	}
	
	public void setWareInstanceOid(Long oid)
	{
		if(wareInstanceDTO == null)
		{
			wareInstanceDTO = new WareInstanceDTO();
		}
		wareInstanceDTO.setOid(oid);		
	}
	
	@Override
    public String toString( )
    {
        // Extends the parent text with the resource code, e.g. parent text "T1" and full code
        // "W-07" give "T1 Resource: W-07".
        String result = super.toString();
        // Both getWareInstanceDTO calls may reach WareInstanceDao; any exception from the lookup
        // or from getFullCode is caught and yields " Resource: ERROR", so this block never makes
        // toString throw.
        try
        {
            if( getWareInstanceDTO() != null)
            {
                result += " Resource: " + getWareInstanceDTO().getFullCode();
            }
            else
            {
                result += " Resource: NULL";
            }
        }
        catch( Exception e )
        {
            result += " Resource: ERROR";
        }
        return result;
    }
}
