package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE, getterVisibility=JsonAutoDetect.Visibility.NONE, isGetterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class WorktimeDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;

	// ***************************************************************
	// PROPRIETA'
	// ***************************************************************

	@JsonProperty
	protected Boolean interfaceVisible;
	@JsonProperty
	protected Boolean preserveType;
	@JsonProperty
	protected Boolean supplementary;
	@JsonProperty
	protected Boolean weighting;
	@JsonProperty
	protected Boolean overtime;


	// ***************************************************************
	// GETTER 
	// ***************************************************************
	/**
	 * @return the interfaceVisible
	 */
	public Boolean getInterfaceVisible() {
		return interfaceVisible;
	}

	/**
	 * @return the preserveType
	 */
	public Boolean getPreserveType() {
		return preserveType;
	}

	/**
	 * @return the supplementary
	 */
	public Boolean getSupplementary() {
		return supplementary;
	}
	
	/**
	 * @return the weighting
	 */
	public Boolean getWeighting() {
		return weighting;
	}
	/**
	 * @return the overtime
	 */
	public Boolean getOvertime() {
		return overtime;
	}
	// ***************************************************************
	// SET 
	// ***************************************************************

	/**
	 * @param interfaceVisible the interfaceVisible to set
	 */
	public void setInterfaceVisible(Boolean interfaceVisible) {
		this.interfaceVisible = interfaceVisible;
	}

	/**
	 * @param preserveType the preserveType to set
	 */
	public void setPreserveType(Boolean preserveType) {
		this.preserveType = preserveType;
	}

	/**
	 * @param supplementary the supplementary to set
	 */
	public void setSupplementary(Boolean supplementary) {
		this.supplementary = supplementary;
	}
	
	/**
	 * @param weighting the weighting to set
	 */
	public void setWeighting(Boolean weighting) {
		this.weighting = weighting;
	}
	
	/**
	 * @param overtime the overtime to set
	 */
	public void setOvertime(Boolean overtime) {
		this.overtime = overtime;
	}


}
