/*
 * Extends the work order DTO with a company link, for views that show an order together with its
 * company. The company can be set by oid alone and is fetched in full through CompanyManager only
 * when the stored DTO reports dirty data.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garsavan.db.dto.org.CompanyDTO;

import app.model.org.CompanyManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkOrderCompanyViewDTO
	extends WorkOrderDTO
{
	private static final long serialVersionUID = 1L;
	
	private CompanyDTO companyDTO ;
	
	
	// attribute get methods	----------------------------------------------------------------------

	public CompanyDTO getCompanyDTO() throws Exception
	{
		// The reload replaces the field only when the link has an oid and reports dirty data, and
		// CompanyManager exceptions propagate.
		if ( (this.companyDTO != null) && (this.companyDTO.getOid() != null) && (this.companyDTO.isDirtyData()) )
			this.companyDTO = CompanyManager.getInstance().findByOid(this.companyDTO.getOid()) ;

		return this.companyDTO ;
	}

	public Long getCompanyOid()
	{
		return (this.companyDTO != null) ? this.companyDTO.getOid() : null ;
	}

	
	// attribute set methods	----------------------------------------------------------------------

	public void setCompanyDTO(CompanyDTO companyDTO)
	{
		this.companyDTO = companyDTO ;
	}
	/**
	 * Builds a bare CompanyDTO around the oid when none is linked. Otherwise it rewrites the oid
	 * of the existing company object.
	 */
	public void setCompanyOid(Long oid)
	{
		if (this.companyDTO == null)
			this.companyDTO = new CompanyDTO() ;
		
		this.companyDTO.setOid(oid) ;
	}

}
