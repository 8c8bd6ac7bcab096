/*
 * Holds a standard aircraft model's description and its IATA and ICAO codes, and builds display
 * codes from those two codes without any lookup.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AircraftStandardModelDTO extends PersistentDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    protected String description;

    @JsonProperty
    protected String iataCode;

    @JsonProperty
    protected String icaoCode;

    public String getDescription() {
        return description;
    }

    /**
     * IATA leads and ICAO is appended after a slash. For example, iataCode "AB" with icaoCode
     * "ABCD" gives "AB/ABCD", only icaoCode gives "ABCD", and both null or empty give null.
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

    /**
     * Picks a single code, preferring IATA. An empty string counts as missing, so iataCode "" with
     * icaoCode "ABCD" returns "ABCD".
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

    public void setDescription(String description) {
	this.description = description;
    }

    public void setIataCode(String iataCode) {
        this.iataCode = iataCode;
    }

    public void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }
}
