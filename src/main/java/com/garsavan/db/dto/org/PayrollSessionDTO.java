/*
 * Records a company payroll session for one reference month, with its creation timestamp, a note
 * and the user involved. setRefMonthDate moves the given date to the first day of its month.
 * getMonth, getYear and getRefMonthName derive their values from that stored date through a
 * default-zone Calendar. The user reference may be an oid stub that UserService loads when it is
 * flagged dirty.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.util.Calendar;
import java.util.Date;

import util.DateUtils;

import platform.UserService;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayrollSessionDTO extends PersistentCompanyDTO
{
	private static final long	serialVersionUID = 1L;
	
	/**
	 * Both dates travel in JSON as "dd/MM/yyyy HH:mm" strings, so they are read and written with
	 * minute precision.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date				creationTs;
	
	@JsonProperty
	protected String			note;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date				refMonthDate;
	
	@JsonProperty
	private UserDTO				userDTO;

	public Date getCreationTs() { return creationTs; }

	/**
	 * Calendar.MONTH counts from zero, so adding 1 gives 1 for January through 12 for December.
	 * The result is null when no date is set. Calendar.getInstance uses the default time zone, so
	 * the same instant near a month boundary can give different months on devices in different
	 * zones.
	 */
	public Integer getMonth()
	{
		if (refMonthDate != null)
		{
			Calendar refStartCal = Calendar.getInstance();
			
			refStartCal.setTime(refMonthDate);
			
			return refStartCal.get(Calendar.MONTH) + 1;
		}
		
		return null;
	}
	
	public String getNote() { return note; }

	public Date getRefMonthDate() { return refMonthDate; }
	
	public String getRefMonthName()
	{
		if (refMonthDate != null)
		{
			// The index is getMonth(), which runs from 1 to 12. January reads element 1 and
			// December reads element 12, so the monthEntries array needs at least 13 entries, with
			// index 0 never read here.
			String[] monthEntries = AppHolder.getInstance().getResources().getStringArray(R.array.monthEntries);
			
			return monthEntries[getMonth()];
		}
		
		return null;
	}
	
	/**
	 * Replaces the stored user with UserService's result when it has an oid and reports dirty.
	 * Exceptions from the lookup reach the caller.
	 */
	public UserDTO getUserDTO() throws Exception
	{
		if (userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData())
		{
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		}

		return userDTO;
	}

	public Long getUserOid()
	{
		Long result = null;
		
		if (userDTO != null)
		{
			result = userDTO.getOid();
		}

		return result;
	}
	
	/**
	 * Reads the calendar year of the stored date in the default time zone, or returns null when no
	 * date is set.
	 */
	public Integer getYear()
	{
		if (refMonthDate != null)
		{
			Calendar refStartCal = Calendar.getInstance();
			
			refStartCal.setTime(refMonthDate);
			
			return refStartCal.get(Calendar.YEAR);
		}
		
		return null;
	}
	
	public void setCreationTs(Date creationTs) { this.creationTs = creationTs; }
	
	public void setNote(String note) { this.note = note; }
	
	public void setRefMonthDate(Date refMonthDate)
	{
		// A null date skips the normalization and is stored as null.
		if (refMonthDate != null)
		{
			// normalize the given date in place to the first day of its month
			Calendar refStartCal = Calendar.getInstance();
			refStartCal.setTime(DateUtils.truncateToDay(refMonthDate));
			refStartCal.set(Calendar.DAY_OF_MONTH, 1);
			// The caller's Date object is mutated, not copied, and then stored by reference. Any
			// alias sees day 15 become day 1 of the same month, at whatever time
			// DateUtils.truncateToDay produced.
			refMonthDate.setTime(refStartCal.getTimeInMillis());
		}
		
		this.refMonthDate = refMonthDate;
	}
	
	public void setUserDTO(UserDTO userDTO)
	{
		this.userDTO = userDTO;
	}
	
	public void setUserOid(Long oid)
	{
		// A held user is reused with a new oid. A fresh UserDTO is created only when the field is
		// null.
		if (this.userDTO == null)
		{
			this.userDTO = new UserDTO();
		}
		
		this.userDTO.setOid(oid);
	}
	
}
