/*
 * Carrier record holding names and codes, plus references to a carrier type, a country and a
 * customer/supplier, each kept as a DTO that may be only an oid placeholder. The Oid setters
 * create or reuse such a placeholder. The DTO getters swap it for a loaded instance when its oid
 * is set and isDirtyData reports true, so they can throw, while the Oid getters never call a
 * loader. getShortCode and getFullCode pick among the code fields in a fixed priority, and
 * toString reuses getFullCode.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.geo.CountryDTO;

import app.dao.apt.CarrierTypeDao;
import geoloader.CountryLoader;
import accounting.CustomerSupplierLoader;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarrierDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	protected String name;

	@JsonProperty
	protected String iataCode2;

	@JsonProperty
	protected String iataCode3;

	@JsonProperty
	protected String icaoCode;

	@JsonProperty
	protected String acronym;

	@JsonProperty
	protected String callSign;

	@JsonProperty
	private CarrierTypeDTO carrierTypeDTO;

	@JsonProperty
	private CountryDTO countryDTO;

	@JsonProperty
	private CustomerSupplierDTO customerSupplierDTO;

	public String getAcronym() {
		return acronym;
	}

	public String getCallSign() {
		return callSign;
	}

	/**
	 * Stores whatever findByOid returns, so after a reload later calls skip the loader unless the
	 * new instance is again dirty; if the loader returns null, the reference is cleared.
	 */
	public CarrierTypeDTO getCarrierTypeDTO() throws Exception {
		// Reload the referenced DTO when only a dirty placeholder is held
		if (carrierTypeDTO != null && carrierTypeDTO.getOid() != null && carrierTypeDTO.isDirtyData())
			carrierTypeDTO = CarrierTypeDao.getInstance().findByOid(carrierTypeDTO.getOid());
		return carrierTypeDTO;
	}

	/**
	 * Reads only the held reference with no reload, so it never throws and never touches a loader.
	 */
	public Long getCarrierTypeOid() {
		return (carrierTypeDTO != null)
				? carrierTypeDTO.getOid()
				: null;
	}

	public CountryDTO getCountryDTO() throws Exception {
		if (countryDTO != null && countryDTO.getOid() != null && countryDTO.isDirtyData())
			countryDTO = CountryLoader.getInstance().findByOid(countryDTO.getOid());
		return countryDTO;
	}

	public Long getCountryOid() {
		return (countryDTO != null)
				? countryDTO.getOid()
				: null;
	}

	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
		if (customerSupplierDTO != null && customerSupplierDTO.getOid() != null && customerSupplierDTO.isDirtyData())
			customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(customerSupplierDTO.getOid());
		return customerSupplierDTO;
	}

	public Long getCustomerSupplierOid() {
		return (customerSupplierDTO != null)
				? customerSupplierDTO.getOid()
				: null;
	}

	/**
	 * Prefers iataCode2 and appends icaoCode after a slash when both are present, then falls back
	 * to icaoCode alone, then to acronym. For example, "AB" with "ABC" gives "AB/ABC", and an
	 * empty iataCode2 with "ABC" gives "ABC". The result is null when all three are null or empty,
	 * and iataCode3 is never consulted.
	 */
	public String getFullCode() {
		String code = null;
		if (iataCode2 != null && !iataCode2.isEmpty()) {
			code = iataCode2;
			if (icaoCode != null && !icaoCode.isEmpty())
				code = code + "/" + icaoCode;
		} else if (icaoCode != null && !icaoCode.isEmpty())
			code = icaoCode;
		else if (acronym != null && !acronym.isEmpty())
			code = acronym;
		return code;
	}

	public String getIataCode2() {
		return iataCode2;
	}

	public String getIataCode3() {
		return iataCode3;
	}

	public String getIcaoCode() {
		return icaoCode;
	}

	public String getName() {
		return name;
	}

	/**
	 * Uses the same priority as getFullCode but never joins codes, so "AB" with "ABC" gives just
	 * "AB".
	 */
	public String getShortCode() {
		String code = null;
		if (iataCode2 != null && !iataCode2.isEmpty())
			code = iataCode2;
		else if (icaoCode != null && !icaoCode.isEmpty())
			code = icaoCode;
		else if (acronym != null && !acronym.isEmpty())
			code = acronym;
		return code;
	}

	public void setAcronym(
			String acronym) {
		this.acronym = acronym;
	}

	public void setCallSign(
			String callSign) {
		this.callSign = callSign;
	}

	public void setCarrierTypeDTO(
			CarrierTypeDTO carrierTypeDTO) {
		this.carrierTypeDTO = carrierTypeDTO;
	}

	/**
	 * Mutates the carrier type already held, or else creates a fresh one carrying only the oid,
	 * which getCarrierTypeDTO reloads only if that object reports dirty data; a null oid leaves a
	 * non-null DTO with no oid.
	 */
	public void setCarrierTypeOid(
			Long oid) {
		if (carrierTypeDTO == null)
			carrierTypeDTO = new CarrierTypeDTO();
		carrierTypeDTO.setOid(oid);
	}

	public void setCountryDTO(
			CountryDTO countryDTO) {
		this.countryDTO = countryDTO;
	}

	public void setCountryOid(
			Long oid) {
		if (countryDTO == null)
			countryDTO = new CountryDTO();
		countryDTO.setOid(oid);
	}

	public void setCustomerSupplierDTO(
			CustomerSupplierDTO customerSupplierDTO) {
		this.customerSupplierDTO = customerSupplierDTO;
	}

	public void setCustomerSupplierOid(
			Long oid) {
		if (customerSupplierDTO == null)
			customerSupplierDTO = new CustomerSupplierDTO();
		customerSupplierDTO.setOid(oid);
	}

	public void setIataCode2(
			String iataCode2) {
		this.iataCode2 = iataCode2;
	}

	public void setIataCode3(
			String iataCode3) {
		this.iataCode3 = iataCode3;
	}

	public void setIcaoCode(
			String icaoCode) {
		this.icaoCode = icaoCode;
	}

	public void setName(
			String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return getFullCode();
	}

}
