/*
 * Holds one record's contact and address data: street address, number and zip code, phones, fax,
 * telex, email and certified email, web page and social accounts. The city and the extra-info type
 * are nested DTOs. Each may be a stub that holds only an oid, and its getter replaces the stub
 * with the loaded object once the stub reports dirty data. The oid getters read the held reference
 * without any lookup. A list of related entries rides along in memory only.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.geo.CityDTO;

import java.util.List;
import java.util.Objects;

import geodata.CityLoader;

import app.model.org.ExtraInfoTypeManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtraInfoDTO extends PersistentDTO
{
	private static final long	serialVersionUID = 1L;
	
	@JsonProperty
	protected String			address;
	
	@JsonProperty
	private CityDTO				cityDTO;
	
	@JsonProperty
	protected String			email;
	
	@JsonProperty
	protected String			emailPec;
	
	@JsonProperty
	private ExtraInfoTypeDTO	extraInfoTypeDTO;
	
	@JsonProperty
	protected String			facebook;
	
	@JsonProperty
	protected String			fax;
	
	@JsonProperty
	protected String			mobilePhone;
	
	@JsonProperty
	protected String			phone;
	
	@JsonProperty
	protected String			streetNumber;
	
	@JsonProperty
	protected String			telex;
	
	@JsonProperty
	protected String			twitter;
	
	@JsonProperty
	protected String			whatsapp;
	
	@JsonProperty
	protected String			wwwPage;
	
	@JsonProperty
	protected String			zipCode;
	
	private transient List<ExtraInfoDTO> customerSupplierExtraInfoList;

	
	public String getAddress() { return address; }
	
	/**
	 * Loads lazily. When the held city has an oid and isDirtyData is true, the field is
	 * overwritten with CityLoader's result, and that lookup may throw. A null city, or one without
	 * an oid, is returned unchanged. The stored result serves later calls and is only looked up
	 * again if it reports dirty itself.
	 */
	public CityDTO getCityDTO() throws Exception
	{
		if (cityDTO != null && cityDTO.getOid() != null && cityDTO.isDirtyData())
		{
			cityDTO = CityLoader.getInstance().findByOid(cityDTO.getOid());
		}

		return cityDTO;
	}

	/**
	 * Reads the oid straight from the held city without the lookup that getCityDTO can trigger, so
	 * it never throws and returns null when no city is held.
	 */
	public Long getCityOid()
	{
		Long result = null;

		if (cityDTO != null)
		{
			result = cityDTO.getOid();
		}

		return result;
	}
	
	public List<ExtraInfoDTO> getCustomerSupplierExtraInfoList() { return customerSupplierExtraInfoList; }
	
	public String getEmail() { return email; }
	public String getEmailPec() { return emailPec; }
	
	/**
	 * Uses the same lazy replacement as getCityDTO, with ExtraInfoTypeManager as the source. Any
	 * exception from the lookup reaches the caller.
	 */
	public ExtraInfoTypeDTO getExtraInfoTypeDTO() throws Exception
	{
		if (extraInfoTypeDTO != null && extraInfoTypeDTO.getOid() != null && extraInfoTypeDTO.isDirtyData())
		{
			extraInfoTypeDTO = ExtraInfoTypeManager.getInstance().findByOid(extraInfoTypeDTO.getOid());
		}

		return extraInfoTypeDTO;
	}
	
	public Long getExtraInfoTypeOid()
	{
		Long result = null;
		
		if (extraInfoTypeDTO != null)
		{
			result = extraInfoTypeDTO.getOid();
		}

		return result;
	}
	
	public String getFacebook() { return facebook; }
	
	public String getFax() { return fax; }
	
	public String getMobilePhone() { return mobilePhone; }
	
	public String getPhone() { return phone; }

	public String getStreetNumber() { return streetNumber; }

	public String getTelex() { return telex; }

	public String getTwitter() { return twitter; }

	public String getWhatsapp() { return whatsapp; }

	public String getWwwPage() { return wwwPage; }
	
	public String getZipCode() { return zipCode; }

	
	public void setAddress(String address) { this.address = address; }
	
	public void setCityDTO(CityDTO cityDTO)
	{
		this.cityDTO = cityDTO;
	}
	
	/**
	 * When no city is set, or the held one has another oid, this creates an oid-only stub.
	 */
	public void setCityOid(Long oid)
	{
		// Objects.equals treats two nulls as equal. Passing null while the held city's oid is null
		// therefore keeps that object, while switching from oid 7 to oid 9 swaps in a new CityDTO
		// and leaves the old object untouched.
		if (this.cityDTO == null || !Objects.equals(this.cityDTO.getOid(), oid))
		{
			this.cityDTO = new CityDTO();
		}
		
		// On the reuse path this writes back the oid the city already has, so its loaded data
		// stays in place.
		this.cityDTO.setOid(oid);
	}
	
	public void setCustomerSupplierExtraInfoList(List<ExtraInfoDTO> customerSupplierExtraInfoList)
	{
		this.customerSupplierExtraInfoList = customerSupplierExtraInfoList;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}
	
	public void setEmailPec(String emailPec)
	{
		this.emailPec = emailPec;
	}
	
	public void setExtraInfoTypeDTO(ExtraInfoTypeDTO extraInfoTypeDTO)
	{
		this.extraInfoTypeDTO = extraInfoTypeDTO;
	}
	
	public void setExtraInfoTypeOid(Long oid)
	{
		// Follows the same rule as setCityOid: a held type with an equal oid is reused, and any
		// other value gets a fresh ExtraInfoTypeDTO.
		if (this.extraInfoTypeDTO == null || !Objects.equals(this.extraInfoTypeDTO.getOid(), oid))
		{
			this.extraInfoTypeDTO = new ExtraInfoTypeDTO();
		}
		
		this.extraInfoTypeDTO.setOid(oid);
	}
	
	public void setFacebook(String facebook) { this.facebook = facebook; }
	
	public void setFax(String fax) { this.fax = fax; }
	
	public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
	
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	public void setStreetNumber(String streetNumber) { this.streetNumber = streetNumber; }
	
	public void setTelex(String telex) { this.telex = telex; }
	
	public void setTwitter(String twitter) { this.twitter = twitter; }
	
	public void setWhatsapp(String whatsapp) { this.whatsapp = whatsapp; }
	
	public void setWwwPage(String wwwPage) { this.wwwPage = wwwPage; }
	
	public void setZipCode(String zipCode) { this.zipCode = zipCode; }
	
}
