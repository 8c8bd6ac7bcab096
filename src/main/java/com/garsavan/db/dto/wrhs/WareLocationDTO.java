/*
 * Describes a ware location linked to an office. The office is held as a reference that its getter
 * replaces with OfficeManager's findByOid result when it has an oid and isDirtyData is true.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.DescriptedCompanyDTO;
import com.garsavan.db.dto.org.OfficeDTO;

import app.model.org.OfficeManager;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonTypeInfo(include=JsonTypeInfo.As.PROPERTY, property="@class", use=JsonTypeInfo.Id.CLASS)
public class WareLocationDTO extends DescriptedCompanyDTO
{
	private static final long serialVersionUID = 1L;
	
	@JsonProperty private OfficeDTO officeDTO;
	
	public OfficeDTO getOfficeDTO() throws Exception
	{
		if(officeDTO != null && officeDTO.getOid() != null && officeDTO.isDirtyData())
		{
			officeDTO = OfficeManager.getInstance().findByOid(officeDTO.getOid());
		}
		return officeDTO;
	}
	
	public Long getOfficeOid()
	{
		return officeDTO != null ? officeDTO.getOid() : null;
	}
	
	public void setOfficeDTO(OfficeDTO officeDTO)
	{
		this.officeDTO = officeDTO;
	}
	
	public void setOfficeOid(Long oid)
	{
		// Reuses any existing office object and changes only its oid. A null oid still leaves a
		// non-null placeholder, which the getter returns without lookup.
		if(officeDTO == null) officeDTO = new OfficeDTO();
		officeDTO.setOid(oid);
	}
}
