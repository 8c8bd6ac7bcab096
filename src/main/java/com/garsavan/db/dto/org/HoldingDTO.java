/*
 * Describes a holding by name, plus a reference to a unique-code type. The reference may be a stub
 * holding only an oid, set through setStaffUniqueCodeTypeOid, and getUniqueCodeTypeDTO swaps it
 * for UniqueCodeTypeManager's loaded object when the stub is flagged dirty.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.model.org.UniqueCodeTypeManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HoldingDTO extends DescriptedDTO
{
	private static final long	serialVersionUID = 1L;
	
	@JsonProperty
	protected String			name;
	
	@JsonProperty
	private UniqueCodeTypeDTO	uniqueCodeTypeDTO;

	public String getName() { return name; }

	/**
	 * Returns the oid of the same unique-code type reference that getUniqueCodeTypeDTO returns. It
	 * reads the oid without a lookup, so it cannot throw.
	 */
	public Long getStaffUniqueCodeTypeOid()
	{
		Long result = null;
		
		if (uniqueCodeTypeDTO != null)
		{
			result = uniqueCodeTypeDTO.getOid();
		}

		return result;
	}

	/**
	 * The lookup result replaces the stored stub, and any exception it raises reaches the caller.
	 */
	public UniqueCodeTypeDTO getUniqueCodeTypeDTO() throws Exception
	{
		if (uniqueCodeTypeDTO != null && uniqueCodeTypeDTO.getOid() != null && uniqueCodeTypeDTO.isDirtyData())
		{
			uniqueCodeTypeDTO = UniqueCodeTypeManager.getInstance().findByOid(uniqueCodeTypeDTO.getOid());
		}

		return uniqueCodeTypeDTO;
	}
	
	public void setName(String name) { this.name = name; }

	public void setStaffUniqueCodeTypeOid(Long oid)
	{
		// A held type object is reused and only its oid is overwritten. A new one is created only
		// when the field is null.
		if (this.uniqueCodeTypeDTO == null)
		{
			this.uniqueCodeTypeDTO = new UniqueCodeTypeDTO();
		}
		
		this.uniqueCodeTypeDTO.setOid(oid);
	}
	
	public void setUniqueCodeTypeDTO(UniqueCodeTypeDTO uniqueCodeTypeDTO) { this.uniqueCodeTypeDTO = uniqueCodeTypeDTO; }

}
