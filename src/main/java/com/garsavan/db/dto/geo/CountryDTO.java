/*
 * Holds a country for JSON mapping and persistence, with Jackson limited to the JsonProperty
 * fields and unknown properties skipped. Its area reference is kept and returned exactly as set,
 * with no reload by oid, unlike the references held by CityDTO.
 */
package com.garsavan.db.dto.geo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	protected String acronym;
	/**
	 * Serialized as a nested object through its JsonProperty; getAreaDTO returns it without any
	 * reload, so it is only as complete as the object that was set.
	 */
	@JsonProperty
	private AreaDTO areaDTO;
	@JsonProperty
	protected String codeIso;
	@JsonProperty
	protected String name;

	public String getAcronym() {
		return this.acronym;
	}

	public AreaDTO getAreaDTO() {
		return this.areaDTO;
	}

	public String getCodeIso() {
		return this.codeIso;
	}

	public String getName() {
		return this.name;
	}

	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	public void setAreaDTO(AreaDTO areaDTO) {
		this.areaDTO = areaDTO;
	}

	public void setCodeIso(String codeIso) {
		this.codeIso = codeIso;
	}

	public void setName(String name) {
		this.name = name;
	}

}
