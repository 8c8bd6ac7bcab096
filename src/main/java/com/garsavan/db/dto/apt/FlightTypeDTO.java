/*
 * Descripted flight type adding a general-aviation flag and a scrServiceType string, the two
 * fields this class exposes to Jackson, plus a POSITIONING name constant.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightTypeDTO extends DescriptedDTO {

	public static final String POSITIONING = "POSITIONING";

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected Boolean generalAviation;

	@JsonProperty
	protected String scrServiceType;

	/**
	 * Returns the boxed Boolean as held, so a missing value reads as null and must be checked
	 * before it is used in a condition.
	 */
	public Boolean getGeneralAviation() {
		return generalAviation;
	}

	public String getScrServiceType() {
		return scrServiceType;
	}

	public void setGeneralAviation(
			Boolean generalAviation) {
		this.generalAviation = generalAviation;
	}

	public void setScrServiceType(
			String scrServiceType) {
		this.scrServiceType = scrServiceType;
	}

}
