/*
 * Holds a city for JSON mapping and persistence, with Jackson limited to the JsonProperty fields
 * and unknown properties skipped. Its links to another city and to a country are stored as DTOs
 * that may hold only an oid; the getters replace a dirty one with the object found by oid through
 * CityLoader or CountryLoader, and the oid setters create such placeholder objects when none is
 * set.
 */
package com.garsavan.db.dto.geo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import geodata.CityLoader;
import geoloader.CountryLoader;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	protected String acronym;
	@JsonProperty
	protected String areaCode;
	@JsonProperty
	private CityDTO cityDTO;
	@JsonProperty
	private CountryDTO countryDTO;
	@JsonProperty
	protected String name;
	@JsonProperty
	protected String timeZoneId;

	public String getAcronym() {
		return this.acronym;
	}

	public String getAreaCode() {
		return this.areaCode;
	}

	/**
	 * Reloads only when the referenced city exists, has an oid and is dirty, and keeps the loaded
	 * object in the field so later calls reuse it.
	 */
	public CityDTO getCityDTO() throws Exception {
		if (this.cityDTO != null) {
			if (this.cityDTO.getOid() != null) {
				if (this.cityDTO.isDirtyData()) {
					this.cityDTO = CityLoader.getInstance().findByOid(this.cityDTO.getOid());
				}
			}
		}
		return this.cityDTO;
	}

	/**
	 * Returns the stored oid without any reload, so it works on placeholders created by
	 * setCityOid.
	 */
	public Long getCityOid() {
		return this.cityDTO != null ? this.cityDTO.getOid() : null;
	}

	public CountryDTO getCountryDTO() throws Exception {
		if (this.countryDTO != null) {
			if (this.countryDTO.getOid() != null) {
				if (this.countryDTO.isDirtyData()) {
					this.countryDTO = CountryLoader.getInstance().findByOid(this.countryDTO.getOid());
				}
			}
		}
		return this.countryDTO;
	}

	public Long getCountryOid() {
		return this.countryDTO != null ? this.countryDTO.getOid() : null;
	}

	public String getName() {
		return this.name;
	}

	public String getTimeZoneId() {
		return this.timeZoneId;
	}

	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCityDTO(CityDTO cityDTO) {
		this.cityDTO = cityDTO;
	}

	/**
	 * Keeps any other data already held by the referenced city and only changes its oid; pass a
	 * new DTO through setCityDTO to drop that data.
	 */
	public void setCityOid(Long cityOid) {
		if (this.cityDTO == null) {
			this.cityDTO = new CityDTO();
		}
		this.cityDTO.setOid(cityOid);
	}

	public void setCountryDTO(CountryDTO countryDTO) {
		this.countryDTO = countryDTO;
	}

	/**
	 * Creates a placeholder country holding only the oid when none is set; getCountryDTO loads its
	 * full data only if that placeholder reports dirty data.
	 */
	public void setCountryOid(Long countryOid) {
		if (this.countryDTO == null) {
			this.countryDTO = new CountryDTO();
		}
		this.countryDTO.setOid(countryOid);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

}
