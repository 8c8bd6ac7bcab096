/*
 * Describes an aircraft model: default seats, noise class and tonnage, plus links to an aircraft
 * family and a standard model, each held as a nested DTO. A link can be set through the DTO setter
 * or through the oid setter, which fills a bare nested instance with only its oid. The two link
 * getters resolve such an instance through AircraftFamilyDao or AircraftStandardModelDao when it
 * has an oid and isDirtyData() is true, then store the result in the field. AircraftDTO reaches
 * this class through its own model lookup.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.dao.apt.AircraftFamilyDao;
import app.dao.apt.AircraftStandardModelDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AircraftModelDTO extends DescriptedDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private AircraftFamilyDTO aircraftFamilyDTO;

    @JsonProperty
    private AircraftStandardModelDTO aircraftStandardModelDTO;

    @JsonProperty
    protected Integer defMaxSeat;

    @JsonProperty
    protected Integer defNoiseClass;

    @JsonProperty
    protected Integer defTonnageKg;

    public AircraftFamilyDTO getAircraftFamilyDTO() throws Exception {

	// A null link or a null oid skips the DAO. Otherwise whatever findByOid returns, null
	// included, replaces the field.
	if ((aircraftFamilyDTO != null)
		&& (aircraftFamilyDTO.getOid() != null)
		&& aircraftFamilyDTO.isDirtyData()) {

	    AircraftFamilyDao dao = AircraftFamilyDao.getInstance();
	    aircraftFamilyDTO = dao.findByOid(aircraftFamilyDTO.getOid());
	}

	return aircraftFamilyDTO;
    }

    public Long getAircraftFamilyOid() {

	return (aircraftFamilyDTO != null) ? aircraftFamilyDTO.getOid() : null;
    }

    public AircraftStandardModelDTO getAircraftStandardModelDTO() throws Exception {

	if ((aircraftStandardModelDTO != null)
		&& (aircraftStandardModelDTO.getOid() != null)
		&& aircraftStandardModelDTO.isDirtyData()) {

	    AircraftStandardModelDao dao = AircraftStandardModelDao.getInstance();
	    aircraftStandardModelDTO = dao.findByOid(aircraftStandardModelDTO.getOid());
	}

	return aircraftStandardModelDTO;
    }

    public Long getAircraftStandardModelOid() {

	return (aircraftStandardModelDTO != null) ? aircraftStandardModelDTO.getOid() : null;
    }

    public Integer getDefMaxSeat() {
        return defMaxSeat;
    }

    public Integer getDefNoiseClass() {
        return defNoiseClass;
    }

    public Integer getDefTonnageKg() {
        return defTonnageKg;
    }

    public void setAircraftFamilyDTO(AircraftFamilyDTO aircraftFamilyDTO) {
        this.aircraftFamilyDTO = aircraftFamilyDTO;
    }

    public void setAircraftFamilyOid(Long aircraftFamilyOid) {

	// A nested instance is created only when none exists. A later setAircraftFamilyDTO call
	// replaces it together with the oid set here.
	if (aircraftFamilyDTO == null) {
	    aircraftFamilyDTO = new AircraftFamilyDTO();
	}

	aircraftFamilyDTO.setOid(aircraftFamilyOid);
    }

    public void setAircraftStandardModelDTO(AircraftStandardModelDTO aircraftStandardModelDTO) {
        this.aircraftStandardModelDTO = aircraftStandardModelDTO;
    }

    public void setAircraftStandardModelOid(Long aircraftStandardModelOid) {

	// The standard-model link follows the same rule, so calling setAircraftStandardModelDTO
	// afterwards discards the oid set here.
	if (aircraftStandardModelDTO == null) {
	    aircraftStandardModelDTO = new AircraftStandardModelDTO();
	}

	aircraftStandardModelDTO.setOid(aircraftStandardModelOid);
    }

    public void setDefMaxSeat(Integer defMaxSeat) {
        this.defMaxSeat = defMaxSeat;
    }

    public void setDefNoiseClass(Integer defNoiseClass) {
        this.defNoiseClass = defNoiseClass;
    }

    public void setDefTonnageKg(Integer defTonnageKg) {
        this.defTonnageKg = defTonnageKg;
    }
}
