/*
 * Describes one access rule for a badge reader: a badge code and an RFID badge code, a company
 * code, a window from fromTs to toTs, and an action code compared against the two constants below.
 * Only the @JsonProperty fields reach JSON, and unknown keys are skipped.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)

public class ReaderBadgeAccessRuleDTO extends PersistentDTO  {
	
	/**
	 * actionCode is a primitive int, so an unset value is 0, which matches neither constant.
	 */
	public static final int DELETE_ALL_ACTION_CODE = -1;
	public static final int INSERT_ACTION_CODE = 1;
	@JsonProperty
	protected int actionCode;
	@JsonProperty
	protected String badgeCode;
	@JsonProperty
	protected String badgeCodeRfID;
	@JsonProperty
	protected String companyCode;
	/**
	 * Both window bounds keep only minute precision in JSON, written day first, then month, year,
	 * hours and minutes.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date fromTs;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date toTs;
	
	public ReaderBadgeAccessRuleDTO() {
		super();
	}
	
	public int getActionCode() {
		return actionCode;
	}
	
	public String getBadgeCode() {
		return badgeCode;
	}
	
	public String getBadgeCodeRfID() {
		return badgeCodeRfID;
	}
	
	public String getCompanyCode() {
		return companyCode;
	}
	
	public Date getFromTs() {
		return fromTs;
	}
	
	public Date getToTs() {
		return toTs;
	}
	
	public void setBadgeCode(String badgeCode) {
		this.badgeCode = badgeCode;
	}
	
	public void setBadgeCodeRfID(String badgeCodeRfID) {
		this.badgeCodeRfID = badgeCodeRfID;
	}
	
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	public void setFromTs(Date fromTs) {
		this.fromTs = fromTs;
	}
	
	public void setToTs(Date toTs) {
		this.toTs = toTs;
	}

	/**
	 * Setter detection is off, so Jackson fills actionCode through the field itself; this method
	 * matters only to code that calls it directly.
	 */
	public void settActionCode(int actionCode) {
		this.actionCode = actionCode;
	}
}
