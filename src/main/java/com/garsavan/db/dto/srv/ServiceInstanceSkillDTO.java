/*
 * Ties a service instance to a required skill, on top of the quantities kept by
 * ServiceInstanceItemDTO. The skill is kept as a SkillDTO that may hold only an oid. It is
 * refreshed through SkillManager when that DTO reports dirty data, and it is serialized under
 * "@class" type info from the parent.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.org.SkillDTO;

import app.model.org.SkillManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceInstanceSkillDTO
	extends ServiceInstanceItemDTO
{
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private SkillDTO skillDTO ;


	// attribute get methods	----------------------------------------------------------------------

	/**
	 * @return the skillDTO
	 * @throws Exception 
	 */
	public SkillDTO getSkillDTO() throws Exception
	{
		// Only a link that has an oid and reports dirty data is reloaded, and the loaded copy
		// replaces the field. SkillManager exceptions reach the caller.
		if ( (this.skillDTO != null) && (this.skillDTO.getOid() != null) && (this.skillDTO.isDirtyData()) )
			this.skillDTO = SkillManager.getInstance().findByOid(this.skillDTO.getOid()) ;

		return this.skillDTO ;
	}
	public Long getSkillOid()
	{
		return (this.skillDTO != null) ? this.skillDTO.getOid() : null ;
	}

	// attribute set methods	----------------------------------------------------------------------

	/**
	 * @param skillDTO the skillDTO to set
	 */
	public void setSkillDTO(SkillDTO skillDTO)
	{
		this.skillDTO = skillDTO ;
	}
	/**
	 * With no skill linked, a new SkillDTO holding only this oid is created. Otherwise the oid of
	 * the current skill object is overwritten in place.
	 */
	public void setSkillOid(Long oid)
	{
		if (this.skillDTO == null)
			this.skillDTO = new SkillDTO() ;
		
		this.skillDTO.setOid(oid) ;
	}
}
