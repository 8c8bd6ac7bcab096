/*
 * Extends CarrierDTO with allCode and description values that callers can only read.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarrierAllCodeViewDTO extends CarrierDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Neither field has a setter; Jackson writes both directly from the JSON properties of the
     * same name.
     */
    @JsonProperty
    protected String allCode;

    @JsonProperty
    protected String description;

    public String getAllCode() {
        return this.allCode;
    }

    public String getDescription() {
        return this.description;
    }
}
