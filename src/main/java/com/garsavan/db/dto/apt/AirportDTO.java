/*
 * Carries an airport's name, its IATA and ICAO codes, and a link to a city. The city is a nested
 * CityDTO: setCityOid stores only its oid, and getCityDTO replaces that instance with the one from
 * CityLoader's findByOid when it has an oid and reports isDirtyData(). Cities therefore come from
 * the geodata loader rather than from a DAO. The code getters combine the two codes exactly as
 * AircraftStandardModelDTO does.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.geo.CityDTO;

import geodata.CityLoader;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AirportDTO extends PersistentDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private CityDTO cityDTO;

    @JsonProperty
    protected String iataCode;

    @JsonProperty
    protected String icaoCode;

    @JsonProperty
    protected String name;

    public CityDTO getCityDTO() throws Exception {

	// A null city or a null oid returns the field as it is. Errors thrown by CityLoader propagate
	// to the caller.
	if ((cityDTO != null) && (cityDTO.getOid() != null)
		&& cityDTO.isDirtyData()) {

	    cityDTO = CityLoader.getInstance().findByOid(cityDTO.getOid());
	}

	return cityDTO;
    }

    public Long getCityOid() {

	return (cityDTO != null) ? cityDTO
		.getOid() : null;
    }

    /**
     * For example, iataCode "AB" with icaoCode "ABCD" gives "AB/ABCD". An empty iataCode falls
     * back to "ABCD" alone, and no usable code at all gives null.
     */
    public String getFullCode() {

	String stringCode = null;

	if ((iataCode != null) && !iataCode.isEmpty()) {
	    stringCode = iataCode;

	    if ((icaoCode != null) && !icaoCode.isEmpty()) {
		stringCode += ("/" + icaoCode);
	    }
	} else if ((icaoCode != null) && !icaoCode.isEmpty()) {
	    stringCode = icaoCode;
	}

	return stringCode;
    }

    public String getIataCode() {
        return iataCode;
    }

    public String getIcaoCode() {
        return icaoCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the IATA code when it is non-empty, otherwise the ICAO code when non-empty,
     * otherwise null.
     */
    public String getShortCode() {

	String stringCode = null;

	if ((iataCode != null) && !iataCode.isEmpty()) {
	    stringCode = iataCode;
	} else if ((icaoCode != null) && !icaoCode.isEmpty()) {
	    stringCode = icaoCode;
	}

	return stringCode;
    }

    public void setCityDTO(CityDTO cityDTO) {
	this.cityDTO = cityDTO;
    }

    public void setCityOid(Long cityOid) {
	// An existing CityDTO, whether loaded or bare, gets its oid overwritten in place.
	if (cityDTO == null) {
	    cityDTO = new CityDTO();
	}

	cityDTO.setOid(cityOid);
    }

    public void setIataCode(String iataCode) {
        this.iataCode = iataCode;
    }

    public void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
