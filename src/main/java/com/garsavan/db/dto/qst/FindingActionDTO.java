/*
 * A DescriptedDTO subclass with no state of its own. Its JSON form comes only from annotated
 * members because auto-detection is off, and unknown keys are ignored on reading.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FindingActionDTO extends DescriptedDTO {

    private static final long serialVersionUID = 1L;
}
