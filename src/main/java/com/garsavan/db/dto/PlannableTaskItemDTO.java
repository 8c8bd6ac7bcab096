/*
 * Holds a planned time window plus references to a task status and a task mode, and derives from
 * them a minute span, a validity check, replanning rules and a combined status/mode code for an
 * image name. Status and mode may start as bare oid holders set through the ...Oid setters. Their
 * getters swap in the DAO record when the holder has an oid and is flagged dirty. Most derived
 * methods read through those getters, so calling them can hit the DAO.
 */
package com.garsavan.db.dto;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.srv.ServiceTaskModeDTO;
import com.garsavan.db.dto.srv.ServiceTaskStatusDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dao2.ServiceTaskModeDao;
import app.dao2.ServiceTaskStatusDao;

@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE,
    fieldVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.CLASS, property = "@class")
public abstract class PlannableTaskItemDTO extends PersistentDTO
{
	/**
	 * Each constant packs a group in its upper four bits (1, 2 or 3) and a variant in its lower
	 * four bits (1 to 4). This is the same layout getStatusModeBitMask returns, e.g. (1 << 4) | 1
	 * = 17.
	 */
	public final static int SCHEDULE_AUTO = 17; //00010001
	public final static int SCHEDULE_AUTO_REQ = 18; //00010010
	public final static int SCHEDULE_AUTO_TIME = 19; //00010011
	public final static int SCHEDULE_MANUAL = 20; //00010100
	
	public final static int INPROGRESS_AUTO = 33; //00100001
	public final static int INPROGRESS_AUTO_REQ = 34; //00100010
	public final static int INPROGRESS_AUTO_TIME = 35; //00100011
	public final static int INPROGRESS_MANUAL = 36; //00100100

	public final static int COMPLETED_AUTO = 49; //00110001
	public final static int COMPLETED_AUTO_REQ = 50; //00110010
	public final static int COMPLETED_AUTO_TIME = 51; //00110011
	public final static int COMPLETED_MANUAL = 52; //00110100
	
	private static final long serialVersionUID = 1L;
	private static final String TAG = PlannableTaskItemDTO.class.getSimpleName();

	/**
	 * Serialized as a day/month/year hour:minute string, so seconds and milliseconds are lost in a
	 * JSON round trip.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date fromTs;
	
	@JsonProperty
	private ServiceTaskModeDTO serviceTaskModeDTO;
	
	@JsonProperty
	private ServiceTaskStatusDTO serviceTaskStatusDTO;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date toTs;
	
	public Date getFromTs()
	{
		return fromTs;
	}
	/**
	 * Whole minutes from fromTs to toTs by integer division: a 90 000 ms span gives 1, a reversed
	 * range gives a negative value, and a missing bound gives 0.
	 */
	public int getRangeMinute()
	{
		int minuteInterval = 0;
		try
		{
			if (fromTs != null && toTs != null)
				minuteInterval += (toTs.getTime() - fromTs.getTime())/60/1000;
		}
		catch (Exception e)
		{
			//Nothing to do.
		}
		return minuteInterval;
	}
	/**
	 * When the held mode has an oid and is flagged dirty, it is replaced by the DAO record for
	 * that oid, null included, and later calls reuse the field. DAO exceptions propagate to the
	 * caller.
	 */
	public ServiceTaskModeDTO getServiceTaskModeDTO() throws Exception
	{
		if(serviceTaskModeDTO != null && serviceTaskModeDTO.getOid() != null && serviceTaskModeDTO.isDirtyData())
			serviceTaskModeDTO = ServiceTaskModeDao.getInstance().findByOid(serviceTaskModeDTO.getOid());
			
		return serviceTaskModeDTO;
	} 
	public Long getServiceTaskModeOid()
	{
		return serviceTaskModeDTO != null ? serviceTaskModeDTO.getOid() : null;
	}
	public ServiceTaskStatusDTO getServiceTaskStatusDTO() throws Exception
	{
		if(serviceTaskStatusDTO != null && serviceTaskStatusDTO.getOid() != null && serviceTaskStatusDTO.isDirtyData())
			serviceTaskStatusDTO = ServiceTaskStatusDao.getInstance().findByOid(serviceTaskStatusDTO.getOid());
			
		return serviceTaskStatusDTO;
	}
	public Long getServiceTaskStatusOid() 
	{
		return serviceTaskStatusDTO != null ? serviceTaskStatusDTO.getOid() : null;
	}
	/**
	 * The status mask is shifted left four bits and ORed with the mode mask, and a missing
	 * reference counts as 1. Example: status 2, mode 3 gives (2 << 4) | 3 = 35, and both missing
	 * gives 17. A mode mask above 15 would spill into the status bits.
	 */
	public int getStatusModeBitMask() throws Exception
	{
		//status bit mask in the upper bits (shifted by 4), mode bit mask in the lower bits

    	int statusModeBitMask;
		
		//status defaults to 1 when not set
        if(getServiceTaskStatusDTO() != null)
        	statusModeBitMask = (getServiceTaskStatusDTO().getStatusBitMask()) << 4;
        else
        	statusModeBitMask = 1 << 4;
        
        //mode defaults to 1 when not set
        if(getServiceTaskModeDTO() != null)
        	statusModeBitMask |= getServiceTaskModeDTO().getStatusBitMask();  
        else
        	statusModeBitMask |= 1;
		
		return statusModeBitMask;
	}
	public String getStatusModeImageName() throws Exception
	{
		return "status_mode_" + getStatusModeBitMask();
	}
	public Date getToTs()
	{
		return toTs;
	}
	public boolean isReplannable()
	{
		return isRequirementReplannable() && isTimeReplannable();
	}
	/**
	 * True only when the item is not delete-marked, the status is missing, has no oid or has
	 * acronym SCHEDULED, and the mode is missing, has no oid or allows automatic requirement
	 * planning. Any exception, such as a DAO failure, is logged and yields false.
	 */
	public boolean isRequirementReplannable()
	{
		boolean replannable = false;
		try
		{
			if(!deleteMarked && (getServiceTaskStatusDTO() == null || getServiceTaskStatusDTO().getOid() == null || "SCHEDULED".equals(getServiceTaskStatusDTO().getAcronym()))
					&& (getServiceTaskModeDTO() == null || getServiceTaskModeDTO().getOid() == null || getServiceTaskModeDTO().isRequirementAuto()))
				replannable = true;
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		return replannable;
	}
	/**
	 * Same rule as isRequirementReplannable, except the mode must allow automatic time planning.
	 */
	public boolean isTimeReplannable()
	{
		boolean replannable = false;
		try
		{
			if(!deleteMarked && (getServiceTaskStatusDTO() == null || getServiceTaskStatusDTO().getOid() == null || "SCHEDULED".equals(getServiceTaskStatusDTO().getAcronym()))
					&& (getServiceTaskModeDTO() == null || getServiceTaskModeDTO().getOid() == null || getServiceTaskModeDTO().isTimeAuto()))
				replannable = true;
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		return replannable;
	}
	/**
	 * Both bounds are required, and equal bounds still count as valid.
	 */
	public boolean isValid()
	{
		boolean valid = false;
		try
		{
			if (fromTs != null && toTs != null && !fromTs.after(toTs))
				valid = true;
		}
		catch (Exception e)
		{
			//Nothing to do.
		}
		return valid;
	}
	public void setFromTs(Date fromTs)
	{
		this.fromTs = fromTs;
	}
	public void setServiceTaskModeDTO(ServiceTaskModeDTO serviceTaskModeDTO)
	{
		this.serviceTaskModeDTO = serviceTaskModeDTO;
	}
	/**
	 * Only the oid of the held instance changes, so anything else holding that same instance sees
	 * the new oid. An instance is created only when none is held.
	 */
	public void setServiceTaskModeOid(Long serviceTaskMode)
	{
		if(serviceTaskModeDTO == null)
			serviceTaskModeDTO = new ServiceTaskModeDTO();
        
		serviceTaskModeDTO.setOid(serviceTaskMode);
	}
	public void setServiceTaskStatusDTO(ServiceTaskStatusDTO serviceTaskStatusDTO)
	{
		this.serviceTaskStatusDTO = serviceTaskStatusDTO;
	}
	public void setServiceTaskStatusOid(Long serviceTaskStatus)
	{
		if(serviceTaskStatusDTO == null)
			serviceTaskStatusDTO = new ServiceTaskStatusDTO();
        
		serviceTaskStatusDTO.setOid(serviceTaskStatus);
	}
	public void setToTs(Date toTs)
	{
		this.toTs = toTs;
	}
	/**
	 * Two separate guards, so a date formatting failure still leaves the mode and status in the
	 * text, and the reverse.
	 */
	@Override
	public String toString()
	{
		String toString = getClass().getSimpleName();
		try
		{
			if(fromTs != null)
				toString += " from (UTC) " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(fromTs);
			
			if(toTs != null)
				toString += " to (UTC) " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(toTs);
		}
		catch(Exception e)
		{
			toString += " --> ERROR ON GET FROM TO!!!";
		}	
		try
		{
			// The getter refreshes the field first, so the direct field read afterwards sees the
			// loaded record.
			if(getServiceTaskModeDTO() != null && getServiceTaskModeDTO().getOid() != null)
				toString += " Mode: " + serviceTaskModeDTO.getAcronym();
			
			if(getServiceTaskStatusDTO() != null && getServiceTaskStatusDTO().getOid() != null)
				toString += " Status: " + getServiceTaskStatusDTO().getAcronym();
		}
		catch(Exception e)
		{
			toString += " Mode/Status: ERROR";
		}
		return toString;
	}
}
