/*
 * Holds a badge reader's map flag, last update time and coordinates for JSON exchange, and builds
 * the text for its QR code from the owning company's acronym and its own. Only fields marked
 * @JsonProperty are read or written, since every auto-detection mode is turned off and unknown
 * JSON keys are ignored.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedCompanyDTO;

import java.util.Date;

import qrcode.QrTextEncoder;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeReaderDTO extends DescriptedCompanyDTO {

	/**
	 * Unique Serial Version ID.
	 */
	private static final long serialVersionUID = 1L;

	// Instance Properties.
	@JsonProperty protected Boolean googleMapEnabled;
	
	@JsonProperty protected Date lastUpdateTs;
	
	@JsonProperty protected Float latitude;
	
	@JsonProperty protected Float longitude;
	
	/**
	 * Get QRCode description.
	 * @return QRCode description.
	 */
	public String getQRCodeDescr() throws Exception {
		// Generate.
		StringBuilder sb = new StringBuilder();		
		// The text is a <T@R> header followed by <oc> and <c> elements on separate lines. The
		// company acronym is appended as is, while the reader's own acronym goes through
		// QrTextEncoder.encode. A null company reference throws NullPointerException here.
		sb.append("<T@R>");		
		sb.append("\n<oc>" + this.getCompanyDTO().getAcronym() + "</oc>");	
		sb.append("\n<c>" + QrTextEncoder.encode(this.getAcronym()) + "</c>");		
		return sb.toString();	
	}

	public Boolean getGoogleMapEnabled() {
		return googleMapEnabled;
	}

	public Date getLastUpdateTs() {
		return lastUpdateTs;
	}

	public Float getLatitude() {
		return latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setGoogleMapEnabled(Boolean googleMapEnabled) {
		this.googleMapEnabled = googleMapEnabled;
	}

	public void setLastUpdateTs(Date lastUpdateTs) {
		this.lastUpdateTs = lastUpdateTs;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}
}
