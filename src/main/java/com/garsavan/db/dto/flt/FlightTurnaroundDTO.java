/*
 * Represents one aircraft turnaround: an arrival flight and a departure flight, together with the
 * aircraft or aircraft model, and the stand, gate and belt resources used. Each reference is held
 * as an object that may carry only an oid; the lazy getters replace it with a fresh lookup from
 * its DAO or from FlightRepository when it has an oid and reports dirty data. The derived methods,
 * such as the stand choice, issue lists, error and warning flags and toString, go through those
 * getters. So any of them can trigger lookups, and only some of them catch and log the resulting
 * exceptions. With Jackson auto-detection off, only the @JsonProperty fields are mapped.
 */
package com.garsavan.db.dto.flt;

import android.util.Log;

import app.errors.ErrorDTO;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.apt.AircraftDTO;
import com.garsavan.db.dto.apt.AircraftModelDTO;
import com.garsavan.db.dto.apt.BciDTO;

import app.dao.apt.AircraftDao;
import app.dao.apt.AircraftModelDao;
import app.dao.apt.BciDao;
import db.flight.FlightRepository;

import java.util.ArrayList;
import java.util.List;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightTurnaroundDTO extends PersistentCompanyDTO {
    private static final long serialVersionUID = 1L;
    private static final String TAG = FlightTurnaroundDTO.class.getSimpleName();

    @JsonProperty
    private AircraftDTO aircraftDTO;
    @JsonProperty
    private AircraftModelDTO aircraftModelDTO;
    /**
     * The four resource references are transient, so Java serialization skips them, and
     * WRITE_ONLY, so Jackson reads them from input but never writes them out.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private transient BciDTO arrivalBeltBciDTO;
    @JsonProperty
    private FlightDTO arrivalFlightDTO;
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private transient BciDTO arrivalStandBciDTO;
    @JsonProperty
    protected Boolean certified;
    @JsonProperty
    private FlightDTO departureFlightDTO;
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private transient BciDTO departureGateBciDTO;
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private transient BciDTO departureStandBciDTO;

    /**
     * Passes the clear request to each flight that is present; a missing flight is skipped.
     */
    public void clearAllIssue() throws Exception {
        if (this.getArrivalFlightDTO() != null) {
            this.getArrivalFlightDTO().clearAllIssue();
        }
        if (this.getDepartureFlightDTO() != null) {
            this.getDepartureFlightDTO().clearAllIssue();
        }
    }

    public AircraftDTO getAircraftDTO() throws Exception {
        if (this.aircraftDTO != null && this.aircraftDTO.getOid() != null && this.aircraftDTO.isDirtyData()) {
            this.aircraftDTO = AircraftDao.getInstance().findByOid(this.aircraftDTO.getOid());
        }
        return this.aircraftDTO;
    }

    public AircraftModelDTO getAircraftModelDTO() throws Exception {
        if (this.aircraftModelDTO != null && this.aircraftModelDTO.getOid() != null && this.aircraftModelDTO.isDirtyData()) {
            this.aircraftModelDTO = AircraftModelDao.getInstance().findByOid(this.aircraftModelDTO.getOid());
        }
        return this.aircraftModelDTO;
    }

    public Long getAircraftModelOid() {
        if (this.aircraftModelDTO != null) {
            return this.aircraftModelDTO.getOid();
        } else {
            return null;
        }
    }

    public Long getAircraftOid() {
        if (this.aircraftDTO != null) {
            return this.aircraftDTO.getOid();
        } else {
            return null;
        }
    }

    public BciDTO getArrivalBeltBciDTO() throws Exception {
        if (this.arrivalBeltBciDTO != null && this.arrivalBeltBciDTO.getOid() != null && this.arrivalBeltBciDTO.isDirtyData()) {
            this.arrivalBeltBciDTO = BciDao.getInstance().findByOid(this.arrivalBeltBciDTO.getOid());
        }
        return this.arrivalBeltBciDTO;
    }

    public Long getArrivalBeltBciOid() {
        if (this.arrivalBeltBciDTO != null) {
            return this.arrivalBeltBciDTO.getOid();
        } else {
            return null;
        }
    }

    /**
     * Picks the stand to show for the arrival side: the arrival stand if it has an oid, otherwise
     * the departure stand if it has one, otherwise null. A lookup failure is logged and yields
     * null.
     */
    public BciDTO getArrivalBestStandBciDTO() {
        BciDTO bestStandBciDTO = null;
        try {
            if (this.getArrivalStandBciDTO() != null && this.getArrivalStandBciDTO().getOid() != null) {
                bestStandBciDTO = this.getArrivalStandBciDTO();
            } else if (this.getDepartureStandBciDTO() != null && this.getDepartureStandBciDTO().getOid() != null) {
                bestStandBciDTO = this.getDepartureStandBciDTO();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return bestStandBciDTO;
    }

    /**
     * Combines the stand acronyms. An arrival stand "A1" and a different departure stand "B2" give
     * "A1/B2". If the departure stand equals the arrival stand, the result is "A1". With only the
     * departure stand, it is "B2". With neither, it is null. A stand counts only if it has an oid.
     * On a lookup failure, the error is logged and whatever had been built so far is returned.
     */
    public String getArrivalDepartureStandAcronym() {
        String standAcronym = null;
        try {
            if (this.getArrivalStandBciDTO() != null && this.getArrivalStandBciDTO().getOid() != null) {
                standAcronym = this.getArrivalStandBciDTO().getAcronym();
            }
            if (this.getDepartureStandBciDTO() != null && this.getDepartureStandBciDTO().getOid() != null &&
                    !this.getDepartureStandBciDTO().equals(this.getArrivalStandBciDTO())) {
                if (standAcronym != null) {
                    standAcronym += "/";
                    standAcronym += this.getDepartureStandBciDTO().getAcronym();
                } else {
                    standAcronym = this.getDepartureStandBciDTO().getAcronym();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return standAcronym;
    }

    public FlightDTO getArrivalFlightDTO() throws Exception {
        if (this.arrivalFlightDTO != null && this.arrivalFlightDTO.getOid() != null && this.arrivalFlightDTO.isDirtyData()) {
            this.arrivalFlightDTO = FlightRepository.getInstance().findByOid(this.arrivalFlightDTO.getOid());
        }
        return this.arrivalFlightDTO;
    }

    public Long getArrivalFlightOid() {
        if (this.arrivalFlightDTO != null) {
            return this.arrivalFlightDTO.getOid();
        } else {
            return null;
        }
    }

    public BciDTO getArrivalStandBciDTO() throws Exception {
        if (this.arrivalStandBciDTO != null && this.arrivalStandBciDTO.getOid() != null && this.arrivalStandBciDTO.isDirtyData()) {
            this.arrivalStandBciDTO = BciDao.getInstance().findByOid(this.arrivalStandBciDTO.getOid());
        }
        return this.arrivalStandBciDTO;
    }

    public Long getArrivalStandBciOid() {
        if (this.arrivalStandBciDTO != null) {
            return this.arrivalStandBciDTO.getOid();
        } else {
            return null;
        }
    }

    /**
     * A null flag is turned into false and stored, so this never returns null.
     */
    public Boolean getCertified() {
        if (this.certified == null) {
            this.certified = false;
        }
        return this.certified;
    }

    /**
     * Mirror of the arrival choice: it prefers the departure stand and falls back to the arrival
     * stand.
     */
    public BciDTO getDepartureBestStandBciDTO() {
        BciDTO bestStandBciDTO = null;
        try {
            if (this.getDepartureStandBciDTO() != null && this.getDepartureStandBciDTO().getOid() != null) {
                bestStandBciDTO = this.getDepartureStandBciDTO();
            } else if (this.getArrivalStandBciDTO() != null && this.getArrivalStandBciDTO().getOid() != null) {
                bestStandBciDTO = this.getArrivalStandBciDTO();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return bestStandBciDTO;
    }

    public FlightDTO getDepartureFlightDTO() throws Exception {
        if (this.departureFlightDTO != null && this.departureFlightDTO.getOid() != null && this.departureFlightDTO.isDirtyData()) {
            this.departureFlightDTO = FlightRepository.getInstance().findByOid(this.departureFlightDTO.getOid());
        }
        return this.departureFlightDTO;
    }

    public Long getDepartureFlightOid() {
        if (this.departureFlightDTO != null) {
            return this.departureFlightDTO.getOid();
        } else {
            return null;
        }
    }

    public BciDTO getDepartureGateBciDTO() throws Exception {
        if (this.departureGateBciDTO != null && this.departureGateBciDTO.getOid() != null && this.departureGateBciDTO.isDirtyData()) {
            this.departureGateBciDTO = BciDao.getInstance().findByOid(this.departureGateBciDTO.getOid());
        }
        return this.departureGateBciDTO;
    }

    public Long getDepartureGateBciOid() {
        if (this.departureGateBciDTO != null) {
            return this.departureGateBciDTO.getOid();
        } else {
            return null;
        }
    }

    public BciDTO getDepartureStandBciDTO() throws Exception {
        if (this.departureStandBciDTO != null && this.departureStandBciDTO.getOid() != null && this.departureStandBciDTO.isDirtyData()) {
            this.departureStandBciDTO = BciDao.getInstance().findByOid(this.departureStandBciDTO.getOid());
        }
        return this.departureStandBciDTO;
    }

    public Long getDepartureStandBciOid() {
        if (this.departureStandBciDTO != null) {
            return this.departureStandBciDTO.getOid();
        } else {
            return null;
        }
    }

    /**
     * Joins the issues of the arrival flight, then those of the departure flight, into a new list.
     * Unlike the error flags, this includes a flight object even when it has no oid.
     */
    public List<ErrorDTO> getFlightIssueList() throws Exception {
        List<ErrorDTO> errorDTOList = new ArrayList<>();
        if (this.getArrivalFlightDTO() != null) {
            errorDTOList.addAll(this.getArrivalFlightDTO().getFlightIssueList());
        }
        if (this.getDepartureFlightDTO() != null) {
            errorDTOList.addAll(this.getDepartureFlightDTO().getFlightIssueList());
        }
        return errorDTOList;
    }

    /**
     * True only when both flights are present and both have an oid.
     */
    public Boolean getHasArrivalDepartureSet() throws Exception {
        Boolean hasArrDepSet = false;
        if (this.getArrivalFlightDTO() != null && this.getArrivalFlightDTO().getOid() != null &&
                this.getDepartureFlightDTO() != null && this.getDepartureFlightDTO().getOid() != null) {
            hasArrDepSet = true;
        }
        return hasArrDepSet;
    }

    /**
     * A missing flight counts as empty, as does one that reports itself empty.
     */
    public boolean isEmptyArrivalFlight() throws Exception {
        return this.getArrivalFlightDTO() == null || this.getArrivalFlightDTO().isEmptyFlight();
    }

    public boolean isEmptyDepartureFlight() throws Exception {
        return this.getDepartureFlightDTO() == null || this.getDepartureFlightDTO().isEmptyFlight();
    }

    /**
     * Checks only flights that have an oid. The departure flight is not consulted once the arrival
     * flight has already shown an error.
     */
    public boolean isErrorDetected() throws Exception {
        boolean error = false;
        if (this.getArrivalFlightDTO() != null && this.getArrivalFlightDTO().getOid() != null && this.getArrivalFlightDTO().isErrorDetected()) {
            error = true;
        }
        if (!error && this.getDepartureFlightDTO() != null && this.getDepartureFlightDTO().getOid() != null && this.getDepartureFlightDTO().isErrorDetected()) {
            error = true;
        }
        return error;
    }

    /**
     * Same rule as the error check, but applied to warnings.
     */
    public boolean isWarningDetected() throws Exception {
        boolean error = false;
        if (this.getArrivalFlightDTO() != null && this.getArrivalFlightDTO().getOid() != null && this.getArrivalFlightDTO().isWarningDetected()) {
            error = true;
        }
        if (!error && this.getDepartureFlightDTO() != null && this.getDepartureFlightDTO().getOid() != null && this.getDepartureFlightDTO().isWarningDetected()) {
            error = true;
        }
        return error;
    }

    /**
     * A non-null aircraft also replaces the model with that aircraft's own model. A null aircraft
     * leaves the model untouched. The model is cleared before the read, so if the aircraft's
     * getter throws, the model stays null while the new aircraft is kept.
     */
    public void setAircraftDTO(AircraftDTO aircraftDTO) throws Exception {
        this.aircraftDTO = aircraftDTO;
        if (this.aircraftDTO != null) {
            this.aircraftModelDTO = null;
            this.aircraftModelDTO = aircraftDTO.getAircraftModelDTO();
        }
    }

    /**
     * A non-null model drops the aircraft, so calling this after setAircraftDTO keeps only the
     * model.
     */
    public void setAircraftModelDTO(AircraftModelDTO aircraftModelDTO) {
        this.aircraftModelDTO = aircraftModelDTO;
        if (this.aircraftModelDTO != null) {
            this.aircraftDTO = null;
        }
    }

    /**
     * This and the other oid setters change the oid on the object already held instead of
     * replacing it; only when none is held do they create an empty one carrying just the oid.
     */
    public void setAircraftModelOid(Long oid) {
        if (this.aircraftModelDTO == null) {
            this.aircraftModelDTO = new AircraftModelDTO();
        }
        this.aircraftModelDTO.setOid(oid);
    }

    public void setAircraftOid(Long oid) {
        if (this.aircraftDTO == null) {
            this.aircraftDTO = new AircraftDTO();
        }
        this.aircraftDTO.setOid(oid);
    }

    public void setArrivalBeltBciDTO(BciDTO arrivalBeltBciDTO) {
        this.arrivalBeltBciDTO = arrivalBeltBciDTO;
    }

    public void setArrivalBeltBciOid(Long oid) {
        if (this.arrivalBeltBciDTO == null) {
            this.arrivalBeltBciDTO = new BciDTO();
        }
        this.arrivalBeltBciDTO.setOid(oid);
    }

    public void setArrivalFlightDTO(FlightDTO arrivalFlightDTO) {
        this.arrivalFlightDTO = arrivalFlightDTO;
    }

    public void setArrivalFlightOid(Long oid) {
        if (this.arrivalFlightDTO == null) {
            this.arrivalFlightDTO = new FlightDTO();
        }
        this.arrivalFlightDTO.setOid(oid);
    }

    public void setArrivalStandBciDTO(BciDTO arrivalStandBciDTO) {
        this.arrivalStandBciDTO = arrivalStandBciDTO;
    }

    public void setArrivalStandBciOid(Long oid) {
        if (this.arrivalStandBciDTO == null) {
            this.arrivalStandBciDTO = new BciDTO();
        }
        this.arrivalStandBciDTO.setOid(oid);
    }

    public void setCertified(Boolean certified) {
        this.certified = certified;
    }

    public void setDepartureFlightDTOFlightDTO(FlightDTO departureFlightDTO) {
        this.departureFlightDTO = departureFlightDTO;
    }

    public void setDepartureFlightOid(Long oid) {
        if (this.departureFlightDTO == null) {
            this.departureFlightDTO = new FlightDTO();
        }
        this.departureFlightDTO.setOid(oid);
    }

    public void setDepartureGateBciDTO(BciDTO departureGateBciDTO) {
        this.departureGateBciDTO = departureGateBciDTO;
    }

    public void setDepartureGateBciOid(Long oid) {
        if (this.departureGateBciDTO == null) {
            this.departureGateBciDTO = new BciDTO();
        }
        this.departureGateBciDTO.setOid(oid);
    }

    public void setDepartureStandBciDTO(BciDTO departureStandBciDTO) {
        this.departureStandBciDTO = departureStandBciDTO;
    }

    public void setDepartureStandBciOid(Long oid) {
        if (this.departureStandBciDTO == null) {
            this.departureStandBciDTO = new BciDTO();
        }
        this.departureStandBciDTO.setOid(oid);
    }

    /**
     * Appends the flights that have an oid to the base text: both give "base X <--> Y", arrival
     * only gives "base X <-", and departure only gives "base-> Y". A lookup failure is logged, and
     * the text built so far is returned.
     */
    @Override
    public String toString() {
        String displayName = super.toString();
        try {
            if (this.getArrivalFlightDTO() != null && this.getArrivalFlightDTO().getOid() != null) {
                displayName += " " + this.getArrivalFlightDTO().toString() + " <-";
            }
            if (this.getDepartureFlightDTO() != null && this.getDepartureFlightDTO().getOid() != null) {
                displayName += "-> " + this.getDepartureFlightDTO().toString();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return displayName;
    }
}
