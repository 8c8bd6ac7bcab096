/*
 * Adds an aircraft family's default seat count, noise class and tonnage in kilograms to the
 * descriptive fields inherited from DescriptedDTO. The values are plain nullable Integers with no
 * lookups or derived values.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AircraftFamilyDTO extends DescriptedDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    protected Integer defMaxSeat;

    @JsonProperty
    protected Integer defNoiseClass;

    @JsonProperty
    protected Integer defTonnageKg;

    public Integer getDefMaxSeat() {
        return defMaxSeat;
    }

    public Integer getDefNoiseClass() {
        return defNoiseClass;
    }

    public Integer getDefTonnageKg() {
        return defTonnageKg;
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
