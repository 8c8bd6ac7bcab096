/*
 * Describes how a service task may be planned automatically, keyed by the acronym inherited from
 * DescriptedDTO. It maps that acronym to a numeric code and answers whether requirements, times or
 * both are automatic. A null acronym is treated as full automatic mode throughout.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceTaskModeDTO
	extends DescriptedDTO
{
	private static final long serialVersionUID = 1L;

	public static final String AUTO_MODE_ACRONYM = "AUTO_FULL" ;
	public static final int AUTO_MODE_BIT_MASK = 1 ;
	public static final String AUTO_REQ_MODE_ACRONYM = "AUTO_REQ" ;
	public static final int AUTO_REQ_MODE_BIT = 2 ;
	public static final String AUTO_TIME_MODE_ACRONYM = "AUTO_TIME" ;
	public static final int AUTO_TIME_MODE_BIT = 3 ;
	public static final String MANUAL_MODE_ACRONYM = "MANUAL" ;
	public static final int MANUAL_MODE_BIT = 4 ;


	// attribute get methods	----------------------------------------------------------------------

	public int getStatusBitMask()
	{
		// The codes are plain values 1 to 4, not combinable flags. For example, AUTO_TIME gives 3,
		// MANUAL gives 4, and a null or unrecognized acronym falls through to 1.
		int statusBitMask = AUTO_MODE_BIT_MASK ;
		
		if ( (this.acronym != null) && (this.acronym.equals(AUTO_REQ_MODE_ACRONYM)) )
			statusBitMask = AUTO_REQ_MODE_BIT ;
			else
			if ( (this.acronym != null) && (this.acronym.equals(AUTO_TIME_MODE_ACRONYM)) )
				statusBitMask = AUTO_TIME_MODE_BIT ;
				else
				if ( (this.acronym != null) && (this.acronym.equals(MANUAL_MODE_ACRONYM)) )
					statusBitMask = MANUAL_MODE_BIT ;

		return statusBitMask ;
	}


	public boolean isFullAuto()
	{
		// True for a null acronym or AUTO_FULL. AUTO_REQ, AUTO_TIME, MANUAL and any other value
		// give false.
		return (this.getAcronym() == null) || ((this.getAcronym() != null) && (this.getAcronym().equals(AUTO_MODE_ACRONYM))) ;
	}

	public boolean isRequirementAuto()
	{
		// True for null, AUTO_FULL or AUTO_REQ, so requirements stay automatic in full mode.
		// AUTO_TIME and MANUAL give false.
		return (this.getAcronym() == null) || ((this.getAcronym() != null) && (this.getAcronym().equals(AUTO_MODE_ACRONYM) || this.getAcronym().equals(AUTO_REQ_MODE_ACRONYM))) ;
	}

	public boolean isTimeAuto()
	{
		// True for null, AUTO_FULL or AUTO_TIME. AUTO_REQ and MANUAL give false.
		return (this.getAcronym() == null) || ((this.getAcronym() != null) && (this.getAcronym().equals(AUTO_MODE_ACRONYM) || this.getAcronym().equals(AUTO_TIME_MODE_ACRONYM))) ;
	}
}
