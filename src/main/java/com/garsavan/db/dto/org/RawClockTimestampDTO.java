/*
 * Holds one clocking record: a badge code, reader and clock-system acronyms, a scan mode, stamp,
 * creation and parse times, an optional position and an entry flag. It also links to a badge
 * reader, a staff member, a staff daily timestamp and a staff group. Jackson reads and writes only
 * the fields marked @JsonProperty, so the four links never travel in JSON and are set only through
 * their DTO or oid setters. Each link getter reloads its target by oid through the matching
 * manager when the held object reports dirty data. The oid getters read the held object without
 * any reload.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.org.BadgeReaderManager;
import app.model.org.StaffManager;
import app.model.org.StaffDailyTimestampManager;
import app.model.org.StaffGroupManager;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)

public class RawClockTimestampDTO extends PersistentDTO {

	/**
	 * String codes for the clock kind, the clock system and the scan mode; getScanModeList gathers
	 * only the SCAN_ codes.
	 */
	public static final String COURSE_ATTENDANCE_CLOCK = "COURSE_CLOCK";
	public static final String TORRATIA_SYSTEM = "J-IMSClockWork";
	public static final String SCAN_FACE_ID = "FACE_ID";
	public static final String SCAN_FINGER_PRINT = "FINGER_PRINT";
	public static final String SCAN_MAGNETIC_BADGE = "MAGNETIC_STRIP";
	public static final String SCAN_QR_CODE = "QR_CODE";
	public static final String SCAN_RETINA = "RETINA_SCAN";
	public static final String SCAN_RFID_NFC = "RFID_NFC";
	public static final String SOLARI_SYSTEM = "SOLARI_SYSTEM";
	public static final String WORK_ATTENDANCE_CLOCK = "WORK_CLOCK";
	private static final long serialVersionUID = 1L;
	@JsonProperty
	protected String badgeCode;
	@JsonProperty
	protected String cause;
	/**
	 * All three Date fields use a minute pattern in JSON, so seconds and milliseconds are lost on
	 * a round trip: a stamp at 08:59:47 is written with 08:59 as its time and read back as
	 * 08:59:00.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date clockStampTs;
	@JsonProperty
	protected String clockSystemAcronym;
	@JsonProperty
	protected String companyCode;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date creationTs;
	/**
	 * Boxed, so it can be true, false or unset.
	 */
	@JsonProperty
	protected Boolean enter;
	@JsonProperty
	protected Float latitude;
	@JsonProperty
	protected Float longitude;
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date parsedTs;
	@JsonProperty
	protected String readerAcronym;
	@JsonProperty
	protected String scanMode;
	@JsonProperty
	protected String typeCode;	
	private BadgeReaderDTO badgeReaderDTO;
	private StaffDTO staffDTO;
	private StaffDailyTimestampDTO staffDailyTimestampDTO;
	private StaffGroupDTO staffGroupDTO;

	public String getBadgeCode() {
		return badgeCode;
	}

	/**
	 * Lazily refreshes the link when it has a non-null oid and isDirtyData() is true. The held
	 * object is then replaced by what BadgeReaderManager.findByOid returns, and that result is
	 * kept in the field, so a null result clears the link. A failed lookup propagates as
	 * Exception.
	 */
	public BadgeReaderDTO getBadgeReaderDTO() throws Exception {
		if (badgeReaderDTO != null && badgeReaderDTO.getOid() != null && badgeReaderDTO.isDirtyData()) {
			badgeReaderDTO = BadgeReaderManager.getInstance().findByOid(badgeReaderDTO.getOid());
		}
		return badgeReaderDTO;
	}

	/**
	 * Reads the oid straight from the held object with no reload, so it never throws and works on
	 * a placeholder.
	 */
	public Long getBadgeReaderOid() {
		return badgeReaderDTO != null ? badgeReaderDTO.getOid() : null;
	}

	public String getCause() {
		return cause;
	}

	public Date getClockStampTs() {
		return clockStampTs;
	}

	public String getClockSystemAcronym() {
		return clockSystemAcronym;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public Date getCreationTs() {
		return creationTs;
	}

	public Boolean getEnter() {
		return enter;
	}

	public Float getLatitude() {
		return latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public Date getParsedTs() {
		return parsedTs;
	}

	public String getReaderAcronym() {
		return readerAcronym;
	}

	public String getScanMode() {
		return scanMode;
	}

	/**
	 * Builds a new list on each call with the six SCAN_ codes in a fixed order, so a caller may
	 * change it without affecting later calls.
	 */
	public List<String> getScanModeList() {
		List<String> list = new ArrayList<String>();
		list.add(SCAN_FACE_ID);
		list.add(SCAN_FINGER_PRINT);
		list.add(SCAN_MAGNETIC_BADGE);
		list.add(SCAN_QR_CODE);
		list.add(SCAN_RETINA);
		list.add(SCAN_RFID_NFC);
		return list;
	}

	/**
	 * Same reload rule as getBadgeReaderDTO, through StaffManager.
	 */
	public StaffDTO getStaffDTO() throws Exception {
		if (staffDTO != null && staffDTO.getOid() != null && staffDTO.isDirtyData()) {
			staffDTO = StaffManager.getInstance().findByOid(staffDTO.getOid());
		}
		return staffDTO;
	}

	/**
	 * Same reload rule, through StaffDailyTimestampManager.
	 */
	public StaffDailyTimestampDTO getStaffDailyTimestampDTO() throws Exception {
		if (staffDailyTimestampDTO != null && staffDailyTimestampDTO.getOid() != null && staffDailyTimestampDTO.isDirtyData()) {
			staffDailyTimestampDTO = StaffDailyTimestampManager.getInstance().findByOid(staffDailyTimestampDTO.getOid());
		}
		return staffDailyTimestampDTO;
	}

	public Long getStaffDailyTimestampOid() {
		return staffDailyTimestampDTO != null ? staffDailyTimestampDTO.getOid() : null;
	}

	/**
	 * Same reload rule, through StaffGroupManager.
	 */
	public StaffGroupDTO getStaffGroupDTO() throws Exception {
		if (staffGroupDTO != null && staffGroupDTO.getOid() != null && staffGroupDTO.isDirtyData()) {
			staffGroupDTO = StaffGroupManager.getInstance().findByOid(staffGroupDTO.getOid());
		}
		return staffGroupDTO;
	}

	public Long getStaffGroupOid() {
		return staffGroupDTO != null ? staffGroupDTO.getOid() : null;
	}

	public Long getStaffOid() {
		return staffDTO != null ? staffDTO.getOid() : null;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setBadgeCode(String badgeCode) {
		this.badgeCode = badgeCode;
	}

	public void setBadgeReaderDTO(BadgeReaderDTO badgeReaderDTO) {
		this.badgeReaderDTO = badgeReaderDTO;
	}

	/**
	 * If no reader is held, creates an empty BadgeReaderDTO to carry the oid. Otherwise the
	 * existing object's oid is overwritten in place, which also changes an object passed earlier
	 * to setBadgeReaderDTO and shared elsewhere. Passing null keeps the object, but
	 * getBadgeReaderOid then returns null.
	 */
	public void setBadgeReaderOid(Long badgeReaderOid) {
		if (this.badgeReaderDTO == null) {
			this.badgeReaderDTO = new BadgeReaderDTO();
		}
		this.badgeReaderDTO.setOid(badgeReaderOid);
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public void setClockStampTs(Date clockStampTs) {
		this.clockStampTs = clockStampTs;
	}

	public void setClockSystemAcronym(String clockSystemAcronym) {
		this.clockSystemAcronym = clockSystemAcronym;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}

	public void setEnter(Boolean enter) {
		this.enter = enter;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public void setParsedTs(Date parsedTs) {
		this.parsedTs = parsedTs;
	}

	public void setReaderAcronym(String readerAcronym) {
		this.readerAcronym = readerAcronym;
	}

	public void setScanMode(String scanMode) {
		this.scanMode = scanMode;
	}

	public void setStaffDTO(StaffDTO staffDTO) {
		this.staffDTO = staffDTO;
	}

	public void setStaffDailyTimestampDTO(StaffDailyTimestampDTO staffDailyTimestampDTO) {
		this.staffDailyTimestampDTO = staffDailyTimestampDTO;
	}

	/**
	 * Same placeholder rule as setBadgeReaderOid, for the daily timestamp link.
	 */
	public void setStaffDailyTimestampOid(Long staffDailyTimestampOid) {
		if (this.staffDailyTimestampDTO == null) {
			this.staffDailyTimestampDTO = new StaffDailyTimestampDTO();
		}
		this.staffDailyTimestampDTO.setOid(staffDailyTimestampOid);
	}

	public void setStaffGroupDTO(StaffGroupDTO staffGroupDTO) {
		this.staffGroupDTO = staffGroupDTO;
	}

	/**
	 * Same placeholder rule, for the staff group link.
	 */
	public void setStaffGroupOid(Long staffGroupOid) {
		if (this.staffGroupDTO == null) {
			this.staffGroupDTO = new StaffGroupDTO();
		}
		this.staffGroupDTO.setOid(staffGroupOid);
	}

	/**
	 * Same placeholder rule, for the staff link.
	 */
	public void setStaffOid(Long staffOid) {
		if (this.staffDTO == null) {
			this.staffDTO = new StaffDTO();
		}
		this.staffDTO.setOid(staffOid);
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	
}
