/*
 * Carries an aircraft record: a registration, three integer defaults, and links to a model and a
 * carrier, each held as a nested DTO. The oid setters create a bare nested instance that holds
 * only the oid. The DTO getters replace a nested instance with the record from the matching DAO's
 * findByOid when it has an oid and reports isDirtyData(). The oid getters read the nested oid
 * without a lookup and declare no exception.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import app.dao.apt.AircraftModelDao;
import app.dao.apt.CarrierDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AircraftDTO extends PersistentDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private AircraftModelDTO aircraftModelDTO;

    @JsonProperty
    private CarrierDTO carrierDTO;

    @JsonProperty
    protected Integer defMaxSeat;

    @JsonProperty
    protected Integer defNoiseClass;

    @JsonProperty
    protected Integer defTonnageKg;

    @JsonProperty
    protected String registration;

    public AircraftModelDTO getAircraftModelDTO() throws Exception {

	// The lookup runs only when all three conditions hold. A null link, or one with a null oid, is
	// returned as it is, and an exception from the DAO propagates to the caller.
	if ((aircraftModelDTO != null)
		&& (aircraftModelDTO.getOid() != null)
		&& aircraftModelDTO.isDirtyData()) {

	    AircraftModelDao dao = AircraftModelDao.getInstance();
	    aircraftModelDTO = dao.findByOid(aircraftModelDTO.getOid());
	}

	return aircraftModelDTO;
    }

    public Long getAircraftModelOid() {

	return (aircraftModelDTO != null) ? aircraftModelDTO.getOid() : null;
    }

    public CarrierDTO getCarrierDTO() throws Exception {

	if ((carrierDTO != null) && (carrierDTO.getOid() != null)
		&& carrierDTO.isDirtyData()) {

	    CarrierDao dao = CarrierDao.getInstance();
	    carrierDTO = dao.findByOid(carrierDTO.getOid());
	}

	return carrierDTO;
    }

    public Long getCarrierOid() {

	return (carrierDTO != null) ? carrierDTO.getOid() : null;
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

    public String getRegistration() {
        return registration;
    }

    public void setAircraftModelDTO(AircraftModelDTO aircraftModelDTO) {
        this.aircraftModelDTO = aircraftModelDTO;
    }

    public void setAircraftModelOid(Long aircraftModelOid) {

	// An existing nested DTO is reused, so this changes the oid of an already loaded model in
	// place instead of replacing the object.
	if (aircraftModelDTO == null) {
	    aircraftModelDTO = new AircraftModelDTO();
	}

	aircraftModelDTO.setOid(aircraftModelOid);
    }

    public void setCarrierDTO(CarrierDTO carrierDTO) {
        this.carrierDTO = carrierDTO;
    }

    public void setCarrierOid(Long carrierOid) {

	// The carrier link follows the same rule as the model link. Passing null leaves an instance
	// whose oid is null, so getCarrierOid then returns null.
	if (carrierDTO == null) {
	    carrierDTO = new CarrierDTO();
	}

	carrierDTO.setOid(carrierOid);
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

    public void setRegistration(String registration) {
        this.registration = registration;
    }
}
