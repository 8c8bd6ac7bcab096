/*
 * Staff candidate for a skill over a time range. It carries busy and free figures that Jackson
 * fills from incoming JSON. The class has no setters for them, so deserialization is their only
 * source here.
 */
package com.garsavan.engine.org.solver;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.org.SkillDTO;
import com.garsavan.db.dto.org.StaffDTO;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllocableStaff extends StaffSkillTimeRangeResource {

    private static final long serialVersionUID = 1L;

    /**
     * WRITE_ONLY means Jackson sets this when reading JSON but leaves it out when writing. The
     * same holds for the two fields below.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Boolean busy;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String freePercentage;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Float freeRatio;

    @SuppressWarnings("unused")
    public AllocableStaff() {
        super();
    }

    public Boolean getBusy() {
        return busy;
    }

    public String getFreePercentage() {
        return freePercentage;
    }

    public Float getFreeRatio() {
        return freeRatio;
    }

    @Override
    public String toString() {
        // Needs staffDTO to be set. After the no-arg constructor, and before Jackson fills it,
        // this throws a NullPointerException.
        return (getStaffDTO().toString() + " free ratio: " + getFreeRatio());
    }

    /* CONSTRUCTORS */
    public AllocableStaff(StaffDTO staffDTO, SkillDTO skillDTO, Date fromTs, Date toTs) {
        // The oid comes from the staff record and the priority is 0. With no proto object,
        // isVirtual() reports true. staffDTO, fromTs and toTs must be non-null.
        super(staffDTO.getOid(), fromTs, toTs, null, skillDTO, 0, staffDTO);
    }

}
