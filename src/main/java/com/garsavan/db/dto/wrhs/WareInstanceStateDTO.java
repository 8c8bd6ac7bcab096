/*
 * Describes a ware-instance state, adding a nullable availability flag to the inherited described
 * fields.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.DescriptedDTO;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonTypeInfo(include=JsonTypeInfo.As.PROPERTY, property="@class", use=JsonTypeInfo.Id.CLASS)
public class WareInstanceStateDTO extends DescriptedDTO
{
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so null (unset) is distinct from false.
	 */
	@JsonProperty protected Boolean available;
	
	public Boolean getAvailable()
	{
		return available;
	}
	
	public void setAvailable(Boolean available)
	{
		this.available = available;
	}
}
