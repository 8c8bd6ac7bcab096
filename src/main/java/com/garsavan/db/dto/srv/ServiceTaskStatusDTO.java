/*
 * Maps a service task status acronym, inherited from DescriptedDTO, to a numeric code used as the
 * task's status value. Three statuses are known, and anything else counts as scheduled.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceTaskStatusDTO
	extends DescriptedDTO
{
	private static final long serialVersionUID = 1L;

	public static final String SCHEDULE_STATUS_ACRONYM = "SCHEDULED" ;
	public static final int SCHEDULE_STATUS_BIT_MASK = 1 ;
	
	public static final String INPROGRESS_STATUS_ACRONYM = "INPROGRESS" ;
	public static final int INPROGRESS_STATUS_BIT_MASK = 2 ;
	
	public static final String COMPLETED_STATUS_ACRONYM = "COMPLETED" ;
	public static final int COMPLETED_STATUS_BIT_MASK = 3 ;


	// attribute get methods	----------------------------------------------------------------------

	public int getStatusBitMask()
	{
		// Starts at the scheduled code 1, so a null or unknown acronym yields 1. INPROGRESS gives
		// 2 and COMPLETED gives 3, and the codes are distinct integers rather than combinable
		// bits.
		int statusBitMask = SCHEDULE_STATUS_BIT_MASK ;
		
		if ( (this.acronym != null) && (this.acronym.equals(INPROGRESS_STATUS_ACRONYM)) )
			statusBitMask = INPROGRESS_STATUS_BIT_MASK ;
			else
			if ( (this.acronym != null) && (this.acronym.equals(COMPLETED_STATUS_ACRONYM)) )
				statusBitMask = COMPLETED_STATUS_BIT_MASK ;

		return statusBitMask ;
	}
}
