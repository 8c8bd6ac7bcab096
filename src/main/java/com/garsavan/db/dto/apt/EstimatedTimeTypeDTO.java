/*
 * Descripted lookup type with an integer priority and a set of public name constants. Because all
 * auto-detection is off, priority is the only field this class contributes to JSON.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EstimatedTimeTypeDTO extends DescriptedDTO {

	public static final String DCS = "DCS";
	public static final String DCS_LOCAL = "DCS LOCAL";
	public static final String RFD = "RFD";
	public static final String STAT = "STAT";
	public static final String SYSTEM = "SYSTEM";

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected Integer priority;

	/**
	 * Priority is a boxed Integer and is null when never set or absent from the JSON, so unboxing
	 * it for a comparison needs a null check first.
	 */
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(
			Integer priority) {
		this.priority = priority;
	}

}
