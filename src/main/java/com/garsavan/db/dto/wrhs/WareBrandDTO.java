/*
 * Represents a ware brand as a described record linked to a brand type, which may be a
 * WareBrandTypeDTO holding only an oid until getWareBrandTypeDTO resolves it through
 * WareBrandTypeDao. Jackson writes the concrete class name under "@class" and ignores unknown
 * properties when reading.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.DescriptedDTO;

import warehousedao.WareBrandTypeDao;

/**
 * DTO (Data Transfer Object) class for rapresent the Brand di un Articolo
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@class", use = JsonTypeInfo.Id.CLASS)
@JsonIgnoreProperties (ignoreUnknown = true)
public class WareBrandDTO extends DescriptedDTO
{
	private static final long	serialVersionUID	= 1L;
	
	@JsonProperty
	private WareBrandTypeDTO	wareBrandTypeDTO;
	
	// With an oid set and isDirtyData true, the DAO result replaces the field and is returned;
	// otherwise the held object comes back as is.
	public WareBrandTypeDTO getWareBrandTypeDTO() throws Exception
	{
		if(wareBrandTypeDTO != null && wareBrandTypeDTO.getOid() != null && wareBrandTypeDTO.isDirtyData())
        {                
        	wareBrandTypeDTO = WareBrandTypeDao.getInstance().findByOid(wareBrandTypeDTO.getOid());
        }
		return wareBrandTypeDTO;
	}
	
	public Long getWareBrandTypeOid()
	{
		return wareBrandTypeDTO == null ? null : wareBrandTypeDTO.getOid();		
	}
	
	public void setWareBrandTypeDTO(WareBrandTypeDTO wareBrandTypeDTO)
	{
		this.wareBrandTypeDTO = wareBrandTypeDTO;
	}
	
	// With no brand type held, a bare WareBrandTypeDTO is created to carry the oid; an existing
	// one has its oid overwritten in place.
	public void setWareBrandTypeOid(Long oid)
	{
		if(wareBrandTypeDTO == null)
		{
			wareBrandTypeDTO = new WareBrandTypeDTO();
		}
		wareBrandTypeDTO.setOid(oid);		
	}
}
