package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.DescriptedDTO;

/**
 * DTO (Data Transfer Object) class for rapresent the Tipologia Brand di un Articolo
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@class", use = JsonTypeInfo.Id.CLASS)
@JsonIgnoreProperties (ignoreUnknown = true)
public class WareBrandTypeDTO extends DescriptedDTO
{
	private static final long	serialVersionUID	= 1L;

	public WareBrandTypeDTO ( )
	{
		super();
	}
}
