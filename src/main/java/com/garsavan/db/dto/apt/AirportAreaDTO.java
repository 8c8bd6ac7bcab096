/*
 * Represents an airport area that links to an area type, on top of the descriptive and company
 * fields of DescriptedCompanyDTO. The link is a nested AirportAreaTypeDTO. setAirportAreaTypeOid
 * puts only an oid into it, and getAirportAreaTypeDTO swaps it for the record from
 * AirportAreaTypeDao when it has an oid and reports isDirtyData(). BciDTO loads areas through its
 * own lookup and puts their acronym into its full code.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedCompanyDTO;

import app.dao.apt.AirportAreaTypeDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AirportAreaDTO extends DescriptedCompanyDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private AirportAreaTypeDTO airportAreaTypeDTO;

    public AirportAreaTypeDTO getAirportAreaTypeDTO() throws Exception {

	// Without an oid there is nothing to fetch, so the held instance, possibly a bare one, is
	// returned unchanged. DAO errors propagate.
	if ((airportAreaTypeDTO != null)
		&& (airportAreaTypeDTO.getOid() != null)
		&& airportAreaTypeDTO.isDirtyData()) {

	    AirportAreaTypeDao dao = AirportAreaTypeDao.getInstance();
	    airportAreaTypeDTO = dao.findByOid(airportAreaTypeDTO.getOid());
	}

	return airportAreaTypeDTO;
    }

    public Long getAirportAreaTypeOid() {

	return (airportAreaTypeDTO != null) ? airportAreaTypeDTO.getOid() : null;
    }

    public void setAirportAreaTypeDTO(AirportAreaTypeDTO airportAreaTypeDTO) {
        this.airportAreaTypeDTO = airportAreaTypeDTO;
    }

    public void setAirportAreaTypeOid(Long airportAreaTypeOid) {

	if (airportAreaTypeDTO == null) {
	    airportAreaTypeDTO = new AirportAreaTypeDTO();
	}

	airportAreaTypeDTO.setOid(airportAreaTypeOid);
    }
}
