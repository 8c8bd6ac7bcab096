package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.DescriptedDTO;

/**
 * DTO (Data Transfer Object) class rappresenta la tipologia di serial nei codici a barre
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@class", use = JsonTypeInfo.Id.CLASS)
@JsonIgnoreProperties (ignoreUnknown = true)
public class SerialCodeTypeDTO extends DescriptedDTO
{
	private static final long	serialVersionUID	= 1L;

	public SerialCodeTypeDTO ( )
	{
		super();
	}
}
