/*
 * Models an office by name, with a department reference and a list of extra-info entries fetched
 * on demand. The department may be an oid stub that DepartmentManager loads when flagged dirty.
 * The extra-info list is transient and has no @JsonProperty, so it is never serialized and is
 * filled by ExtraInfoManager when first read.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.org.DepartmentManager;
import app.model.org.ExtraInfoManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficeDTO extends DescriptedDTO
{
	private static final long	serialVersionUID = 1L;
	
	@JsonProperty
	private DepartmentDTO		departmentDTO;
	
	private transient List<ExtraInfoDTO> extraInfoDTOList;
	
	@JsonProperty
	protected String			name;

	public DepartmentDTO getDepartmentDTO() throws Exception
	{
		if (departmentDTO != null && departmentDTO.getOid() != null && departmentDTO.isDirtyData())
		{
			departmentDTO = DepartmentManager.getInstance().findByOid(departmentDTO.getOid());
		}

		return departmentDTO;
	}
	
	public Long getDepartmentOid()
	{
		Long result = null;
		
		if (departmentDTO != null)
		{
			result = departmentDTO.getOid();
		}

		return result;
	}
	
	public List<ExtraInfoDTO> getExtraInfoDTOList() throws Exception
	{
		// Queries when the office has an oid but no cached list, and also on every call while the
		// office's own dirtyData flag is true. An office with no oid that is not dirty gets an
		// empty ArrayList instead, and that list is stored so later calls return the same
		// instance.
		if ((oid != null && extraInfoDTOList == null) || (dirtyData == true))
		{
			extraInfoDTOList = ExtraInfoManager.getInstance().findExtraInfoByOffice(this);
		}
		else
		if (extraInfoDTOList == null)
		{
			extraInfoDTOList = new ArrayList<ExtraInfoDTO>();
		}

		return extraInfoDTOList;
	}

	public String getName() { return name; }

	public void setDepartmentDTO(DepartmentDTO departmentDTO)
	{
		this.departmentDTO = departmentDTO;
	}
	
	public void setDepartmentOid(Long oid)
	{
		if (this.departmentDTO == null)
		{
			this.departmentDTO = new DepartmentDTO();
		}
		
		this.departmentDTO.setOid(oid);
	}
	
	/**
	 * A list set here on an office with an oid is returned instead of a query until the office
	 * turns dirty. Setting null brings the query back on the next read.
	 */
	public void setExtraInfoDTOList(List<ExtraInfoDTO> extraInfoDTOList) { this.extraInfoDTOList = extraInfoDTOList; }
	
	public void setName(String name) { this.name = name; }

}
