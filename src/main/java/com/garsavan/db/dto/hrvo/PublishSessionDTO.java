/*
 * Carries one publish session between storage and JSON: its creation time, deadline, description
 * and publisher flag, plus references to a holding, a notification rule, a status, a type and a
 * user. Each reference is held as a nested DTO. The oid setters create an empty nested DTO and
 * store only its oid, and the oid getters read that oid back without any lookup. The DTO getters
 * instead reload the reference by oid through its service or DAO when the held instance reports
 * isDirtyData(). They replace the field with the result, so later calls see the loaded object.
 */
package com.garsavan.db.dto.hrvo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.HoldingDTO;
import com.garsavan.db.dto.plaf.NotificationRuleDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import java.util.Date;

import m4.PublishStatusDao;

import app.model.org.HoldingManager;

import app.service.plaf.NotificationRuleService;
import platform.UserService;

import m4.PublishTypeDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishSessionDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Written as day/month/year with a 24-hour hour and minutes, so seconds and milliseconds do
	 * not survive a JSON round trip.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = Shape.STRING)
	@JsonProperty
	protected Date creationTs;

	/**
	 * Only the calendar date is written, and a parsed value takes no time of day from the input.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy", shape = Shape.STRING)
	@JsonProperty
	protected Date deadLineDate;

	@JsonProperty
	protected String description;

	@JsonProperty
	private HoldingDTO holdingDTO;

	@JsonProperty
	private NotificationRuleDTO notificationRuleDTO;

	@JsonProperty
	protected Boolean notifyToPublisher;

	@JsonProperty
	private PublishStatusDTO publishStatusDTO;

	@JsonProperty
	private PublishTypeDTO publishTypeDTO;

	@JsonProperty
	private UserDTO userDTO;

	public PublishSessionDTO() {
		super();
	}

	public Date getCreationTs() {
		return creationTs;
	}

	public Date getDeadLineDate() {
		return deadLineDate;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Reloads only when all three conditions hold: a reference exists, it has an oid, and it
	 * reports isDirtyData(). Whatever findByOid returns, null included, replaces the field, and
	 * any exception from the lookup reaches the caller.
	 */
	public HoldingDTO getHoldingDTO() throws Exception {
		if (holdingDTO != null && holdingDTO.getOid() != null && holdingDTO.isDirtyData())
			holdingDTO = HoldingManager.getInstance().findByOid(holdingDTO.getOid());
		return holdingDTO;
	}

	/**
	 * Reads the oid straight from the held reference without any lookup, and returns null when no
	 * reference is set.
	 */
	public Long getHoldingOid() {
		return holdingDTO != null ? holdingDTO.getOid() : null;
	}

	public NotificationRuleDTO getNotificationRuleDTO() throws Exception {
		if (notificationRuleDTO != null && notificationRuleDTO.getOid() != null && notificationRuleDTO.isDirtyData())
			notificationRuleDTO = NotificationRuleService.getInstance().findByOid(notificationRuleDTO.getOid());
		return notificationRuleDTO;
	}

	public Long getNotificationRuleOid() {
		return notificationRuleDTO != null ? notificationRuleDTO.getOid() : null;
	}

	public Boolean getNotifyToPublisher() {
		return notifyToPublisher;
	}

	public PublishStatusDTO getPublishStatusDTO() throws Exception {
		if (publishStatusDTO != null && publishStatusDTO.getOid() != null && publishStatusDTO.isDirtyData())
			publishStatusDTO = PublishStatusDao.getInstance().findByOid(publishStatusDTO.getOid());
		return publishStatusDTO;
	}

	public Long getPublishStatusOid() {
		return publishStatusDTO != null ? publishStatusDTO.getOid() : null;
	}

	public PublishTypeDTO getPublishTypeDTO() throws Exception {
		if (publishTypeDTO != null && publishTypeDTO.getOid() != null && publishTypeDTO.isDirtyData())
			publishTypeDTO = PublishTypeDao.getInstance().findByOid(publishTypeDTO.getOid());
		return publishTypeDTO;
	}

	public Long getPublishTypeOid() {
		return publishTypeDTO != null ? publishTypeDTO.getOid() : null;
	}

	public UserDTO getUserDTO() throws Exception {
		if (userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData())
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		return userDTO;
	}

	public Long getUserOid() {
		return userDTO != null ? userDTO.getOid() : null;
	}

	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}

	public void setDeadLineDate(Date deadLineDate) {
		this.deadLineDate = deadLineDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHoldingDTO(HoldingDTO holdingDTO) {
		this.holdingDTO = holdingDTO;
	}

	/**
	 * An existing reference is kept and only its oid is overwritten, so setting oid 9 on a loaded
	 * holding 7 leaves 7's other fields in place until a reload happens, which depends on what
	 * isDirtyData() then reports. With no reference, a new HoldingDTO is created first, even for
	 * null. In that case getHoldingOid() returns null while getHoldingDTO() returns the empty
	 * instance unreloaded, because the oid check fails.
	 */
	public void setHoldingOid(Long holdingOid) {
		if (holdingDTO == null)
			holdingDTO = new HoldingDTO();
		holdingDTO.setOid(holdingOid);
	}

	public void setNotificationRuleDTO(NotificationRuleDTO notificationRuleDTO) {
		this.notificationRuleDTO = notificationRuleDTO;
	}

	public void setNotificationRuleOid(Long notificationRuleOid) {
		if (notificationRuleDTO == null)
			notificationRuleDTO = new NotificationRuleDTO();
		notificationRuleDTO.setOid(notificationRuleOid);
	}

	public void setNotifyToPublisher(Boolean notifyToPublisher) {
		this.notifyToPublisher = notifyToPublisher;
	}

	public void setPublishStatusDTO(PublishStatusDTO publishStatusDTO) {
		this.publishStatusDTO = publishStatusDTO;
	}

	public void setPublishStatusOid(Long publishStatusOid) {
		if (publishStatusDTO == null)
			publishStatusDTO = new PublishStatusDTO();
		publishStatusDTO.setOid(publishStatusOid);
	}

	public void setPublishTypeDTO(PublishTypeDTO publishTypeDTO) {
		this.publishTypeDTO = publishTypeDTO;
	}

	public void setPublishTypeOid(Long publishTypeOid) {
		if (publishTypeDTO == null)
			publishTypeDTO = new PublishTypeDTO();
		publishTypeDTO.setOid(publishTypeOid);
	}

	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}

	/**
	 * Same rule as setHoldingOid, applied to the user reference.
	 */
	public void setUserOid(Long userOid) {
		if (userDTO == null)
			userDTO = new UserDTO();
		userDTO.setOid(userOid);
	}

}
