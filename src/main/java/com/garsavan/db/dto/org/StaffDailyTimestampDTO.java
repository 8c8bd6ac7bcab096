/*
 * Records a single badge stamp for a staff member's day: whether it is an entry or an exit, its
 * time, where and through which badge reader it was taken, and who entered it by hand. Its links
 * to the reader, the daily availability and the manual-stamp user are nested DTOs that can be set
 * by id and are reloaded through their manager or service when they report dirty data.
 * getBestRefTs lets a corrected time in variatedRefTs take precedence over refTs, while
 * getRoundedRefTsStepMin works only from refTs and the enter flag.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import java.util.Calendar;
import java.util.Date;

import app.model.org.BadgeReaderManager;
import app.model.org.StaffDailyAvailabilityManager;

import platform.UserService;

@JsonAutoDetect(fieldVisibility=Visibility.NONE, getterVisibility=Visibility.NONE, isGetterVisibility=Visibility.NONE, setterVisibility=Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffDailyTimestampDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty
	private BadgeReaderDTO badgeReaderDTO;

	@JsonProperty
	protected Boolean enter;

	@JsonProperty
	protected Float latitude;

	@JsonProperty
	protected Float longitude;

	/**
	 * Has no JsonFormat, unlike the two timestamp fields, so it uses the mapper's default Date
	 * form.
	 */
	@JsonProperty
	protected Date manualStampDateRef;

	@JsonProperty
	private UserDTO manualStampUserDTO;

	@JsonProperty
	protected Boolean notOmitted;

	/**
	 * Written as day/month/year hours:minutes in the mapper's default time zone, so seconds do not
	 * survive a JSON round trip; variatedRefTs uses the same form.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING, timezone = "##default")
	@JsonProperty
	protected Date refTs;

	@JsonProperty
	private StaffDailyAvailabilityDTO staffDailyAvailabilityDTO;

	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING, timezone = "##default")
	@JsonProperty
	protected Date variatedRefTs;

	public BadgeReaderDTO getBadgeReaderDTO() throws Exception {
		if(badgeReaderDTO != null && badgeReaderDTO.getOid() != null && badgeReaderDTO.isDirtyData())
			badgeReaderDTO = BadgeReaderManager.getInstance().findByOid(badgeReaderDTO.getOid());
		return badgeReaderDTO;
	}

	public Long getBadgeReaderOid() {
		return badgeReaderDTO!=null?badgeReaderDTO.getOid():null;
	}

	/**
	 * Prefers the corrected time whenever one is set and falls back to refTs, so the result is
	 * null only when both are.
	 */
	public Date getBestRefTs() {
		Date bestRefTs = getRefTs();
		if(getVariatedRefTs()!=null)
			bestRefTs = getVariatedRefTs();
		return bestRefTs;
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

	public Date getManualStampDateRef() {
		return manualStampDateRef;
	}

	public UserDTO getManualStampUserDTO() throws Exception {
		if(manualStampUserDTO != null && manualStampUserDTO.getOid() != null && manualStampUserDTO.isDirtyData())
			manualStampUserDTO = UserService.getInstance().findByOid(manualStampUserDTO.getOid());
		return manualStampUserDTO;
	}

	public Long getManualStampUserOid() {
		return manualStampUserDTO!=null?manualStampUserDTO.getOid():null;
	}

	public Boolean getNotOmitted() {
		return notOmitted;
	}

	public Date getRefTs() {
		return refTs;
	}

	// Entries are moved forward to the next step, exits back to the previous one
	public Date getRoundedRefTsStepMin(int stepMin) {
		// Returns null when refTs is unset; otherwise it needs a non-null enter, since that is
		// unboxed, and a non-zero stepMin for the modulo.
		Date roundedRefTs = null;
		if(refTs != null) {
			Calendar _refTs = Calendar.getInstance();
			_refTs.setTime(refTs);
			// Only minutes are shifted, while seconds and milliseconds are kept. With stepMin 15,
			// an entry at 08:07 has remainder 7 and moves forward 8 minutes to 08:15, an exit at
			// 17:52 moves back 7 minutes to 17:45, and an entry already at 08:15 moves a full step
			// to 08:30.
			int minorePos = _refTs.get(Calendar.MINUTE) % stepMin;
			if(enter)
				_refTs.add(Calendar.MINUTE, stepMin-minorePos);
			else
				_refTs.add(Calendar.MINUTE, -minorePos);
			// Calendar.add carries across hours and days, so an entry at 23:55 with stepMin 15
			// becomes 00:00 of the next day.
			roundedRefTs = _refTs.getTime();
		}
		return roundedRefTs;
	}

	public StaffDailyAvailabilityDTO getStaffDailyAvailabilityDTO() throws Exception {
		if(staffDailyAvailabilityDTO != null && staffDailyAvailabilityDTO.getOid() != null && staffDailyAvailabilityDTO.isDirtyData())
			staffDailyAvailabilityDTO = StaffDailyAvailabilityManager.getInstance().findByOid(staffDailyAvailabilityDTO.getOid());
		return staffDailyAvailabilityDTO;
	}

	public Long getStaffDailyAvailabilityOid() {
		return staffDailyAvailabilityDTO!=null?staffDailyAvailabilityDTO.getOid():null;
	}

	public Date getVariatedRefTs() {
		return variatedRefTs;
	}

	public void setBadgeReaderDTO(BadgeReaderDTO badgeReaderDTO) {
		this.badgeReaderDTO = badgeReaderDTO;
	}

	public void setBadgeReaderOid(Long badgeReaderOid) {
		if(badgeReaderDTO == null)
			badgeReaderDTO = new BadgeReaderDTO();
		badgeReaderDTO.setOid(badgeReaderOid);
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

	public void setManualStampDateRef(Date manualStampDateRef) {
		this.manualStampDateRef = manualStampDateRef;
	}

	public void setManualStampUserDTO(UserDTO manualStampUserDTO) {
		this.manualStampUserDTO = manualStampUserDTO;
	}

	public void setManualStampUserOid(Long manualStampUserOid) {
		if(manualStampUserDTO == null)
			manualStampUserDTO = new UserDTO();
		manualStampUserDTO.setOid(manualStampUserOid);
	}

	public void setNotOmitted(Boolean notOmitted) {
		this.notOmitted = notOmitted;
	}

	public void setRefTs(Date refTs) {
		this.refTs = refTs;
	}

	public void setStaffDailyAvailabilityDTO(StaffDailyAvailabilityDTO staffDailyAvailabilityDTO) {
		this.staffDailyAvailabilityDTO = staffDailyAvailabilityDTO;
	}
	
	public void setStaffDailyAvailabilityOid(Long staffDailyAvailabilityOid) {
		if(staffDailyAvailabilityDTO == null)
			staffDailyAvailabilityDTO = new StaffDailyAvailabilityDTO();
		staffDailyAvailabilityDTO.setOid(staffDailyAvailabilityOid);
	}

	public void setVariatedRefTs(Date variatedRefTs) {
		this.variatedRefTs = variatedRefTs;
	}
}
