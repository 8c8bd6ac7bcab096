/*
 * Adds a from/to date range and a staff work rule to the staff record, and puts the work rule's
 * company code into the surname-name label. The work rule may be a stub set by
 * setStaffWorkRuleOid, which getStaffWorkRuleDTO replaces with StaffWorkRuleManager's result when
 * the stub is flagged dirty.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.model.org.StaffWorkRuleManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FullStaffViewDTO extends StaffDTO
{
	private static final long			serialVersionUID = 1L;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date						fromDate;
	
	@JsonProperty
	private StaffWorkRuleDTO			staffWorkRuleDTO;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date						toDate;

	/**
	 * Formats each date as day/month/year only and joins them with a space, giving "dd/MM/yyyy
	 * dd/MM/yyyy". toDate is written only when fromDate is set, so a record with only toDate
	 * yields an empty string.
	 */
	public String getFromToDateAsString()
	{
		String result;

		SimpleDateFormat ymdSdf = new SimpleDateFormat("dd/MM/yyyy");

		result = "";

		if (fromDate != null)
		{
			result += ymdSdf.format(fromDate);

			if (toDate != null)
			{
				result += " " + ymdSdf.format(toDate);
			}
		}

		return result;
	}
	
	public StaffWorkRuleDTO getStaffWorkRuleDTO() throws Exception
	{
		if (staffWorkRuleDTO != null && staffWorkRuleDTO.getOid() != null && staffWorkRuleDTO.isDirtyData())
		{
			staffWorkRuleDTO = StaffWorkRuleManager.getInstance().findByOid(staffWorkRuleDTO.getOid());
		}

		return staffWorkRuleDTO;
	}
	
	public Long getStaffWorkRuleOid()
	{
		Long result = null;
		
		if (staffWorkRuleDTO != null)
		{
			result = staffWorkRuleDTO.getOid();
		}

		return result;
	}

	@Override
	public String getSurnameNameCode()
	{
		String result = super.getSurnameNameCode();
		
		try
		{
			// Every getStaffWorkRuleDTO call here may run a lookup while the stored rule reports
			// dirty. When all parts are present the label becomes "Surname Name [code]". Otherwise
			// the parent's label is kept.
			if (getStaffWorkRuleDTO() != null && getStaffWorkRuleDTO().getOid() != null && getStaffWorkRuleDTO().getCompanyCode() != null && this.getSurnameName() != null)
			{
				result = this.getSurnameName() + " [" + getStaffWorkRuleDTO().getCompanyCode() + "]";
			}
		}
		catch (Exception e)
		{
			// A failed lookup falls back to the parent's label, so this override never throws.
			result = super.getSurnameNameCode();
		}

		return result;
	}
	
	public void setStaffWorkRuleDTO(StaffWorkRuleDTO staffWorkRuleDTO)
	{
		this.staffWorkRuleDTO = staffWorkRuleDTO;
	}
	
	public void setStaffWorkRuleOid(Long oid)
	{
		// A new work rule is created only when none is held. Otherwise the held object's oid is
		// overwritten in place.
		if (this.staffWorkRuleDTO == null)
		{
			this.staffWorkRuleDTO = new StaffWorkRuleDTO();
		}
		
		this.staffWorkRuleDTO.setOid(oid);
	}
	
}
