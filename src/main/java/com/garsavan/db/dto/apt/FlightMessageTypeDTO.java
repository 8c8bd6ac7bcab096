/*
 * Descripted message-type record whose public constants are acronym strings. Its store flag is the
 * only field this class adds to JSON, since auto-detection is switched off and unknown keys are
 * ignored on input.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightMessageTypeDTO extends DescriptedDTO {

	public static final String ASM_IATA_ACRONYM = "ASM";
	public static final String CPM_IATA_ACRONYM = "CPM";
	public static final String LDM_IATA_ACRONYM = "LDM";
	public static final String MVA_IATA_ACRONYM = "MVA";
	public static final String MVT_IATA_ACRONYM = "MVT";
	public static final String PAL_IATA_ACRONYM = "PAL";
	public static final String PFS_IATA_ACRONYM = "PFS";
	public static final String PSM_IATA_ACRONYM = "PSM";
	public static final String PTM_IATA_ACRONYM = "PTM";
	public static final String SAM_IATA_ACRONYM = "SAM";
	public static final String SCR_IATA_ACRONYM = "SCR";
	public static final String SLC_IATA_ACRONYM = "SLC";
	public static final String SRM_IATA_ACRONYM = "SRM";
	/**
	 * Unlike the letter acronyms above, this value is made of digits, so it cannot equal any of
	 * them.
	 */
	public static final String UNPARSED_IATA_ACRONYM = "000";

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected Boolean store;

	/**
	 * Returns the boxed flag as held, so it is null rather than false when never set or missing
	 * from the JSON, and callers must check it before using it in a condition.
	 */
	public Boolean getStore() {
		return store;
	}

	public void setStore(
			Boolean store) {
		this.store = store;
	}
}
