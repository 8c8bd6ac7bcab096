/*
 * Holds the JSON-mapped definition of an answer type: an acronym naming its kind plus two integer
 * ranges, one for true answers and one for false answers. Auto-detection of fields and accessors
 * is switched off, so only the fields marked @JsonProperty are read or written, and unknown JSON
 * properties are ignored.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
	fieldVisibility = JsonAutoDetect.Visibility.NONE, 
	getterVisibility = JsonAutoDetect.Visibility.NONE, 
	isGetterVisibility = JsonAutoDetect.Visibility.NONE, 
	setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class AnswerTypeDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Known values for typeAcronym; AuditAnswerDTO compares against TRUEFALSE and YESNO to
	 * suppress a numeric label for those kinds.
	 */
	public static final String	RANGE_TYPEACRONYM 		= "RANGE";
	public static final String	RATING_TYPEACRONYM 		= "RATING";
	public static final String	TRUEFALSE_TYPEACRONYM 	= "TRUEFALSE";
	public static final String	YESNO_TYPEACRONYM 		= "YESNO";
	
	@JsonProperty
	protected Integer falseFrom;
	@JsonProperty
	protected Integer falseTo;
	/**
	 * Inclusive bounds of the true range; AuditAnswerDTO treats a value inside them as true and
	 * uses trueTo as the full-scale divisor for percentages.
	 */
	@JsonProperty
	protected Integer trueFrom; 
	@JsonProperty
	protected Integer trueTo;
	
	@JsonProperty
	protected String typeAcronym;
	
	public Integer getFalseFrom() {
		return falseFrom;
	}
	public Integer getFalseTo() {
		return falseTo;
	}
	public Integer getTrueFrom() {
		return trueFrom;
	}
	public Integer getTrueTo() {
		return trueTo;
	}
	public String getTypeAcronym() {
		return typeAcronym;
	}
	public void setFalseFrom(Integer falseFrom) {
		this.falseFrom = falseFrom;
	}
	public void setFalseTo(Integer falseTo) {
		this.falseTo = falseTo;
	}
	public void setTrueFrom(Integer trueFrom) {
		this.trueFrom = trueFrom;
	}
	public void setTrueTo(Integer trueTo) {
		this.trueTo = trueTo;
	}
	public void setTypeAcronym(String typeAcronym) {
		this.typeAcronym = typeAcronym;
	}

	
}
