/*
 * Describes an item with descriptive and company fields that belongs to an airport area and has a
 * type, both held as nested DTOs. The oid setters create bare nested instances carrying only an
 * oid. The DTO getters replace them with records from AirportAreaDao or BciTypeDao when they have
 * an oid and report isDirtyData(). getFullCode goes through those getters, so building the code
 * can query the database and reads acronyms from the type, this object and the area.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedCompanyDTO;

import app.dao.apt.AirportAreaDao;
import app.dao.apt.BciTypeDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BciDTO extends DescriptedCompanyDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private AirportAreaDTO airportAreaDTO;

    @JsonProperty
    private BciTypeDTO bciTypeDTO;

    public AirportAreaDTO getAirportAreaDTO() throws Exception {

	if ((airportAreaDTO != null) && (airportAreaDTO.getOid() != null) && airportAreaDTO.isDirtyData()) {

	    AirportAreaDao dao = AirportAreaDao.getInstance();
	    airportAreaDTO = dao.findByOid(airportAreaDTO.getOid());
	}

	return airportAreaDTO;
    }

    public Long getAirportAreaOid() {

	return (airportAreaDTO != null) ? airportAreaDTO.getOid() : null;
    }

    public BciTypeDTO getBciTypeDTO() throws Exception {

	if ((bciTypeDTO != null) && (bciTypeDTO.getOid() != null) && bciTypeDTO.isDirtyData()) {

	    BciTypeDao dao = BciTypeDao.getInstance();
	    bciTypeDTO = dao.findByOid(bciTypeDTO.getOid());
	}

	return bciTypeDTO;
    }

    public Long getBciTypeOid() {

	return (bciTypeDTO != null) ? bciTypeDTO.getOid() : null;
    }

    public String getFullCode() {

	// Starts from this object's own acronym, so a missing type still gives a code. For example,
	// type acronym "T", own acronym "X" and area acronym "A" give "T X [A]".
	String stringCode = getAcronym();

	try {

	    // getBciTypeDTO is called twice here; the first call already stores any fetched record in
	    // the field.
	    if (getBciTypeDTO() != null) {
		stringCode = getBciTypeDTO().getAcronym() + " " + getAcronym();
	    }

	    // If a lookup throws, the catch keeps what was built so far, so a failed area lookup still
	    // returns "T X".
	    if (getAirportAreaDTO() != null) {
		stringCode += (" [" + getAirportAreaDTO().getAcronym() + "]");
	    }

	} catch (Exception exception) {
	    // Do nothing
	}

	return stringCode;
    }

    public void setAirportAreaDTO(AirportAreaDTO airportAreaDTO) {
	this.airportAreaDTO = airportAreaDTO;
    }

    public void setAirportAreaOid(Long airportAreaOid) {

	// As with the type link, an existing area instance is reused, and only its oid changes.
	if (airportAreaDTO == null) {
	    airportAreaDTO = new AirportAreaDTO();
	}

	airportAreaDTO.setOid(airportAreaOid);
    }

    public void setBciTypeDTO(BciTypeDTO bciTypeDTO) {
	this.bciTypeDTO = bciTypeDTO;
    }

    public void setBciTypeOid(Long bciTypeOid) {

	if (bciTypeDTO == null) {
	    bciTypeDTO = new BciTypeDTO();
	}

	bciTypeDTO.setOid(bciTypeOid);
    }
}
