/*
 * Represents a unit of measure: a described record linked to a measure class and carrying an
 * integer base value. The link may be a MeasureClassDTO holding only an oid, which
 * getMeasureClassDTO replaces with the MeasureClassDao record on demand. Every auto-detect
 * visibility is NONE, so Jackson reads and writes only the @JsonProperty fields.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import warehousedao.MeasureClassDao;

/**
 * DTO (Data Transfer Object) class for rapresent the Unit di Misura 
 */
@JsonAutoDetect (
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties (ignoreUnknown = true)
public class UnitMeasureDTO extends DescriptedDTO
{
	private static final long	serialVersionUID	= 1L;
	
	@JsonProperty
	private MeasureClassDTO		measureClassDTO;
	
	/** Il valore in cui l'unita principale il gruppo ha uguale al valore [VALUE] */
	@JsonProperty
	protected Integer			unitBaseValue;
	
	// The lookup runs only when the reference exists, has an oid and reports isDirtyData; the
	// loaded object then replaces the field, and exceptions from the DAO propagate.
	public MeasureClassDTO getMeasureClassDTO() throws Exception
	{
		if(measureClassDTO != null && measureClassDTO.getOid() != null && measureClassDTO.isDirtyData())
        {                
			measureClassDTO = MeasureClassDao.getInstance().findByOid(measureClassDTO.getOid());
        }
		return measureClassDTO;
	}
	
	public Long getMeasureClassOid()
	{
		return measureClassDTO == null ? null : measureClassDTO.getOid();		
	}
	
	public Integer getUnitBaseValue()
	{
		return unitBaseValue;
	}
	
	public void setMeasureClassDTO(MeasureClassDTO measureClassDTO)
	{
		this.measureClassDTO = measureClassDTO;
	}
	
	// An existing reference is reused and its oid changed in place, so any other holder of that
	// same object sees the new oid too.
	public void setMeasureClassOid(Long oid)
	{
		if(measureClassDTO == null)
		{
			measureClassDTO = new MeasureClassDTO();
		}
		measureClassDTO.setOid(oid);		
	}	
	
	public void setUnitBaseValue(Integer unitBaseValue)
	{
		this.unitBaseValue = unitBaseValue;
	}
}
