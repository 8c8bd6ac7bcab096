/*
 * Time-range resource that ties one staff member and one skill to a priority. Dates, oid and the
 * proto availability object live in the superclasses, and this class adds the three fields that
 * Jackson maps alongside them.
 */
package com.garsavan.engine.org.solver;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.org.SkillDTO;
import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.engine.solver.TimeRangeResource;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaffSkillTimeRangeResource extends TimeRangeResource<StaffDailyAvailabilityDTO> {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private SkillDTO skillDTO;

    @JsonProperty
    private StaffDTO staffDTO;

    @JsonProperty
    private int priority;

    public StaffSkillTimeRangeResource() {
        super();
    }

    @Override
    public Long getOid() {
        return super.getOid();
    }

    public int getPriority() {
        return priority;
    }

    public SkillDTO getSkillDTO() {
        return skillDTO;
    }
    
    public StaffDTO getStaffDTO() {
        return staffDTO;
    }

    @Override
    public String toString() {
        // Missing parts print placeholders. For example, with neither skill nor staff set, the
        // text starts "NO_SKILL NO_STAFF " followed by the superclass text.
        return (skillDTO != null ? skillDTO.getAcronym() : "NO_SKILL") + " " + (staffDTO != null ? staffDTO.getSurnameNameCode() : "NO_STAFF") + " " + super.toString();
    }

    /* CONSTRUCTORS */
    public StaffSkillTimeRangeResource(Long oid, Date fromTs, Date toTs, StaffDailyAvailabilityDTO protoObj, SkillDTO skill, int priority, StaffDTO staffDTO) {
        // The superclass copies fromTs and toTs into new Date objects, so both must be non-null.
        super(oid, fromTs, toTs, protoObj);
        this.skillDTO = skill;
        this.staffDTO = staffDTO;
        this.priority = priority;
    }
    

}
