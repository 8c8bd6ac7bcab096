/*
 * Holds eleven nullable Boolean flags for a document type, on top of the inherited DescriptedDTO
 * state, and each flag's name matches a DocumentDTO field or reference; every flag is a plain read
 * and write through its getter and setter, with no logic or rules between fields.
 */
package com.garsavan.db.dto.doc;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
	getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocTypeDTO extends DescriptedDTO {

	/**
	 * Java serialization keys on this fixed version, so adding fields while keeping it lets older
	 * serialized forms load with the new fields left null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each flag is a Boolean wrapper with three states: true, false, or null when the key was
	 * missing from the JSON or the setter was never called.
	 */
	@JsonProperty
	protected Boolean customerSupplier;
	@JsonProperty
	protected Boolean docArea;
	@JsonProperty
	protected Boolean docDate;
	@JsonProperty
	protected Boolean docGroup;
	@JsonProperty
	protected Boolean docSendReceiveMode;
	@JsonProperty
	protected Boolean docStoreArchiveCode;
	@JsonProperty
	protected Boolean docStoreCompany;
	@JsonProperty
	protected Boolean expirationDate;
	@JsonProperty
	protected Boolean externalCode;
	@JsonProperty
	protected Boolean historicalCode;
	@JsonProperty
	protected Boolean staff;

	/**
	 * Getters return the wrapper unchanged, and unboxing a null result into a boolean throws
	 * NullPointerException, so callers test for null or compare with Boolean.TRUE.
	 */
	public Boolean getCustomerSupplier() {
		return customerSupplier;
	}
	
	public Boolean getDocArea() {
		return docArea;
	}
	public Boolean getDocDate() {
		return docDate;
	}
	public Boolean getDocGroup() {
		return docGroup;
	}
	public Boolean getDocSendReceiveMode() {
		return docSendReceiveMode;
	}
	public Boolean getDocStoreArchiveCode() {
		return docStoreArchiveCode;
	}
	public Boolean getDocStoreCompany() {
		return docStoreCompany;
	}
	public Boolean getExpirationDate() {
		return expirationDate;
	}
	public Boolean getExternalCode() {
		return externalCode;
	}
	public Boolean getHistoricalCode() {
		return historicalCode;
	}
	public Boolean getStaff() {
		return staff;
	}

	/**
	 * Setters store the value as given, null included, with no validation.
	 */
	public void setCustomerSupplier(Boolean customerSupplier) {
		this.customerSupplier = customerSupplier;
	}

	public void setDocArea(Boolean docArea) {
		this.docArea = docArea;
	}
	
	public void setDocDate(Boolean docDate) {
		this.docDate = docDate;
	}
	
	public void setDocGroup(Boolean docGroup) {
		this.docGroup = docGroup;
	}
	
	public void setDocSendReceiveMode(Boolean docSendReceiveMode) {
		this.docSendReceiveMode = docSendReceiveMode;
	}
	
	public void setDocStoreArchiveCode(Boolean docStoreArchiveCode) {
		this.docStoreArchiveCode = docStoreArchiveCode;
	}
	
	public void setDocStoreCompany(Boolean docStoreCompany) {
		this.docStoreCompany = docStoreCompany;
	}
	
	public void setExpirationDate(Boolean expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public void setExternalCode(Boolean externalCode) {
		this.externalCode = externalCode;
	}
	
	public void setHistoricalCode(Boolean historicalCode) {
		this.historicalCode = historicalCode;
	}
	
	public void setStaff(Boolean staff) {
		this.staff = staff;
	}


}
