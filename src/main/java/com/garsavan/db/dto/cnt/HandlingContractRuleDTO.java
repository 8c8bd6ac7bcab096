/*
 * Defines one handling-contract rule: a name, three flags and references to a contract carrier,
 * rule driver, service, skill, tax code and ware. Each reference follows one pattern. The oid
 * setter puts a placeholder DTO holding only the oid; the DTO getter, when an oid is set and the
 * DTO reports dirty data, loads the full object through its DAO or manager and keeps it in the
 * field. The oid getters only read the nested oid, so they never load and never throw. JSON uses
 * only the annotated fields.
 */
package com.garsavan.db.dto.cnt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.acnt.TaxCodeDTO;
import com.garsavan.db.dto.org.SkillDTO;
import com.garsavan.db.dto.srv.ServiceDTO;
import com.garsavan.db.dto.wrhs.WareDTO;

import cntdao.HandlingContractCarrierDao;
import cntdao.HandlingContractRuleDriverDao;

import app.model.org.SkillManager;

import app.dao2.ServiceDao;

import warehouse.WareDao;

import accountingdao.TaxCodeDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE,
                isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HandlingContractRuleDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The three flags default to false, but a setter or a JSON null can leave any of them null, so
	 * callers unboxing them must check first.
	 */
	@JsonProperty protected Boolean extraHandling = false;
	/**
	 * The loaded carrier link has its own lazy getters, so reading its carrier or contract may
	 * trigger more lookups.
	 */
	@JsonProperty private HandlingContractCarrierDTO handlingContractCarrierDTO;
	@JsonProperty private HandlingContractRuleDriverDTO handlingContractRuleDriverDTO;
	@JsonProperty protected Boolean includedOnBaseFare = false;
	@JsonProperty protected Boolean onRequest = false;
	@JsonProperty protected String ruleName;
	@JsonProperty private ServiceDTO serviceDTO;
	@JsonProperty private SkillDTO skillDTO;
	@JsonProperty private TaxCodeDTO taxCodeDTO;
	@JsonProperty private WareDTO wareDTO;

	public Boolean getExtraHandling() {
		return extraHandling;
	}

	public HandlingContractCarrierDTO getHandlingContractCarrierDTO() throws Exception {
		// Replaces the placeholder with the loaded link; later calls return it without a lookup
		// unless it reports dirty data again.
		if(this.handlingContractCarrierDTO != null && this.handlingContractCarrierDTO.getOid() != null
				&& this.handlingContractCarrierDTO.isDirtyData()) {
			this.handlingContractCarrierDTO = HandlingContractCarrierDao.getInstance()
			        .findByOid(this.handlingContractCarrierDTO.getOid());
		}
		return this.handlingContractCarrierDTO;
	}

	public Long getHandlingContractCarrierOid() {
		return this.handlingContractCarrierDTO != null ? this.handlingContractCarrierDTO.getOid() : null;
	}

	public HandlingContractRuleDriverDTO getHandlingContractRuleDriverDTO() throws Exception {
		// Same reload rule as the carrier link, through the rule driver DAO; any exception from
		// the lookup reaches the caller.
		if(this.handlingContractRuleDriverDTO != null && this.handlingContractRuleDriverDTO.getOid() != null
				&& this.handlingContractRuleDriverDTO.isDirtyData()) {
			this.handlingContractRuleDriverDTO = HandlingContractRuleDriverDao.getInstance()
			        .findByOid(this.handlingContractRuleDriverDTO.getOid());
		}
		return this.handlingContractRuleDriverDTO;
	}

	public Long getHandlingContractRuleDriverOid() {
		return this.handlingContractRuleDriverDTO != null ? this.handlingContractRuleDriverDTO.getOid() : null;
	}

	public Boolean getIncludedOnBaseFare() {
		return includedOnBaseFare;
	}

	public Boolean getOnRequest() {
		return onRequest;
	}

	public String getRuleName() {
		return ruleName;
	}

	public ServiceDTO getServiceDTO() throws Exception {
		if(this.serviceDTO != null && this.serviceDTO.getOid() != null && this.serviceDTO.isDirtyData()) {
			// Lookup by oid alone; a DTO without an oid is returned as it is, unloaded.
			this.serviceDTO = ServiceDao.getInstance().findByOid(this.serviceDTO.getOid());
		}
		return this.serviceDTO;
	}

	public Long getServiceOid() {
		return this.serviceDTO != null ? this.serviceDTO.getOid() : null;
	}

	public SkillDTO getSkillDTO() throws Exception {
		if(this.skillDTO != null && this.skillDTO.getOid() != null && this.skillDTO.isDirtyData()) {
			// Skills load through a manager and not a DAO, by the same rule.
			this.skillDTO = SkillManager.getInstance().findByOid(this.skillDTO.getOid());
		}
		return this.skillDTO;
	}

	public Long getSkillOid() {
		return this.skillDTO != null ? this.skillDTO.getOid() : null;
	}

	public TaxCodeDTO getTaxCodeDTO() throws Exception {
		if(this.taxCodeDTO != null && this.taxCodeDTO.getOid() != null && this.taxCodeDTO.isDirtyData()) {
			// As with the other references, a null field or a null oid returns the field without
			// any lookup.
			this.taxCodeDTO = TaxCodeDao.getInstance().findByOid(this.taxCodeDTO.getOid());
		}
		return this.taxCodeDTO;
	}

	public Long getTaxCodeOid() {
		return this.taxCodeDTO != null ? this.taxCodeDTO.getOid() : null;
	}

	public WareDTO getWareDTO() throws Exception {
		if(this.wareDTO != null && this.wareDTO.getOid() != null && this.wareDTO.isDirtyData()) {
			// Ware is reloaded through its own DAO whenever the held DTO reports dirty data.
			this.wareDTO = WareDao.getInstance().findByOid(this.wareDTO.getOid());
		}
		return this.wareDTO;
	}

	public Long getWareOid() {
		return this.wareDTO != null ? this.wareDTO.getOid() : null;
	}

	public void setExtraHandling(Boolean extraHandling) {
		this.extraHandling = extraHandling;
	}

	public void setHandlingContractCarrierDTO(HandlingContractCarrierDTO handlingContractCarrierDTO) {
		this.handlingContractCarrierDTO = handlingContractCarrierDTO;
	}

	public void setHandlingContractCarrierOid(Long handlingContractCarrierDTOOid) {
		// Creates an empty placeholder only when none is held; otherwise the existing DTO's oid
		// changes in place and its other fields remain.
		if(this.handlingContractCarrierDTO == null) this.handlingContractCarrierDTO = new HandlingContractCarrierDTO();
		this.handlingContractCarrierDTO.setOid(handlingContractCarrierDTOOid);
	}

	public void setHandlingContractRuleDriverDTO(HandlingContractRuleDriverDTO handlingContractRuleDriverDTO) {
		this.handlingContractRuleDriverDTO = handlingContractRuleDriverDTO;
	}

	public void setHandlingContractRuleDriverOid(Long handlingContractRuleDriverDTOOid) {
		// Passing null keeps the DTO but clears its oid, so its getter then returns it without
		// loading.
		if(this.handlingContractRuleDriverDTO == null) this.handlingContractRuleDriverDTO = new HandlingContractRuleDriverDTO();
		this.handlingContractRuleDriverDTO.setOid(handlingContractRuleDriverDTOOid);
	}

	public void setIncludedOnBaseFare(Boolean includedOnBaseFare) {
		this.includedOnBaseFare = includedOnBaseFare;
	}

	public void setOnRequest(Boolean onRequest) {
		this.onRequest = onRequest;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public void setServiceDTO(ServiceDTO serviceDTO) {
		this.serviceDTO = serviceDTO;
	}

	public void setServiceOid(Long serviceDTOOid) {
		// The same placeholder rule holds for the service, skill, tax code and ware oid setters
		// below.
		if(this.serviceDTO == null) this.serviceDTO = new ServiceDTO();
		this.serviceDTO.setOid(serviceDTOOid);
	}

	public void setSkillDTO(SkillDTO skillDTO) {
		this.skillDTO = skillDTO;
	}

	public void setSkillOid(Long skillDTOOid) {
		if(this.skillDTO == null) this.skillDTO = new SkillDTO();
		this.skillDTO.setOid(skillDTOOid);
	}

	public void setTaxCodeDTO(TaxCodeDTO taxCodeDTO) {
		this.taxCodeDTO = taxCodeDTO;
	}

	public void setTaxCodeOid(Long taxCodeDTOOid) {
		if(this.taxCodeDTO == null) this.taxCodeDTO = new TaxCodeDTO();
		this.taxCodeDTO.setOid(taxCodeDTOOid);
	}

	public void setWareDTO(WareDTO wareDTO) {
		this.wareDTO = wareDTO;
	}

	public void setWareOid(Long wareDTOOid) {
		// After this call getWareOid returns the given oid at once, while getWareDTO loads the
		// full ware only if the placeholder reports dirty data.
		if(this.wareDTO == null) this.wareDTO = new WareDTO();
		this.wareDTO.setOid(wareDTOOid);
	}

}
