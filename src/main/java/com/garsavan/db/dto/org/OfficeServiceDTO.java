/*
 * Links an item service to a company and an office at a reference date. Each reference is a nested
 * DTO. The oid setters create a stub when none is held, and the matching getters replace a dirty
 * stub with the result from CompanyManager or OfficeManager. The oid getters read the held
 * reference directly, without a lookup.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.srv.ItemServiceDTO;

import java.util.Date;

import app.model.org.CompanyManager;
import app.model.org.OfficeManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficeServiceDTO extends ItemServiceDTO
{
	private static final long	serialVersionUID = 1L;
	
	@JsonProperty
	private CompanyDTO			companyDTO;
	
	@JsonProperty
	private OfficeDTO			officeDTO;
	
	/**
	 * Written to and read from JSON as "dd/MM/yyyy HH:mm", so incoming text in any other pattern
	 * fails to deserialize.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	private Date				refDate;

	/**
	 * Replaces the stored company with the loaded one when it has an oid and reports dirty.
	 * Exceptions from the lookup reach the caller.
	 */
	public CompanyDTO getCompanyDTO() throws Exception
	{
		if (companyDTO != null && companyDTO.getOid() != null && companyDTO.isDirtyData())
		{
			companyDTO = CompanyManager.getInstance().findByOid(companyDTO.getOid());
		}

		return companyDTO;
	}
	
	public Long getCompanyOid()
	{
		Long result = null;
		
		if (companyDTO != null)
		{
			result = companyDTO.getOid();
		}

		return result;
	}
	
	/**
	 * Resolves the office the same way as getCompanyDTO, with OfficeManager as the source.
	 */
	public OfficeDTO getOfficeDTO() throws Exception
	{
		if (officeDTO != null && officeDTO.getOid() != null && officeDTO.isDirtyData())
		{
			officeDTO = OfficeManager.getInstance().findByOid(officeDTO.getOid());
		}

		return officeDTO;
	}
	
	public Long getOfficeOid()
	{
		Long result = null;
		
		if (officeDTO != null)
		{
			result = officeDTO.getOid();
		}

		return result;
	}
	
	public Date getRefDate() { return refDate; }
	
	public void setCompanyDTO(CompanyDTO companyDTO)
	{
		this.companyDTO = companyDTO;
	}
	
	public void setCompanyOid(Long oid)
	{
		// A held company is reused and only its oid is changed. setOfficeOid below follows the
		// same rule.
		if (this.companyDTO == null)
		{
			this.companyDTO = new CompanyDTO();
		}
		
		this.companyDTO.setOid(oid);
	}
	
	public void setOfficeDTO(OfficeDTO officeDTO)
	{
		this.officeDTO = officeDTO;
	}
	
	public void setOfficeOid(Long oid)
	{
		if (this.officeDTO == null)
		{
			this.officeDTO = new OfficeDTO();
		}
		
		this.officeDTO.setOid(oid);
	}
	
	public void setRefDate(Date refDate) { this.refDate = refDate; }
	
}
