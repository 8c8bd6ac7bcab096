/*
 * Holds six Boolean settings for a publish type on top of what DescriptedDTO supplies, with plain
 * getters and setters and no lookups. PublishSessionDTO refers to it by oid and reloads it through
 * PublishTypeDao.
 */
package com.garsavan.db.dto.hrvo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishTypeDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Each flag is a boxed Boolean, so it may be null as well as true or false, and unboxing a
	 * null value throws NullPointerException.
	 */
	@JsonProperty
	protected Boolean companyPublish;

	@JsonProperty
	protected Boolean downloadRequired;

	@JsonProperty
	protected Boolean mandatoryAction;

	/**
	 * PublishSessionDTO has its own notifyToPublisher field, and nothing in these classes copies
	 * one value to the other.
	 */
	@JsonProperty
	protected Boolean notifyToPublisher;

	@JsonProperty
	protected Boolean signRequired;

	@JsonProperty
	protected Boolean viewRequired;

	public PublishTypeDTO() {
		super();
	}

	public Boolean getCompanyPublish() {
		return companyPublish;
	}

	public Boolean getDownloadRequired() {
		return downloadRequired;
	}

	public Boolean getMandatoryAction() {
		return mandatoryAction;
	}

	public Boolean getNotifyToPublisher() {
		return notifyToPublisher;
	}

	public Boolean getSignRequired() {
		return signRequired;
	}

	public Boolean getViewRequired() {
		return viewRequired;
	}

	public void setCompanyPublish(Boolean companyPublish) {
		this.companyPublish = companyPublish;
	}

	public void setDownloadRequired(Boolean downloadRequired) {
		this.downloadRequired = downloadRequired;
	}

	public void setMandatoryAction(Boolean mandatoryAction) {
		this.mandatoryAction = mandatoryAction;
	}

	public void setNotifyToPublisher(Boolean notifyToPublisher) {
		this.notifyToPublisher = notifyToPublisher;
	}

	public void setSignRequired(Boolean signRequired) {
		this.signRequired = signRequired;
	}

	public void setViewRequired(Boolean viewRequired) {
		this.viewRequired = viewRequired;
	}

}
