/*
 * Holds one ware item's codes, note and registration data, plus references to its ware, model,
 * location, state, status and serial-code type, in a form Jackson can write and read back as its
 * concrete class. The setXxxOid methods store an oid on a reference, creating an empty one if
 * there is none. The matching getXxxDTO getter swaps that reference for the findByOid result of
 * the matching manager or DAO when isDirtyData is true, so those getters may throw. The getXxxOid
 * methods read ids with no lookup, and three methods build display codes from internalCode and
 * serialCode.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.PersistentCompanyDTO;

import java.util.Date;

import warehouse.SerialCodeTypeManager;
import warehouse.WareDao;
import warehouse.WareInstanceStateManager;
import warehouse.WareInstanceStatusManager;
import warehouse.WareLocationManager;
import warehouse.WareModelManager;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonTypeInfo(include=JsonTypeInfo.As.PROPERTY, property="@class", use=JsonTypeInfo.Id.CLASS)
public class WareInstanceDTO extends PersistentCompanyDTO
{
	private static final long serialVersionUID = 1L;

	@JsonProperty protected String internalCode;
	@JsonProperty protected String note;
	@JsonProperty protected String registration;
	/**
	 * Written and read as text in day/month/year hour:minute form, so seconds and milliseconds do
	 * not survive a JSON round trip.
	 */
	@JsonProperty @JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)  protected Date registrationTs;
	@JsonProperty protected String serialCode;

	@JsonProperty private SerialCodeTypeDTO serialCodeTypeDTO;
	@JsonProperty private WareDTO wareDTO;
	@JsonProperty private WareInstanceStateDTO wareInstanceStateDTO;
	@JsonProperty private WareInstanceStatusDTO wareInstanceStatusDTO;
	@JsonProperty private WareLocationDTO wareLocationDTO;
	@JsonProperty private WareModelDTO wareModelDTO;
	
	@Override
	public String getCode()
	{
		// Joins the internal code and a non-empty serial code with " / ". "A12" and "SN9" give
		// "A12 / SN9", a null or empty internal code with "SN9" gives "SN9", and both null give an
		// empty string.
		String code = "";
		if(internalCode != null) code += internalCode;
		if(serialCode != null && !serialCode.isEmpty())
		{
			if(!code.isEmpty()) code += " / ";
			code += serialCode;
		}
		return code;
	}
	
	public String getFullCode() throws Exception
	{
		// The ware's acronym is prefixed with no separator, so acronym "DRL" and code "A12 / SN9"
		// give "DRLA12 / SN9". Without a ware the result is empty, and a dirty ware is reloaded
		// first.
		return getWareDTO() != null ? getWareDTO().getAcronym() + getCode() : "";
	}
	
	public String getInternalCode()
	{
		return internalCode;
	}
	
	public String getNotNullSingleCode()
	{
		// Prefers the internal code: "A12" gives "[I-A12]". A null or empty internal code falls
		// back to the serial code, so "SN9" gives "[S-SN9]".
		return internalCode != null && !internalCode.isEmpty() ? "[I-"+internalCode+"]" : "[S-"+serialCode+"]";
	}
	
	public String getNote()
	{
		return note;
	}
	
	public String getRegistration()
	{
		return registration;
	}
	
	public Date getRegistrationTs()
	{
		return registrationTs;
	}
	
	public String getSerialCode()
	{
		return serialCode;
	}
	
	public SerialCodeTypeDTO getSerialCodeTypeDTO() throws Exception
	{
		// Reloads only when a reference exists, has an oid and reports isDirtyData. Otherwise the
		// held object, possibly null, is returned unchanged, and the other reference getters
		// follow the same pattern.
		if(serialCodeTypeDTO != null && serialCodeTypeDTO.getOid() != null && serialCodeTypeDTO.isDirtyData())
		{
			// Replacing the field means later calls return the looked-up object without another
			// lookup, unless it too reports dirty data.
			serialCodeTypeDTO = SerialCodeTypeManager.getInstance().findByOid(serialCodeTypeDTO.getOid());
		}
		return serialCodeTypeDTO;
	}
	
	public Long getSerialCodeTypeOid()
	{
		// Reads the id straight from the held reference, returning null when none is set.
		return serialCodeTypeDTO != null ? serialCodeTypeDTO.getOid() : null;
	}
	
	public WareDTO getWareDTO() throws Exception
	{
		if(wareDTO != null && wareDTO.getOid() != null && wareDTO.isDirtyData())
		{
			wareDTO = WareDao.getInstance().findByOid(wareDTO.getOid());
		}
		return wareDTO;
	}
	
	public WareInstanceStateDTO getWareInstanceStateDTO() throws Exception
	{
		if(wareInstanceStateDTO != null && wareInstanceStateDTO.getOid() != null && wareInstanceStateDTO.isDirtyData())
		{
			wareInstanceStateDTO = WareInstanceStateManager.getInstance().findByOid(wareInstanceStateDTO.getOid());
		}
		return wareInstanceStateDTO;
	}
	
	public Long getWareInstanceStateOid()
	{
		return wareInstanceStateDTO != null ? wareInstanceStateDTO.getOid() : null;
	}
	
	public WareInstanceStatusDTO getWareInstanceStatusDTO() throws Exception
	{
		if(wareInstanceStatusDTO != null && wareInstanceStatusDTO.getOid() != null && wareInstanceStatusDTO.isDirtyData())
		{
			wareInstanceStatusDTO = WareInstanceStatusManager.getInstance().findByOid(wareInstanceStatusDTO.getOid());
		}
		return wareInstanceStatusDTO;
	}
	
	public Long getWareInstanceStatusOid()
	{
		return wareInstanceStatusDTO != null ? wareInstanceStatusDTO.getOid() : null;
	}
	
	public WareLocationDTO getWareLocationDTO() throws Exception
	{
		if(wareLocationDTO != null && wareLocationDTO.getOid() != null && wareLocationDTO.isDirtyData())
		{
			wareLocationDTO = WareLocationManager.getInstance().findByOid(wareLocationDTO.getOid());
		}
		return wareLocationDTO;
	}
	
	public Long getWareLocationOid()
	{
		return wareLocationDTO != null ? wareLocationDTO.getOid() : null;
	}
	
	public WareModelDTO getWareModelDTO() throws Exception
	{
		if(wareModelDTO != null && wareModelDTO.getOid() != null && wareModelDTO.isDirtyData())
		{
			wareModelDTO = WareModelManager.getInstance().findByOid(wareModelDTO.getOid());
		}
		return wareModelDTO;
	}
	
	public Long getWareModelOid()
	{
		return wareModelDTO != null ? wareModelDTO.getOid() : null;
	}
	
	public Long getWareOid()
	{
		return wareDTO != null ? wareDTO.getOid() : null;
	}
	
	public void setInternalCode(String internalCode)
	{
		this.internalCode = internalCode;
	}
	
	public void setNote(String note)
	{
		this.note = note;
	}
	
	public void setRegistration(String registration)
	{
		this.registration = registration;
	}
	
	public void setRegistrationTs(Date registrationTs)
	{
		this.registrationTs = registrationTs;
	}
	
	public void setSerialCode(String serialCode)
	{
		this.serialCode = serialCode;
	}
	
	public void setSerialCodeTypeDTO(SerialCodeTypeDTO serialCodeTypeDTO)
	{
		this.serialCodeTypeDTO = serialCodeTypeDTO;
	}
	
	public void setSerialCodeTypeOid(Long oid)
	{
		// An existing object is reused, and only its oid changes while its other fields stay as
		// they were. A null oid still leaves a non-null placeholder, which the getter returns
		// without lookup because it has no oid.
		if(serialCodeTypeDTO == null) serialCodeTypeDTO = new SerialCodeTypeDTO();
		serialCodeTypeDTO.setOid(oid);
	}
	
	public void setWareDTO(WareDTO wareDTO)
	{
		this.wareDTO = wareDTO;
	}
	
	public void setWareInstanceStateDTO(WareInstanceStateDTO wareInstanceStateDTO)
	{
		this.wareInstanceStateDTO = wareInstanceStateDTO;
	}
	
	public void setWareInstanceStateOid(Long oid)
	{
		if(wareInstanceStateDTO == null) wareInstanceStateDTO = new WareInstanceStateDTO();
		wareInstanceStateDTO.setOid(oid);
	}
	
	public void setWareInstanceStatusDTO(WareInstanceStatusDTO wareInstanceStatusDTO)
	{
		this.wareInstanceStatusDTO = wareInstanceStatusDTO;
	}
	
	public void setWareInstanceStatusOid(Long oid)
	{
		if(wareInstanceStatusDTO == null) wareInstanceStatusDTO = new WareInstanceStatusDTO();
		wareInstanceStatusDTO.setOid(oid);
	}
	
	public void setWareLocationDTO(WareLocationDTO wareLocationDTO)
	{
		this.wareLocationDTO = wareLocationDTO;
	}
	
	public void setWareLocationOid(Long oid)
	{
		if(wareLocationDTO == null) wareLocationDTO = new WareLocationDTO();
		wareLocationDTO.setOid(oid);
	}
	
	public void setWareModelDTO(WareModelDTO wareModelDTO)
	{
		this.wareModelDTO = wareModelDTO;
	}
	
	public void setWareModelOid(Long oid)
	{
		if(wareModelDTO == null) wareModelDTO = new WareModelDTO();
		wareModelDTO.setOid(oid);
	}
	
	public void setWareOid(Long oid)
	{
		if(wareDTO == null) wareDTO = new WareDTO();
		wareDTO.setOid(oid);
	}
}
