/*
 * Describes a business counterpart: customer, supplier, subcontractor and legal-person flags, a
 * name, a unique code, and an SDI code with a send flag. It also references a tax regime, VAT
 * collectability, country, data pool, unique-code type and a default extra-info record. Every
 * reference follows one pattern: the DTO getter resolves a dirty placeholder that has an oid
 * through its loader or manager and caches the result in the field. The ...Oid getter reads the
 * oid without lookup, and the ...Oid setter writes into the held instance, creating one only when
 * none exists.
 */
package com.garsavan.db.dto.acnt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.geo.CountryDTO;
import com.garsavan.db.dto.org.ExtraInfoDTO;
import com.garsavan.db.dto.org.UniqueCodeTypeDTO;
import com.garsavan.db.dto.plaf.DataPoolDTO;

import g4.CollectabilityVatLoader;

import g4.TaxRegimeLoader;

import geoloader.CountryLoader;

import app.model.org.UniqueCodeTypeManager;
import app.model.org.ExtraInfoManager;

import platform.DataPoolLoader;

@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE,
    fieldVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerSupplierDTO extends DescriptedDTO
{
	private static final long serialVersionUID = 1L;

	// --PROPERTIES--
	@JsonProperty
	protected Boolean customer;

	@JsonProperty
	private ExtraInfoDTO defaultExtraInfoDTO;

	/**
	 * The field name starts upper-case, and since mapping is field-based the JSON property carries
	 * that same name.
	 */
	@JsonProperty
	protected String SDICode;
	
	@JsonProperty
	protected Boolean legalPerson;

	@JsonProperty
	protected String name;
	
	@JsonProperty
	protected String uniqueCode;
	
	/**
	 * Boxed like the other flags here, so it stays null when the JSON omits it and unboxing
	 * callers must allow for that.
	 */
	@JsonProperty
	protected Boolean sendSDI;

	@JsonProperty
	protected Boolean subcontractor;

	@JsonProperty
	protected Boolean supplier;

	@JsonProperty
	private TaxRegimeDTO taxRegimeDTO;
	
	@JsonProperty
	private DataPoolDTO dataPoolDTO;
	
	@JsonProperty
	private UniqueCodeTypeDTO uniqueCodeTypeDTO;

	@JsonProperty
	private CollectabilityVatDTO collectabilityVatDTO;
	
	@JsonProperty
	private CountryDTO countryDTO;
	
	/**
	 * Resolved through CollectabilityVatLoader only when the held instance has an oid and is
	 * dirty. Otherwise the held instance, possibly an unloaded placeholder or null, is returned as
	 * is.
	 */
	public CollectabilityVatDTO getCollectabilityVatDTO() throws Exception
	{
		if(collectabilityVatDTO != null && collectabilityVatDTO.getOid() != null && collectabilityVatDTO.isDirtyData())
			collectabilityVatDTO = CollectabilityVatLoader.getInstance().findByOid(collectabilityVatDTO.getOid());

		return collectabilityVatDTO;
	}
	public Long getCollectabilityVatOid()
	{
		return collectabilityVatDTO != null ? collectabilityVatDTO.getOid() : null;
	}
	public CountryDTO getCountryDTO() throws Exception
	{
		if(countryDTO != null && countryDTO.getOid() != null && countryDTO.isDirtyData())
			countryDTO = CountryLoader.getInstance().findByOid(countryDTO.getOid());

		return countryDTO;
	}
	public Long getCountryOid()
	{
		return countryDTO != null ? countryDTO.getOid() : null;
	}
	public Boolean getCustomer()
	{
		return customer;
	}
	public DataPoolDTO getDataPoolDTO() throws Exception
	{
		if(dataPoolDTO != null && dataPoolDTO.getOid() != null && dataPoolDTO.isDirtyData())
			dataPoolDTO = DataPoolLoader.getInstance().findByOid(dataPoolDTO.getOid());

		return dataPoolDTO;
	}
	public Long getDataPoolOid()
	{
		return dataPoolDTO != null ? dataPoolDTO.getOid() : null;
	}
	/**
	 * Resolved through ExtraInfoManager instead of a loader. The result replaces the field even
	 * when it is null.
	 */
	public ExtraInfoDTO getDefaultExtraInfoDTO() throws Exception
	{
		if(defaultExtraInfoDTO != null && defaultExtraInfoDTO.getOid() != null && defaultExtraInfoDTO.isDirtyData())
			defaultExtraInfoDTO = ExtraInfoManager.getInstance().findByOid(defaultExtraInfoDTO.getOid());

		return defaultExtraInfoDTO;
	}
	public Long getDefaultExtraInfoOid()
	{
		return defaultExtraInfoDTO != null ? defaultExtraInfoDTO.getOid() : null;
	}
	public Boolean getLegalPerson()
	{
		return legalPerson;
	}
	public String getName()
	{
		return name;
	}
	public String getSDICode()
	{
		return SDICode;
	}
	public Boolean getSendSDI()
	{
		return sendSDI;
	}
	public Boolean getSubcontractor()
	{
		return subcontractor;
	}
	public Boolean getSupplier()
	{
		return supplier;
	}
	public TaxRegimeDTO getTaxRegimeDTO() throws Exception
	{
		if(taxRegimeDTO != null && taxRegimeDTO.getOid() != null && taxRegimeDTO.isDirtyData())
			taxRegimeDTO = TaxRegimeLoader.getInstance().findByOid(taxRegimeDTO.getOid());

		return taxRegimeDTO;
	}
	public Long getTaxRegimeOid()
	{
		return taxRegimeDTO != null ? taxRegimeDTO.getOid() : null;
	}
	public String getUniqueCode()
	{
		return uniqueCode;
	}	
	/**
	 * Resolved through UniqueCodeTypeManager under the same oid-and-dirty condition.
	 */
	public UniqueCodeTypeDTO getUniqueCodeTypeDTO() throws Exception
	{
		if(uniqueCodeTypeDTO != null && uniqueCodeTypeDTO.getOid() != null && uniqueCodeTypeDTO.isDirtyData())
			uniqueCodeTypeDTO = UniqueCodeTypeManager.getInstance().findByOid(uniqueCodeTypeDTO.getOid());

		return uniqueCodeTypeDTO;
	}
	public Long getUniqueCodeTypeOid()
	{
		return uniqueCodeTypeDTO != null ? uniqueCodeTypeDTO.getOid() : null;
	}
	public void setCollectabilityVatDTO(CollectabilityVatDTO collectabilityVatDTO)
	{
		this.collectabilityVatDTO = collectabilityVatDTO;
	}
	/**
	 * Writes into any held instance, so a DTO given earlier via setCollectabilityVatDTO has its
	 * oid changed in place.
	 */
	public void setCollectabilityVatOid(Long collectabilityVatOid)
	{
		if(collectabilityVatDTO == null)
			collectabilityVatDTO = new CollectabilityVatDTO();
		
		collectabilityVatDTO.setOid(collectabilityVatOid);
	}
	public void setCountryDTO(CountryDTO countryDTO)
	{
		this.countryDTO = countryDTO;
	}
	public void setCountryOid(Long countryOid)
	{
		if(countryDTO == null)
			countryDTO = new CountryDTO();
		
		countryDTO.setOid(countryOid);
	}
	public void setCustomer(Boolean customer)
	{
		this.customer = customer;
	}
	public void setDataPoolDTO(DataPoolDTO dataPoolDTO)
	{
		this.dataPoolDTO = dataPoolDTO;
	}
	public void setDataPoolOid(Long dataPoolOid)
	{
		if(dataPoolDTO == null)
			dataPoolDTO = new DataPoolDTO();
		
		dataPoolDTO.setOid(dataPoolOid);
	}
	public void setDefaultExtraInfoDTO(ExtraInfoDTO defaultExtraInfoDTO)
	{
		this.defaultExtraInfoDTO = defaultExtraInfoDTO;
	}
	public void setDefaultExtraInfoOid(Long defaultExtraInfoOid)
	{
		if(defaultExtraInfoDTO == null)
			defaultExtraInfoDTO = new ExtraInfoDTO();
		
		defaultExtraInfoDTO.setOid(defaultExtraInfoOid);
	}
	public void setLegalPerson(Boolean legalPerson)
	{
		this.legalPerson = legalPerson;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	/**
	 * The parameter is spelled sDICode, but it assigns the upper-case field read by getSDICode.
	 */
	public void setSDICode(String sDICode)
	{
		this.SDICode = sDICode;
	}
	public void setSendSDI(Boolean sendSDI)
	{
		this.sendSDI = sendSDI;
	}
	public void setSubcontractor(Boolean subcontractor)
	{
		this.subcontractor = subcontractor;
	}
	public void setSupplier(Boolean supplier)
	{
		this.supplier = supplier;
	}
	public void setTaxRegimeDTO(TaxRegimeDTO taxRegimeDTO)
	{
		this.taxRegimeDTO = taxRegimeDTO;
	}
	public void setTaxRegimeOid(Long taxRegimeOid)
	{
		if(taxRegimeDTO == null)
			taxRegimeDTO = new TaxRegimeDTO();
		
		taxRegimeDTO.setOid(taxRegimeOid);
	}	
	public void setUniqueCode(String uniqueCode)
	{
		this.uniqueCode = uniqueCode;
	}
	public void setUniqueCodeTypeDTO(UniqueCodeTypeDTO uniqueCodeTypeDTO)
	{
		this.uniqueCodeTypeDTO = uniqueCodeTypeDTO;
	}
	/**
	 * Same in-place pattern as the other oid setters. A null oid leaves a placeholder that the
	 * getter returns without loading.
	 */
	public void setUniqueCodeTypeOid(Long uniqueCodeType)
	{
		if(uniqueCodeTypeDTO == null)
			uniqueCodeTypeDTO = new UniqueCodeTypeDTO();
		
		uniqueCodeTypeDTO.setOid(uniqueCodeType);
	}
}
