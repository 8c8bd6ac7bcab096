/*
 * Describes one flight timetable of a company, with an optional validity window, an official flag,
 * a reference year and a timetable type. Jackson auto-detection is turned off, so only the fields
 * marked @JsonProperty are read from and written to JSON; the timetable type is not among them.
 * The type is held as an object that may carry only an oid, and its getter reloads it through
 * FlightTimetableTypeDao when it reports dirty data.
 */
package com.garsavan.db.dto.flt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedCompanyDTO;
import com.garsavan.db.dto.apt.FlightTimetableTypeDTO;

import app.dao.apt.FlightTimetableTypeDao;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightTimetableDTO extends DescriptedCompanyDTO {
    private static final long serialVersionUID = 1L;
    private FlightTimetableTypeDTO flightTimetableTypeDTO;
    /**
     * Both timestamps are exchanged as text in day/month/year hour:minute form.
     */
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    @JsonProperty
    protected Date fromTs;
    @JsonProperty
    protected Boolean official;
    @JsonProperty
    protected Integer refYear;
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    @JsonProperty
    protected Date toTs;

    /**
     * Builds a code from the type acronym, the reference year and the company acronym, in that
     * order: type "T", year 25 and company "C" give "T25C". If any of the three parts is null, the
     * result is null rather than a partial code.
     */
    @Override
    public String getAcronym() {
        String nm = null;
        if (this.refYear != null && this.flightTimetableTypeDTO != null &&
                this.flightTimetableTypeDTO.getAcronym() != null && this.companyDTO != null &&
                this.companyDTO.getAcronym() != null) {
            nm = this.flightTimetableTypeDTO.getAcronym() + this.refYear + this.companyDTO.getAcronym();
        }
        return nm;
    }

    /**
     * Returns the held type, first replacing it with a fresh lookup by its oid when it has an oid
     * and reports dirty data; the replaced object is kept, so later calls return it.
     */
    public FlightTimetableTypeDTO getFlightTimetableTypeDTO() throws Exception {
        if (this.flightTimetableTypeDTO != null && this.flightTimetableTypeDTO.getOid() != null &&
                this.flightTimetableTypeDTO.isDirtyData()) {
            this.flightTimetableTypeDTO = FlightTimetableTypeDao.getInstance().findByOid(this.flightTimetableTypeDTO.getOid());
        }
        return this.flightTimetableTypeDTO;
    }

    public Long getFlightTimetableTypeOid() {
        if (this.flightTimetableTypeDTO != null) {
            return this.flightTimetableTypeDTO.getOid();
        } else {
            return null;
        }
    }

    public Date getFromTs() {
        return this.fromTs;
    }

    public Boolean getOfficial() {
        return this.official;
    }

    public Integer getRefYear() {
        return this.refYear;
    }

    public Date getToTs() {
        return this.toTs;
    }

    public void setFlightTimetableTypeDTO(FlightTimetableTypeDTO flightTimetableTypeDTO) {
        this.flightTimetableTypeDTO = flightTimetableTypeDTO;
    }

    /**
     * Changes the oid on whatever type object is already held instead of replacing it; when none
     * is held, it creates an empty one that carries only this oid.
     */
    public void setFlightTimetableTypeOid(Long oid) {
        if (this.flightTimetableTypeDTO == null) {
            this.flightTimetableTypeDTO = new FlightTimetableTypeDTO();
        }
        this.flightTimetableTypeDTO.setOid(oid);
    }

    public void setFromTs(Date fromTs) {
        this.fromTs = fromTs;
    }

    public void setOfficial(Boolean official) {
        this.official = official;
    }

    public void setRefYear(Integer refYear) {
        this.refYear = refYear;
    }

    public void setToTs(Date toTs) {
        this.toTs = toTs;
    }
}
