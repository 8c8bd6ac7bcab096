/*
 * Links a company-level record to a customer/supplier, a user, a tax code and a document
 * extension, and carries a currency code. Each link is held as a DTO that may be only an oid
 * placeholder. Its getter replaces the placeholder through the matching loader or service when it
 * has an oid and is flagged dirty, while the ...Oid getters read the oid without any lookup.
 * Setting an oid fills the held placeholder, or creates one when none is held, instead of
 * replacing it.
 */
package com.garsavan.db.dto.acnt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.doc.DocExtensionDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import accounting.CustomerSupplierLoader;
import accountingdao.TaxCodeDao;

import j4.DocExtensionLoader;

import platform.UserService;

@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE,
    fieldVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyCustomerSupplierDTO extends PersistentCompanyDTO
{
	private static final long serialVersionUID = 1L;

	// --PROPERTIES--
	@JsonProperty
	protected String currencyCode;

	@JsonProperty
	private CustomerSupplierDTO customerSupplierDTO;

	@JsonProperty
	private UserDTO userDTO;

	@JsonProperty
	private TaxCodeDTO taxCodeDTO;

	@JsonProperty
	private DocExtensionDTO docExtensionDTO;

	public String getCurrencyCode()
	{
		return currencyCode;
	}
	/**
	 * Loads through CustomerSupplierLoader when the held instance has an oid and is dirty. The
	 * loaded result, null included, replaces the field for later calls, and loader exceptions
	 * propagate.
	 */
	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception
	{
		if(customerSupplierDTO != null && customerSupplierDTO.getOid() != null && customerSupplierDTO.isDirtyData())
				customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(customerSupplierDTO.getOid());

		return customerSupplierDTO;
	}
	public Long getCustomerSupplierOid()
	{
		return customerSupplierDTO != null ? customerSupplierDTO.getOid() : null;
	}
	public DocExtensionDTO getDocExtensionDTO() throws Exception
	{
		if(docExtensionDTO != null && docExtensionDTO.getOid() != null && docExtensionDTO.isDirtyData())
			docExtensionDTO = DocExtensionLoader.getInstance().findByOid(docExtensionDTO.getOid());

		return docExtensionDTO;
	}
	public Long getDocExtensionOid()
	{
		return docExtensionDTO != null ? docExtensionDTO.getOid() : null;
	}
	public TaxCodeDTO getTaxCodeDTO() throws Exception
	{
		if(taxCodeDTO != null && taxCodeDTO.getOid() != null && taxCodeDTO.isDirtyData())
			taxCodeDTO = TaxCodeDao.getInstance().findByOid(taxCodeDTO.getOid());

		return taxCodeDTO;
	}
	public Long getTaxCodeOid()
	{
		return taxCodeDTO != null ? taxCodeDTO.getOid() : null;
	}
	/**
	 * Resolved through UserService rather than a loader, under the same oid-and-dirty rule.
	 */
	public UserDTO getUserDTO() throws Exception
	{
		if(userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData())
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());

		return userDTO;
	}
	public Long getUserOid()
	{
		return userDTO != null ? userDTO.getOid() : null;
	}
	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}
	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO)
	{
		this.customerSupplierDTO = customerSupplierDTO;
	}
	/**
	 * Changes the oid of the held instance, so a DTO passed earlier to setCustomerSupplierDTO is
	 * altered in place. Passing null leaves an instance with no oid, which the getter then returns
	 * without loading.
	 */
	public void setCustomerSupplierOid(Long customerSupplierOid)
	{
		if(customerSupplierDTO == null)
			customerSupplierDTO = new CustomerSupplierDTO();
		
		customerSupplierDTO.setOid(customerSupplierOid);
	}
	public void setDocExtensionDTO(DocExtensionDTO docExtensionDTO)
	{
		this.docExtensionDTO = docExtensionDTO;
	}
	public void setDocExtensionOid(Long docExtensionOid)
	{
		if(docExtensionDTO == null)
			docExtensionDTO = new DocExtensionDTO();
		
		docExtensionDTO.setOid(docExtensionOid);
	}
	public void setTaxCodeDTO(TaxCodeDTO taxCodeDTO)
	{
		this.taxCodeDTO = taxCodeDTO;
	}
	public void setTaxCodeOid(Long taxCode)
	{
		if(taxCodeDTO == null)
			taxCodeDTO = new TaxCodeDTO();
		
		taxCodeDTO.setOid(taxCode);
	}
	public void setUserDTO(UserDTO userDTO)
	{
		this.userDTO = userDTO;
	}

	public void setUserOid(Long userOid)
	{
		if(userDTO == null)
			userDTO = new UserDTO();
		
		userDTO.setOid(userOid);
	}
}
