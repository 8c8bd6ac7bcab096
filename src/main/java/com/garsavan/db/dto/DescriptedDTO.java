/*
 * Base for DTOs that hold an acronym and a description, with a display string that joins them.
 * Jackson sees only the @JsonProperty fields, and unknown JSON properties are ignored.
 */
package com.garsavan.db.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DescriptedDTO extends PersistentDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    protected String acronym;
    @JsonProperty
    protected String description;

    public String getAcronym() {
        return this.acronym;
    }

    /**
     * "A320 - Airbus A320", or only the part that is set.
     */
    public String getAcronymDescription() {
        // An empty acronym counts as missing: acronym "" with description "Gate" gives "Gate", and
        // a null description gives "" rather than null.
        if (this.acronym == null || this.acronym.isEmpty()) {
            return this.description != null ? this.description : "";
        }
        // Acronym "AB" gives "AB" when the description is null or empty, and "AB - Alpha" for
        // description "Alpha".
        return this.description == null || this.description.isEmpty() ? this.acronym : this.acronym + " - " + this.description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
