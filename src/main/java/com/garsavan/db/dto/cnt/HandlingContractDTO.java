/*
 * Describes a handling contract: an active flag, creation time, validity window, note, customer or
 * supplier and document. Dates travel in JSON as strings in the pattern dd/MM/yyyy HH:mm. The two
 * nested DTOs follow the same lazy pattern: oid setters make placeholders, and the DTO getters
 * reload through a loader or service when an oid is set and the DTO reports dirty data. Whether
 * the contract has expired is computed from the validity dates and the current clock.
 */
package com.garsavan.db.dto.cnt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.doc.DocumentDTO;

import accounting.CustomerSupplierLoader;

import document.DocumentService;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE,
                isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HandlingContractDTO extends PersistentCompanyDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to TRUE for new objects, but the setter or a JSON null can make it null.
	 */
	@JsonProperty protected Boolean active = Boolean.TRUE;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty protected Date creationTs;
	@JsonProperty private CustomerSupplierDTO customerSupplierDTO;
	@JsonProperty private DocumentDTO documentDTO;
	/**
	 * The capitalised field name is also the JSON key, "Note", since the annotation gives no name.
	 */
	@JsonProperty protected String Note;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty protected Date validFromDate;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty protected Date validToDate;

	public Boolean getActive() {
		return active;
	}

	public Date getCreationTs() {
		return creationTs;
	}

	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
		// Replaces the field with the loaded object, so later calls skip the lookup unless it
		// again reports dirty data.
		if(this.customerSupplierDTO != null && this.customerSupplierDTO.getOid() != null && this.customerSupplierDTO.isDirtyData()) {
			this.customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(this.customerSupplierDTO.getOid());
		}
		return customerSupplierDTO;
	}

	public Long getCustomerSupplierOid() {
		return this.customerSupplierDTO != null ? this.customerSupplierDTO.getOid() : null;
	}

	public DocumentDTO getDocumentDTO() throws Exception {
		// Loads through the document service instead of a DAO, by the same rule as the other DTO
		// getters.
		if(this.documentDTO != null && this.documentDTO.getOid() != null && this.documentDTO.isDirtyData()) {
			this.documentDTO = DocumentService.getInstance().findByOid(this.documentDTO.getOid());
		}
		return this.documentDTO;
	}

	public Long getDocumentOid() {
		return this.documentDTO != null ? this.documentDTO.getOid() : null;
	}

	/**
	 * Treats a missing date or an empty or reversed window as expired. Worked in epoch millis:
	 * from 1000, to 2000, now 1500 gives false; now 2000 gives true, since the end is exclusive.
	 * Not serialized, because getters are not auto-detected.
	 */
	public boolean getExpired() {
		return this.validFromDate == null || this.validToDate == null || this.validFromDate.getTime() >= this.validToDate.getTime()
				|| this.validToDate.getTime() <= System.currentTimeMillis();
	}

	public String getNote() {
		return Note;
	}

	public Date getValidFromDate() {
		return validFromDate;
	}

	public Date getValidToDate() {
		return validToDate;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}

	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO) {
		this.customerSupplierDTO = customerSupplierDTO;
	}

	public void setCustomerSupplierOid(Long customerSupplierDTOOid) {
		// Changes the oid on an existing DTO in place, so its other fields keep their old values.
		if(this.customerSupplierDTO== null) this.customerSupplierDTO = new CustomerSupplierDTO();
		this.customerSupplierDTO.setOid(customerSupplierDTOOid);
	}

	public void setDocumentDTO(DocumentDTO documentDTO) {
		this.documentDTO = documentDTO;
	}

	public void setDocumentOid(Long documentDTOOid) {
		// Builds an empty DocumentDTO only when none is held; the DTO getter reloads it later if
		// it reports dirty data.
		if(this.documentDTO == null) this.documentDTO= new DocumentDTO();
		this.documentDTO.setOid(documentDTOOid);
	}

	public void setNote(String note) {
		Note = note;
	}

	public void setValidFromDate(Date validFromDate) {
		this.validFromDate = validFromDate;
	}

	public void setValidToDate(Date validToDate) {
		this.validToDate = validToDate;
	}

}
