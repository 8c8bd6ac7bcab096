/*
 * Plans an absence for one staff member, holding the absence kind, the staff reference, a from/to
 * date range and a protocol id. The absence and the staff are nested DTOs. The oid setters create
 * either one as a stub when none is held, and the matching getters replace a dirty stub with the
 * result from AbsenceManager or StaffManager. The oid getters read the references without a
 * lookup.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import java.util.Date;

import app.model.org.AbsenceManager;
import app.model.org.StaffManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlannedAbsenceDTO extends PersistentDTO
{
	private static final long	serialVersionUID = 1L;
	
	@JsonProperty
	private AbsenceDTO			absenceDTO;
	
	/**
	 * fromDate and toDate are exchanged in JSON as "dd/MM/yyyy HH:mm" text and stored exactly as
	 * given.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date				fromDate;
	
	@JsonProperty
	protected String			protocolId;
	
	@JsonProperty
	private StaffDTO			staffDTO;
	
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date				toDate;

	/**
	 * Loads the absence through AbsenceManager when the stub has an oid and reports dirty, and
	 * stores the result for later calls. Exceptions reach the caller.
	 */
	public AbsenceDTO getAbsenceDTO() throws Exception
	{
		if (absenceDTO != null && absenceDTO.getOid() != null && absenceDTO.isDirtyData())
		{
			absenceDTO = AbsenceManager.getInstance().findByOid(absenceDTO.getOid());
		}
		
		return absenceDTO;
	}
	
	public Long getAbsenceOid()
	{
		Long result = null;
		
		if (absenceDTO != null)
		{
			result = absenceDTO.getOid();
		}

		return result;
	}
	
	public Date getFromDate() { return fromDate; }
	
	public String getProtocolId() { return protocolId; }
	
	/**
	 * Uses the same lazy replacement for the staff member, with StaffManager as the source.
	 */
	public StaffDTO getStaffDTO() throws Exception
	{
		if (staffDTO != null && staffDTO.getOid() != null && staffDTO.isDirtyData())
		{
			staffDTO = StaffManager.getInstance().findByOid(staffDTO.getOid());
		}

		return staffDTO;
	}
	
	/**
	 * Reads the staff oid without any lookup, so it never throws and returns null when no staff is
	 * held.
	 */
	public Long getStaffOid()
	{
		Long result = null;
		
		if (staffDTO != null)
		{
			result = staffDTO.getOid();
		}

		return result;
	}
	
	public Date getToDate() { return toDate; }
	
	public void setAbsenceDTO(AbsenceDTO absenceDTO)
	{
		this.absenceDTO = absenceDTO;
	}
	
	public void setAbsenceOid(Long oid)
	{
		// A held absence object is reused and only its oid is overwritten. setStaffOid below
		// follows the same rule for staff.
		if (this.absenceDTO == null)
		{
			this.absenceDTO = new AbsenceDTO();
		}
		
		this.absenceDTO.setOid(oid);
	}
	
	public void setFromDate(Date fromDate) { this.fromDate = fromDate; }
	
	public void setProtocolId(String protocolId) { this.protocolId = protocolId; }
	
	public void setStaffDTO(StaffDTO staffDTO)
	{
		this.staffDTO = staffDTO;
	}
	
	public void setStaffOid(Long oid)
	{
		if (this.staffDTO == null)
		{
			this.staffDTO = new StaffDTO();
		}
		
		this.staffDTO.setOid(oid);
	}
	
	public void setToDate(Date toDate) { this.toDate = toDate; }
	
}
