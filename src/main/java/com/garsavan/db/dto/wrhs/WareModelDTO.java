/*
 * Describes a ware model that references a brand and a type, each possibly held as an oid-only
 * object. getWareBrandDTO reloads through WareBrandManager and getWareTypeDTO through WareTypeDao,
 * each only when the reference has an oid and isDirtyData is true. The oid getters read ids
 * without lookup.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.DescriptedDTO;

import warehouse.WareBrandManager;
import warehousedao.WareTypeDao;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonTypeInfo(include=JsonTypeInfo.As.PROPERTY, property="@class", use=JsonTypeInfo.Id.CLASS)
public class WareModelDTO extends DescriptedDTO
{
	private static final long serialVersionUID = 1L;

	@JsonProperty private WareBrandDTO wareBrandDTO;
	@JsonProperty private WareTypeDTO wareTypeDTO;
	
	public WareBrandDTO getWareBrandDTO() throws Exception
	{
		if(wareBrandDTO != null && wareBrandDTO.getOid() != null && wareBrandDTO.isDirtyData())
		{
			wareBrandDTO = WareBrandManager.getInstance().findByOid(wareBrandDTO.getOid());
		}
		return wareBrandDTO;
	}
	
	public Long getWareBrandOid()
	{
		return wareBrandDTO != null ? wareBrandDTO.getOid() : null;
	}
	
	public WareTypeDTO getWareTypeDTO() throws Exception
	{
		if(wareTypeDTO != null && wareTypeDTO.getOid() != null && wareTypeDTO.isDirtyData())
		{
			// The reloaded type replaces the field, so the next call returns it without another
			// lookup unless it reports dirty data.
			wareTypeDTO = WareTypeDao.getInstance().findByOid(wareTypeDTO.getOid());
		}
		return wareTypeDTO;
	}
	
	public Long getWareTypeOid()
	{
		return wareTypeDTO != null ? wareTypeDTO.getOid() : null;
	}
	
	public void setWareBrandDTO(WareBrandDTO wareBrandDTO)
	{
		this.wareBrandDTO = wareBrandDTO;
	}
	
	public void setWareBrandOid(Long oid)
	{
		// Only an absent brand is created. An existing one keeps its other fields and just takes
		// the new oid, and the type setter below works the same way.
		if(wareBrandDTO == null) wareBrandDTO = new WareBrandDTO();
		wareBrandDTO.setOid(oid);
	}
	
	public void setWareTypeDTO(WareTypeDTO wareTypeDTO)
	{
		this.wareTypeDTO = wareTypeDTO;
	}
	
	public void setWareTypeOid(Long oid)
	{
		if(wareTypeDTO == null) wareTypeDTO = new WareTypeDTO();
		wareTypeDTO.setOid(oid);
	}
}
