/*
 * Describes an audit plan for JSON transfer: a minimum audit number plus links to an audit
 * form–company record and a notification rule. Links can be given whole or as bare ids, and an id
 * setter fills a stub. The DTO getters reload from AuditFormCompanyDTOFetcher or
 * NotificationRuleService only when the stub has an id and reports dirty data.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.plaf.NotificationRuleDTO;

import java.sql.Connection;

import app.service.plaf.NotificationRuleService;

import app.fetcher.qst.AuditFormCompanyDTOFetcher;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditPlanDTO extends PersistentDTO {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private AuditFormCompanyDTO auditFormCompanyDTO;
	/**
	 * This is an Integer wrapper, so null means unset, and nothing here checks its range.
	 */
	@JsonProperty
	protected Integer minAuditNumber;
	@JsonProperty
	private NotificationRuleDTO notificationRuleDTO;
	
	public AuditFormCompanyDTO getAuditFormCompanyDTO() throws Exception {
		if (auditFormCompanyDTO != null && auditFormCompanyDTO.getOid() != null && auditFormCompanyDTO.isDirtyData()) {
			this.auditFormCompanyDTO = AuditFormCompanyDTOFetcher.getInstance().findByOid(auditFormCompanyDTO.getOid());
		}
		return this.auditFormCompanyDTO;
	}
	public Long getAuditFormCompanyOid() {
		return this.auditFormCompanyDTO != null ? this.auditFormCompanyDTO.getOid() : null;
	}
	public Integer getMinAuditNumber() {
		return this.minAuditNumber;
	}
	/**
	 * Delegates with a null connection so both overloads share one reload path.
	 */
	public NotificationRuleDTO getNotificationRuleDTO() throws Exception {
		return getNotificationRuleDTO(null);
	}
	public Long getNotificationRuleOid() {
		return this.notificationRuleDTO != null ? this.notificationRuleDTO.getOid() : null;
	}
	public void setAuditFormCompanyDTO(AuditFormCompanyDTO newObject) {
		this.auditFormCompanyDTO = newObject;
	}
	/**
	 * On a null link a new empty AuditFormCompanyDTO is created first. Otherwise the id is written
	 * into the held object in place.
	 */
	public void setAuditFormCompanyOid(Long newObjectOid) {
		if (auditFormCompanyDTO == null){
			auditFormCompanyDTO = new AuditFormCompanyDTO();
		}
		auditFormCompanyDTO.setOid(newObjectOid);
	}
	public void setMinAuditNumber(Integer newObject) {
		this.minAuditNumber = newObject;
	}
	public void setNotificationRuleDTO(NotificationRuleDTO newObject) {
		this.notificationRuleDTO = newObject;
	}
	public void setNotificationRuleOid(Long newObjectOid) {
		if (notificationRuleDTO == null){
			notificationRuleDTO = new NotificationRuleDTO();
		}
		notificationRuleDTO.setOid(newObjectOid);
	}
	/**
	 * The loaded rule replaces the stub in the field, so a second call returns the same instance
	 * without another lookup unless that instance reports dirty data.
	 */
	public NotificationRuleDTO getNotificationRuleDTO(Connection connection) throws Exception {
		if (notificationRuleDTO != null && notificationRuleDTO.getOid() != null && notificationRuleDTO.isDirtyData()) {
			this.notificationRuleDTO = NotificationRuleService.getInstance().findByOid(notificationRuleDTO.getOid());
		}
		return this.notificationRuleDTO;
	}
}
