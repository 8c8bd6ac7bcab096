/*
 * Holds one record that links a staff member, user, work rule and reference date to roster and
 * varied shift instances, absences, leaves, extra-time worktimes, skills and a payroll session,
 * plus minutes, offsets, timestamps and approvers. Related records are DTO objects that may carry
 * only a key. Each typed getter reloads its object through the matching manager or UserService
 * when the object has a key and reports dirty data, while the key getters read it with no lookup.
 * getBestShiftInstance prefers the varied instance over the roster one, and setCertified keeps the
 * previous flag for the two certification event checks.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import java.util.Date;
import java.util.List;

import app.model.org.AbsenceManager;
import app.model.org.StaffWorkRuleManager;
import app.model.org.WorktimeManager;
import app.model.org.LeaveManager;
import app.model.org.PayrollSessionManager;
import app.model.org.PlannedAbsenceManager;
import app.model.org.ShiftInstanceManager;
import app.model.org.SkillManager;
import app.model.org.StaffManager;
import app.model.org.StaffDailyTimestampManager;

import platform.UserService;

@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE, getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE, isGetterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaffDailyAvailabilityDTO extends PersistentCompanyDTO {
	
	/**
	 * Fixed version number for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Staff-side approver of the absence. It may be a shell holding only an oid, set through
	 * setAbsenceApprovedByStaffOid, until the getter replaces it with the copy returned by
	 * StaffManager.
	 */
	@JsonProperty
	private StaffDTO absenceApprovedByStaffDTO;
	
	/**
	 * User-side approver of the same absence, resolved through UserService rather than a staff
	 * manager; the staff and user approvers are independent fields and nothing here keeps them
	 * consistent.
	 */
	@JsonProperty
	private UserDTO absenceApprovedByUserDTO;
	
	/**
	 * Absence linked to this record, resolved through AbsenceManager; getAbsenceOid exposes its
	 * key without loading it.
	 */
	@JsonProperty
	private AbsenceDTO absenceDTO;
	
	/**
	 * Plain string carried as is; no lookup or validation is attached to it.
	 */
	@JsonProperty
	protected String absenceProtocolId;
	
	/**
	 * Serialized as a day/month/year hour:minute string, so seconds and milliseconds are lost on a
	 * JSON round trip; every Date field in this class uses the same pattern.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date absenceUpdateTs;
	
	/**
	 * Nullable flag with three states; isCertifyEventUp and isUncertifyEventUp treat null as
	 * neither certified nor uncertified.
	 */
	@JsonProperty
	protected Boolean certified;
	
	private Boolean certifiedBackupValue;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date creationTs;
	
	/**
	 * User who approved the entry extra time; each approval slot below pairs a user reference
	 * resolved through UserService with the record it approves.
	 */
	@JsonProperty
	private UserDTO enterExtratimeApprovedByUserDTO;
	
	/**
	 * Worktime record for entry extra time, reloaded through WorktimeManager when dirty;
	 * enterExtratimeMin holds the minutes separately and this class never derives one from the
	 * other.
	 */
	@JsonProperty
	private WorktimeDTO enterExtratimeDTO;
	
	@JsonProperty
	protected Integer enterExtratimeMin;
	
	/**
	 * The step-two approver, worktime, minutes and timestamp for entry extra time follow the same
	 * load rules as the first-step fields, but they are stored and reloaded independently.
	 */
	@JsonProperty
	private UserDTO enterExtratimeStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private WorktimeDTO enterExtratimeStepTwoDTO;
	
	@JsonProperty
	protected Integer enterExtratimeStepTwoMin;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date enterExtratimeStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date enterExtratimeUpdateTs;
	
	/**
	 * Entry leave slot: approver, a LeaveDTO resolved through LeaveManager, minutes and
	 * timestamps, mirroring the extra-time slots but with leave records.
	 */
	@JsonProperty
	private UserDTO enterLeaveApprovedByUserDTO;
	
	@JsonProperty
	private LeaveDTO enterLeaveDTO;
	
	@JsonProperty
	protected Integer enterLeaveMin;
	
	@JsonProperty
	private UserDTO enterLeaveStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private LeaveDTO enterLeaveStepTwoDTO;
	
	@JsonProperty
	protected Integer enterLeaveStepTwoMin;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date enterLeaveStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date enterLeaveUpdateTs;
	
	/**
	 * Exit extra-time slot, built like the entry one; its worktime also reloads through
	 * WorktimeManager.
	 */
	@JsonProperty
	private UserDTO exitExtratimeApprovedByUserDTO;
	
	@JsonProperty
	private WorktimeDTO exitExtratimeDTO;
	
	@JsonProperty
	protected Integer exitExtratimeMin;
	
	@JsonProperty
	private UserDTO exitExtratimeStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private WorktimeDTO exitExtratimeStepTwoDTO;
	
	@JsonProperty
	protected Integer exitExtratimeStepTwoMin;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date exitExtratimeStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date exitExtratimeUpdateTs;
	
	/**
	 * Exit leave slot, resolved through LeaveManager like the entry leave slot.
	 */
	@JsonProperty
	private UserDTO exitLeaveApprovedByUserDTO;
	
	@JsonProperty
	private LeaveDTO exitLeaveDTO;
	
	@JsonProperty
	protected Integer exitLeaveMin;
	
	@JsonProperty
	private UserDTO exitLeaveStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private LeaveDTO exitLeaveStepTwoDTO;
	
	@JsonProperty
	protected Integer exitLeaveStepTwoMin;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date exitLeaveStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date exitLeaveUpdateTs;
	
	/**
	 * A single staff-level approver for extra time, separate from the per-slot user approvers
	 * above and resolved through StaffManager.
	 */
	@JsonProperty
	private StaffDTO extratimeApprovedByStaffDTO;
	
	/**
	 * Flag carried through with no effect inside this class.
	 */
	@JsonProperty
	protected Boolean forceManual;
	
	@JsonProperty
	private UserDTO innerLeaveApprovedByUserDTO;
	
	/**
	 * Inner leave is a leave slot with start and end offsets instead of a single minute count.
	 */
	@JsonProperty
	private LeaveDTO innerLeaveDTO;
	
	/**
	 * Offsets in minutes, stored as given; nothing here checks that the start offset precedes the
	 * end offset or that either is non-negative.
	 */
	@JsonProperty
	protected Integer innerLeaveEndOffsetMin;
	
	@JsonProperty
	protected Integer innerLeaveStartOffsetMin;
	
	@JsonProperty
	private UserDTO innerLeaveStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private LeaveDTO innerLeaveStepTwoDTO;
	
	@JsonProperty
	protected Integer innerLeaveStepTwoEndOffsetMin;
	
	@JsonProperty
	protected Integer innerLeaveStepTwoStartOffsetMin;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date innerLeaveStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date innerLeaveUpdateTs;
	
	/**
	 * Flag carried as is; getBestShiftInstance does not read it and chooses between roster and
	 * varied instances by key alone.
	 */
	@JsonProperty
	protected Boolean internalShiftInstanceVariation;
	
	/**
	 * Latest timestamp for this record. Unlike the other references, its getter can refresh it
	 * from this record's own oid, so a value set here may be replaced on the next read.
	 */
	@JsonProperty
	private StaffDailyTimestampDTO lastStaffDailyTimestampDTO;
	
	/**
	 * Staff approver for leave, resolved through StaffManager.
	 */
	@JsonProperty
	private StaffDTO leaveApprovedByStaffDTO;
	
	/**
	 * Not annotated, so it stays out of JSON; only the plain getter and setter reach it.
	 */
	private String name;
	
	/**
	 * Minutes without a break; setNoBreakMin stores zero as null, so after that setter the field
	 * is either null or non-zero.
	 */
	@JsonProperty
	protected Integer noBreakMin;
	
	/**
	 * Step-two minutes without a break, with the same zero-to-null rule in its setter.
	 */
	@JsonProperty
	protected Integer noBreakStepTwoMin;
	
	@JsonProperty
	protected String note;
	
	/**
	 * Outer extra time carries start and end offsets like inner leave, but its record is a
	 * WorktimeDTO loaded through WorktimeManager.
	 */
	@JsonProperty
	private UserDTO outerExtratimeApprovedByUserDTO;
	
	@JsonProperty
	private WorktimeDTO outerExtratimeDTO;
	
	@JsonProperty
	protected Integer outerExtratimeEndOffsetMin;
	
	@JsonProperty
	protected Integer outerExtratimeStartOffsetMin;
	
	@JsonProperty
	private UserDTO outerExtratimeStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private WorktimeDTO outerExtratimeStepTwoDTO;
	
	@JsonProperty
	protected Integer outerExtratimeStepTwoEndOffsetMin;
	
	@JsonProperty
	protected Integer outerExtratimeStepTwoStartOffsetMin;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date outerExtratimeStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date outerExtratimeUpdateTs;
	
	/**
	 * Payroll session this record belongs to, loaded through PayrollSessionManager.
	 */
	@JsonProperty
	private PayrollSessionDTO payrollSessionDTO;
	
	/**
	 * Planned absence, loaded through PlannedAbsenceManager and independent of absenceDTO.
	 */
	@JsonProperty
	private PlannedAbsenceDTO plannedAbsenceDTO;
	
	/**
	 * Reference day of this record; its JSON form includes hour and minute like the other dates.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date refDate;
	
	@JsonProperty
	private StaffDTO rosterShiftInstanceApprovedByStaffDTO;
	
	@JsonProperty
	private UserDTO rosterShiftInstanceApprovedByUserDTO;
	
	/**
	 * Instance assigned by the roster; getBestShiftInstance falls back to it when no keyed varied
	 * instance exists.
	 */
	@JsonProperty
	private ShiftInstanceDTO rosterShiftInstanceDTO;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date rosterShiftInstanceUpdateTs;
	
	/**
	 * Skill approvers come in staff and user forms for both the first and the second step, each
	 * resolved through StaffManager or UserService.
	 */
	@JsonProperty
	private StaffDTO skillApprovedByStaffDTO;
	
	@JsonProperty
	private UserDTO skillApprovedByUserDTO;
	
	@JsonProperty
	private SkillDTO skillDTO;
	
	@JsonProperty
	private StaffDTO skillStepTwoApprovedByStaffDTO;
	
	@JsonProperty
	private UserDTO skillStepTwoApprovedByUserDTO;
	
	@JsonProperty
	private SkillDTO skillStepTwoDTO;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date skillStepTwoUpdateTs;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date skillUpdateTs;
	
	/**
	 * Staff member of this record, loaded through StaffManager; getStaffOid gives its key without
	 * a lookup.
	 */
	@JsonProperty
	private StaffDTO staffDTO;
	
	/**
	 * Marked transient, so Java serialization skips it and a Java-deserialized copy has it null.
	 * Nothing loads it on demand, and the getter hands out the same list object.
	 */
	@JsonProperty
	private transient List<StaffDailyTimestampDTO> staffDailyTimestampDTOList;
	
	/**
	 * Work rule applied to this record, loaded through StaffWorkRuleManager.
	 */
	@JsonProperty
	private StaffWorkRuleDTO staffWorkRuleDTO;
	
	/**
	 * Not annotated, so like name it is left out of JSON.
	 */
	private String surname;
	
	/**
	 * Trip time in minutes, stored as given with no range check.
	 */
	@JsonProperty
	protected Integer tripTimeMin;
	
	/**
	 * User account of this record, loaded through UserService.
	 */
	@JsonProperty
	private UserDTO userDTO;
	
	@JsonProperty
	private StaffDTO variatedShiftInstanceApprovedByStaffDTO;
	
	@JsonProperty
	private UserDTO variatedShiftInstanceApprovedByUserDTO;
	
	/**
	 * Varied instance, which getBestShiftInstance prefers over the roster one whenever it holds a
	 * non-null key.
	 */
	@JsonProperty
	private ShiftInstanceDTO variatedShiftInstanceDTO;
	
	@JsonFormat(pattern="dd/MM/yyyy HH:mm", shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date variatedShiftInstanceUpdateTs;
	
	/**
	 * Leaves every field null; Jackson needs this no-argument constructor to create instances
	 * before filling the annotated fields.
	 */
	public StaffDailyAvailabilityDTO() {
	}
	
	/**
	 * The loaded copy replaces the field, so later calls return it without a lookup unless that
	 * copy also reports dirty. A null field, or a shell whose oid is null, comes back unchanged.
	 * An exception from StaffManager propagates and leaves the field as it was. The other typed
	 * reference getters follow this pattern with their own manager.
	 */
	public StaffDTO getAbsenceApprovedByStaffDTO() throws Exception {
		// The null test must come first so the oid and dirty checks never run on a missing
		// reference, and the oid test keeps findByOid from being called with a null key.
		if ( ( this.absenceApprovedByStaffDTO != null ) && ( this.absenceApprovedByStaffDTO.getOid() != null ) && ( this.absenceApprovedByStaffDTO.isDirtyData() )) this.absenceApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.absenceApprovedByStaffDTO.getOid());
		return this.absenceApprovedByStaffDTO;
	}
	/**
	 * Reads the key straight from the held object, with no lookup and no checked exception. It
	 * returns null both when no object is held and when a shell carries a null oid.
	 */
	public Long getAbsenceApprovedByStaffOid() {
		return ((this.absenceApprovedByStaffDTO != null) ? this.absenceApprovedByStaffDTO.getOid() : null);
	}
	/**
	 * Same reload rule as the staff approver, but the lookup goes through UserService.
	 */
	public UserDTO getAbsenceApprovedByUserDTO() throws Exception {
		if ( ( this.absenceApprovedByUserDTO != null ) && ( this.absenceApprovedByUserDTO.getOid() != null ) && ( this.absenceApprovedByUserDTO.isDirtyData() )) this.absenceApprovedByUserDTO = UserService.getInstance().findByOid(this.absenceApprovedByUserDTO.getOid());
		return this.absenceApprovedByUserDTO;
	}
	public Long getAbsenceApprovedByUserOid() {
		return ((this.absenceApprovedByUserDTO != null) ? this.absenceApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Reloads through AbsenceManager under the shared rule; callers must handle the declared
	 * Exception even when no lookup happens.
	 */
	public AbsenceDTO getAbsenceDTO() throws Exception {
		if ( ( this.absenceDTO != null ) && ( this.absenceDTO.getOid() != null ) && ( this.absenceDTO.isDirtyData() )) this.absenceDTO = AbsenceManager.getInstance().findByOid(this.absenceDTO.getOid());
		return this.absenceDTO;
	}
	public Long getAbsenceOid() {
		return ((this.absenceDTO != null) ? this.absenceDTO.getOid() : null);
	}
	public String getAbsenceProtocolId() {
		return this.absenceProtocolId;
	}
	public Date getAbsenceUpdateTs() {
		return this.absenceUpdateTs;
	}
	/**
	 * Chooses the shift instance that applies: the varied instance when it has a key, otherwise
	 * the roster instance, and null when the chosen one has no key. For example, roster oid 10
	 * with varied oid 12 gives 12; roster 10 with a varied shell whose oid is null gives 10; a
	 * roster shell with a null oid and no varied instance gives null. Both candidates go through
	 * their lazy getters, so either may be reloaded and their exceptions propagate.
	 */
	public ShiftInstanceDTO getBestShiftInstance() throws Exception {
		// Starting from the roster instance makes it the fallback when the varied one is missing
		// or keyless.
		ShiftInstanceDTO bestShiftInstanceDTO = this.getRosterShiftInstanceDTO();
		
		// The varied getter is called up to three times here; only the first call reloads, unless
		// the reloaded copy itself reports dirty.
		if ( ( this.getVariatedShiftInstanceDTO() != null ) && ( this.getVariatedShiftInstanceDTO().getOid() != null ) )
			bestShiftInstanceDTO = this.getVariatedShiftInstanceDTO();
		
		// Drops a keyless shell, such as one left by setRosterShiftInstanceOid(null), so callers
		// receive either a keyed instance or null.
		if ( ( bestShiftInstanceDTO != null ) && ( bestShiftInstanceDTO.getOid() == null ) )
			bestShiftInstanceDTO = null;
		
		return bestShiftInstanceDTO;
	}
	/**
	 * Plain read; the event checks below tell whether the value has just changed.
	 */
	public Boolean getCertified() {
		return certified;
	}
	public Date getCreationTs() {
		return creationTs;
	}
	/**
	 * Entry extra-time approver, reloaded through UserService under the shared rule.
	 */
	public UserDTO getEnterExtratimeApprovedByUserDTO() throws Exception {
		if ( ( this.enterExtratimeApprovedByUserDTO != null ) && ( this.enterExtratimeApprovedByUserDTO.getOid() != null ) && ( this.enterExtratimeApprovedByUserDTO.isDirtyData() )) this.enterExtratimeApprovedByUserDTO = UserService.getInstance().findByOid(this.enterExtratimeApprovedByUserDTO.getOid());
		return this.enterExtratimeApprovedByUserDTO;
	}
	public Long getEnterExtratimeApprovedByUserOid() {
		return ((this.enterExtratimeApprovedByUserDTO != null) ? this.enterExtratimeApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Loads through WorktimeManager; the minute count in enterExtratimeMin is read separately and
	 * is not recalculated from the reloaded record.
	 */
	public WorktimeDTO getEnterExtratimeDTO() throws Exception {
		if ( ( this.enterExtratimeDTO != null ) && ( this.enterExtratimeDTO.getOid() != null ) && ( this.enterExtratimeDTO.isDirtyData() )) this.enterExtratimeDTO = WorktimeManager.getInstance().findByOid(this.enterExtratimeDTO.getOid());
		return this.enterExtratimeDTO;
	}
	/**
	 * Returns the stored minutes, possibly null; no default of zero is substituted.
	 */
	public Integer getEnterExtratimeMin() {
		return this.enterExtratimeMin;
	}
	public Long getEnterExtratimeOid() {
		return ((this.enterExtratimeDTO != null) ? this.enterExtratimeDTO.getOid() : null);
	}
	/**
	 * Step-two approver, reloaded independently of the first-step approver even when both hold the
	 * same user key.
	 */
	public UserDTO getEnterExtratimeStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.enterExtratimeStepTwoApprovedByUserDTO != null ) && ( this.enterExtratimeStepTwoApprovedByUserDTO.getOid() != null ) && ( this.enterExtratimeStepTwoApprovedByUserDTO.isDirtyData() )) this.enterExtratimeStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.enterExtratimeStepTwoApprovedByUserDTO.getOid());
		return this.enterExtratimeStepTwoApprovedByUserDTO;
	}
	public Long getEnterExtratimeStepTwoApprovedByUserOid() {
		return ((this.enterExtratimeStepTwoApprovedByUserDTO != null) ? this.enterExtratimeStepTwoApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Step-two worktime, loaded through WorktimeManager into its own field.
	 */
	public WorktimeDTO getEnterExtratimeStepTwoDTO() throws Exception {
		if ( ( this.enterExtratimeStepTwoDTO != null ) && ( this.enterExtratimeStepTwoDTO.getOid() != null ) && ( this.enterExtratimeStepTwoDTO.isDirtyData() )) this.enterExtratimeStepTwoDTO = WorktimeManager.getInstance().findByOid(this.enterExtratimeStepTwoDTO.getOid());
		return this.enterExtratimeStepTwoDTO;
	}
	public Integer getEnterExtratimeStepTwoMin() {
		return this.enterExtratimeStepTwoMin;
	}
	public Long getEnterExtratimeStepTwoOid() {
		return ((this.enterExtratimeStepTwoDTO != null) ? this.enterExtratimeStepTwoDTO.getOid() : null);
	}
	public Date getEnterExtratimeStepTwoUpdateTs() {
		return this.enterExtratimeStepTwoUpdateTs;
	}
	public Date getEnterExtratimeUpdateTs() {
		return this.enterExtratimeUpdateTs;
	}
	/**
	 * Entry leave approver, resolved through UserService.
	 */
	public UserDTO getEnterLeaveApprovedByUserDTO() throws Exception {
		if ( ( this.enterLeaveApprovedByUserDTO != null ) && ( this.enterLeaveApprovedByUserDTO.getOid() != null ) && ( this.enterLeaveApprovedByUserDTO.isDirtyData() )) this.enterLeaveApprovedByUserDTO = UserService.getInstance().findByOid(this.enterLeaveApprovedByUserDTO.getOid());
		return this.enterLeaveApprovedByUserDTO;
	}
	public Long getEnterLeaveApprovedByUserOid() {
		return ((this.enterLeaveApprovedByUserDTO != null) ? this.enterLeaveApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Entry leave record, loaded through LeaveManager.
	 */
	public LeaveDTO getEnterLeaveDTO() throws Exception {
		if ( ( this.enterLeaveDTO != null ) && ( this.enterLeaveDTO.getOid() != null ) && ( this.enterLeaveDTO.isDirtyData() )) this.enterLeaveDTO = LeaveManager.getInstance().findByOid(this.enterLeaveDTO.getOid());
		return this.enterLeaveDTO;
	}
	public Integer getEnterLeaveMin() {
		return this.enterLeaveMin;
	}
	public Long getEnterLeaveOid() {
		return ((this.enterLeaveDTO != null) ? this.enterLeaveDTO.getOid() : null);
	}
	public UserDTO getEnterLeaveStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.enterLeaveStepTwoApprovedByUserDTO != null ) && ( this.enterLeaveStepTwoApprovedByUserDTO.getOid() != null ) && ( this.enterLeaveStepTwoApprovedByUserDTO.isDirtyData() )) this.enterLeaveStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.enterLeaveStepTwoApprovedByUserDTO.getOid());
		return this.enterLeaveStepTwoApprovedByUserDTO;
	}
	public Long getEnterLeaveStepTwoApprovedByUserOid() {
		return ((this.enterLeaveStepTwoApprovedByUserDTO != null) ? this.enterLeaveStepTwoApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Step-two entry leave, kept apart from the first-step leave; replacing one never touches the
	 * other.
	 */
	public LeaveDTO getEnterLeaveStepTwoDTO() throws Exception {
		if ( ( this.enterLeaveStepTwoDTO != null ) && ( this.enterLeaveStepTwoDTO.getOid() != null ) && ( this.enterLeaveStepTwoDTO.isDirtyData() )) this.enterLeaveStepTwoDTO = LeaveManager.getInstance().findByOid(this.enterLeaveStepTwoDTO.getOid());
		return this.enterLeaveStepTwoDTO;
	}
	public Integer getEnterLeaveStepTwoMin() {
		return this.enterLeaveStepTwoMin;
	}
	public Long getEnterLeaveStepTwoOid() {
		return ((this.enterLeaveStepTwoDTO != null) ? this.enterLeaveStepTwoDTO.getOid() : null);
	}
	public Date getEnterLeaveStepTwoUpdateTs() {
		return this.enterLeaveStepTwoUpdateTs;
	}
	public Date getEnterLeaveUpdateTs() {
		return this.enterLeaveUpdateTs;
	}
	/**
	 * Exit extra-time approver, resolved through UserService.
	 */
	public UserDTO getExitExtratimeApprovedByUserDTO() throws Exception {
		if ( ( this.exitExtratimeApprovedByUserDTO != null ) && ( this.exitExtratimeApprovedByUserDTO.getOid() != null ) && ( this.exitExtratimeApprovedByUserDTO.isDirtyData() )) this.exitExtratimeApprovedByUserDTO = UserService.getInstance().findByOid(this.exitExtratimeApprovedByUserDTO.getOid());
		return this.exitExtratimeApprovedByUserDTO;
	}
	public Long getExitExtratimeApprovedByUserOid() {
		return ((this.exitExtratimeApprovedByUserDTO != null) ? this.exitExtratimeApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Exit extra-time worktime, loaded through WorktimeManager.
	 */
	public WorktimeDTO getExitExtratimeDTO() throws Exception {
		if ( ( this.exitExtratimeDTO != null ) && ( this.exitExtratimeDTO.getOid() != null ) && ( this.exitExtratimeDTO.isDirtyData() )) this.exitExtratimeDTO = WorktimeManager.getInstance().findByOid(this.exitExtratimeDTO.getOid());
		return this.exitExtratimeDTO;
	}
	public Integer getExitExtratimeMin() {
		return this.exitExtratimeMin;
	}
	public Long getExitExtratimeOid() {
		return ((this.exitExtratimeDTO != null) ? this.exitExtratimeDTO.getOid() : null);
	}
	public UserDTO getExitExtratimeStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.exitExtratimeStepTwoApprovedByUserDTO != null ) && ( this.exitExtratimeStepTwoApprovedByUserDTO.getOid() != null ) && ( this.exitExtratimeStepTwoApprovedByUserDTO.isDirtyData() )) this.exitExtratimeStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.exitExtratimeStepTwoApprovedByUserDTO.getOid());
		return this.exitExtratimeStepTwoApprovedByUserDTO;
	}
	public Long getExitExtratimeStepTwoApprovedByUserOid() {
		return ((this.exitExtratimeStepTwoApprovedByUserDTO != null) ? this.exitExtratimeStepTwoApprovedByUserDTO.getOid() : null);
	}
	public WorktimeDTO getExitExtratimeStepTwoDTO() throws Exception {
		if ( ( this.exitExtratimeStepTwoDTO != null ) && ( this.exitExtratimeStepTwoDTO.getOid() != null ) && ( this.exitExtratimeStepTwoDTO.isDirtyData() )) this.exitExtratimeStepTwoDTO = WorktimeManager.getInstance().findByOid(this.exitExtratimeStepTwoDTO.getOid());
		return this.exitExtratimeStepTwoDTO;
	}
	public Integer getExitExtratimeStepTwoMin() {
		return this.exitExtratimeStepTwoMin;
	}
	public Long getExitExtratimeStepTwoOid() {
		return ((this.exitExtratimeStepTwoDTO != null) ? this.exitExtratimeStepTwoDTO.getOid() : null);
	}
	public Date getExitExtratimeStepTwoUpdateTs() {
		return this.exitExtratimeStepTwoUpdateTs;
	}
	public Date getExitExtratimeUpdateTs() {
		return this.exitExtratimeUpdateTs;
	}
	/**
	 * Exit leave approver, resolved through UserService.
	 */
	public UserDTO getExitLeaveApprovedByUserDTO() throws Exception {
		if ( ( this.exitLeaveApprovedByUserDTO != null ) && ( this.exitLeaveApprovedByUserDTO.getOid() != null ) && ( this.exitLeaveApprovedByUserDTO.isDirtyData() )) this.exitLeaveApprovedByUserDTO = UserService.getInstance().findByOid(this.exitLeaveApprovedByUserDTO.getOid());
		return this.exitLeaveApprovedByUserDTO;
	}
	public Long getExitLeaveApprovedByUserOid() {
		return ((this.exitLeaveApprovedByUserDTO != null) ? this.exitLeaveApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Exit leave record, loaded through LeaveManager.
	 */
	public LeaveDTO getExitLeaveDTO() throws Exception {
		if ( ( this.exitLeaveDTO != null ) && ( this.exitLeaveDTO.getOid() != null ) && ( this.exitLeaveDTO.isDirtyData() )) this.exitLeaveDTO = LeaveManager.getInstance().findByOid(this.exitLeaveDTO.getOid());
		return this.exitLeaveDTO;
	}
	public Integer getExitLeaveMin() {
		return this.exitLeaveMin;
	}
	public Long getExitLeaveOid() {
		return ((this.exitLeaveDTO != null) ? this.exitLeaveDTO.getOid() : null);
	}
	public UserDTO getExitLeaveStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.exitLeaveStepTwoApprovedByUserDTO != null ) && ( this.exitLeaveStepTwoApprovedByUserDTO.getOid() != null ) && ( this.exitLeaveStepTwoApprovedByUserDTO.isDirtyData() )) this.exitLeaveStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.exitLeaveStepTwoApprovedByUserDTO.getOid());
		return this.exitLeaveStepTwoApprovedByUserDTO;
	}
	public Long getExitLeaveStepTwoApprovedByUserOid() {
		return ((this.exitLeaveStepTwoApprovedByUserDTO != null) ? this.exitLeaveStepTwoApprovedByUserDTO.getOid() : null);
	}
	public LeaveDTO getExitLeaveStepTwoDTO() throws Exception {
		if ( ( this.exitLeaveStepTwoDTO != null ) && ( this.exitLeaveStepTwoDTO.getOid() != null ) && ( this.exitLeaveStepTwoDTO.isDirtyData() )) this.exitLeaveStepTwoDTO = LeaveManager.getInstance().findByOid(this.exitLeaveStepTwoDTO.getOid());
		return this.exitLeaveStepTwoDTO;
	}
	public Integer getExitLeaveStepTwoMin() {
		return this.exitLeaveStepTwoMin;
	}
	public Long getExitLeaveStepTwoOid() {
		return ((this.exitLeaveStepTwoDTO != null) ? this.exitLeaveStepTwoDTO.getOid() : null);
	}
	public Date getExitLeaveStepTwoUpdateTs() {
		return this.exitLeaveStepTwoUpdateTs;
	}
	public Date getExitLeaveUpdateTs() {
		return this.exitLeaveUpdateTs;
	}
	/**
	 * Reloads the shared extra-time staff approver through StaffManager; it is unrelated to the
	 * per-slot user approvers.
	 */
	public StaffDTO getExtratimeApprovedByStaffDTO() throws Exception {
		if ( ( this.extratimeApprovedByStaffDTO != null ) && ( this.extratimeApprovedByStaffDTO.getOid() != null ) && ( this.extratimeApprovedByStaffDTO.isDirtyData() )) this.extratimeApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.extratimeApprovedByStaffDTO.getOid());
		return this.extratimeApprovedByStaffDTO;
	}
	public Long getExtratimeApprovedByStaffOid() {
		return ((this.extratimeApprovedByStaffDTO != null) ? this.extratimeApprovedByStaffDTO.getOid() : null);
	}
	public Boolean getForceManual() {
		return forceManual;
	}
	/**
	 * Inner leave approver, resolved through UserService.
	 */
	public UserDTO getInnerLeaveApprovedByUserDTO() throws Exception {
		if ( ( this.innerLeaveApprovedByUserDTO != null ) && ( this.innerLeaveApprovedByUserDTO.getOid() != null ) && ( this.innerLeaveApprovedByUserDTO.isDirtyData() )) this.innerLeaveApprovedByUserDTO = UserService.getInstance().findByOid(this.innerLeaveApprovedByUserDTO.getOid());
		return this.innerLeaveApprovedByUserDTO;
	}
	public Long getInnerLeaveApprovedByUserOid() {
		return ((this.innerLeaveApprovedByUserDTO != null) ? this.innerLeaveApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Inner leave record, loaded through LeaveManager; its offsets are separate fields read by the
	 * getters around it.
	 */
	public LeaveDTO getInnerLeaveDTO() throws Exception {
		if ( ( this.innerLeaveDTO != null ) && ( this.innerLeaveDTO.getOid() != null ) && ( this.innerLeaveDTO.isDirtyData() )) this.innerLeaveDTO = LeaveManager.getInstance().findByOid(this.innerLeaveDTO.getOid());
		return this.innerLeaveDTO;
	}
	/**
	 * Returns the end offset as stored, possibly null; it is not checked against the start offset.
	 */
	public Integer getInnerLeaveEndOffsetMin() {
		return this.innerLeaveEndOffsetMin;
	}
	public Long getInnerLeaveOid() {
		return ((this.innerLeaveDTO != null) ? this.innerLeaveDTO.getOid() : null);
	}
	public Integer getInnerLeaveStartOffsetMin() {
		return this.innerLeaveStartOffsetMin;
	}
	public UserDTO getInnerLeaveStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.innerLeaveStepTwoApprovedByUserDTO != null ) && ( this.innerLeaveStepTwoApprovedByUserDTO.getOid() != null ) && ( this.innerLeaveStepTwoApprovedByUserDTO.isDirtyData() )) this.innerLeaveStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.innerLeaveStepTwoApprovedByUserDTO.getOid());
		return this.innerLeaveStepTwoApprovedByUserDTO;
	}
	public Long getInnerLeaveStepTwoApprovedByUserOid() {
		return ((this.innerLeaveStepTwoApprovedByUserDTO != null) ? this.innerLeaveStepTwoApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Step-two inner leave, loaded through LeaveManager into its own field.
	 */
	public LeaveDTO getInnerLeaveStepTwoDTO() throws Exception {
		if ( ( this.innerLeaveStepTwoDTO != null ) && ( this.innerLeaveStepTwoDTO.getOid() != null ) && ( this.innerLeaveStepTwoDTO.isDirtyData() )) this.innerLeaveStepTwoDTO = LeaveManager.getInstance().findByOid(this.innerLeaveStepTwoDTO.getOid());
		return this.innerLeaveStepTwoDTO;
	}
	public Integer getInnerLeaveStepTwoEndOffsetMin() {
		return this.innerLeaveStepTwoEndOffsetMin;
	}
	public Long getInnerLeaveStepTwoOid() {
		return ((this.innerLeaveStepTwoDTO != null) ? this.innerLeaveStepTwoDTO.getOid() : null);
	}
	public Integer getInnerLeaveStepTwoStartOffsetMin() {
		return this.innerLeaveStepTwoStartOffsetMin;
	}
	public Date getInnerLeaveStepTwoUpdateTs() {
		return this.innerLeaveStepTwoUpdateTs;
	}
	public Date getInnerLeaveUpdateTs() {
		return this.innerLeaveUpdateTs;
	}
	public Boolean getInternalShiftInstanceVariation() {
		return internalShiftInstanceVariation;
	}
	/**
	 * Returns the latest timestamp record. A held object with an oid that reports dirty data is
	 * reloaded by key. Otherwise, when this record itself has an oid, StaffDailyTimestampManager
	 * is asked for the timestamp of this availability on every call, replacing whatever was held,
	 * even a value just set. When neither applies, as with a record that has no oid yet, the held
	 * value, possibly null, is returned.
	 */
	public StaffDailyTimestampDTO getLastStaffDailyTimestampDTO() throws Exception {
		// A dirty keyed reference wins over the search by availability, so at most one lookup runs
		// per call.
		if ( ( this.lastStaffDailyTimestampDTO != null ) && ( this.lastStaffDailyTimestampDTO.getOid() != null ) && ( this.lastStaffDailyTimestampDTO.isDirtyData() )) {
			this.lastStaffDailyTimestampDTO = StaffDailyTimestampManager.getInstance().findByOid(this.lastStaffDailyTimestampDTO.getOid());
		} else if ( this.getOid() != null ) {
			// The result, possibly null, overwrites the field, so a timestamp set by hand does not
			// survive this branch.
			this.lastStaffDailyTimestampDTO = StaffDailyTimestampManager.getInstance().findTimestampByAvailability(this);
		}
		
		return this.lastStaffDailyTimestampDTO;
	}
	/**
	 * Unlike the other key getters, this one goes through the loading getter, so it may query
	 * StaffDailyTimestampManager and it declares Exception.
	 */
	public Long getLastStaffDailyTimestampOid() throws Exception {
		// Reading the field after the call is valid because the getter has just stored its result
		// there.
		return ((this.getLastStaffDailyTimestampDTO() != null) ? this.lastStaffDailyTimestampDTO.getOid() : null);
	}
	/**
	 * Leave staff approver, reloaded through StaffManager.
	 */
	public StaffDTO getLeaveApprovedByStaffDTO() throws Exception {
		if ( ( this.leaveApprovedByStaffDTO != null ) && ( this.leaveApprovedByStaffDTO.getOid() != null ) && ( this.leaveApprovedByStaffDTO.isDirtyData() )) this.leaveApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.leaveApprovedByStaffDTO.getOid());
		return this.leaveApprovedByStaffDTO;
	}
	public Long getLeaveApprovedByStaffOid() {
		return ((this.leaveApprovedByStaffDTO != null) ? this.leaveApprovedByStaffDTO.getOid() : null);
	}
	/**
	 * Plain read; the value never comes from JSON because the field is not annotated.
	 */
	public String getName() {
		return this.name;
	}
	/**
	 * Never returns zero for a value stored through setNoBreakMin, since that setter turns zero
	 * into null.
	 */
	public Integer getNoBreakMin() {
		return this.noBreakMin;
	}
	public Integer getNoBreakStepTwoMin() {
		return this.noBreakStepTwoMin;
	}
	public String getNote() {
		return this.note;
	}
	/**
	 * Outer extra-time approver, resolved through UserService.
	 */
	public UserDTO getOuterExtratimeApprovedByUserDTO() throws Exception {
		if ( ( this.outerExtratimeApprovedByUserDTO != null ) && ( this.outerExtratimeApprovedByUserDTO.getOid() != null ) && ( this.outerExtratimeApprovedByUserDTO.isDirtyData() )) this.outerExtratimeApprovedByUserDTO = UserService.getInstance().findByOid(this.outerExtratimeApprovedByUserDTO.getOid());
		return this.outerExtratimeApprovedByUserDTO;
	}
	public Long getOuterExtratimeApprovedByUserOid() {
		return ((this.outerExtratimeApprovedByUserDTO != null) ? this.outerExtratimeApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Outer extra-time worktime, loaded through WorktimeManager; its offsets are held in the
	 * neighbouring fields.
	 */
	public WorktimeDTO getOuterExtratimeDTO() throws Exception {
		if ( ( this.outerExtratimeDTO != null ) && ( this.outerExtratimeDTO.getOid() != null ) && ( this.outerExtratimeDTO.isDirtyData() )) this.outerExtratimeDTO = WorktimeManager.getInstance().findByOid(this.outerExtratimeDTO.getOid());
		return this.outerExtratimeDTO;
	}
	public Integer getOuterExtratimeEndOffsetMin() {
		return this.outerExtratimeEndOffsetMin;
	}
	public Long getOuterExtratimeOid() {
		return ((this.outerExtratimeDTO != null) ? this.outerExtratimeDTO.getOid() : null);
	}
	public Integer getOuterExtratimeStartOffsetMin() {
		return this.outerExtratimeStartOffsetMin;
	}
	public UserDTO getOuterExtratimeStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.outerExtratimeStepTwoApprovedByUserDTO != null ) && ( this.outerExtratimeStepTwoApprovedByUserDTO.getOid() != null ) && ( this.outerExtratimeStepTwoApprovedByUserDTO.isDirtyData() )) this.outerExtratimeStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.outerExtratimeStepTwoApprovedByUserDTO.getOid());
		return this.outerExtratimeStepTwoApprovedByUserDTO;
	}
	public Long getOuterExtratimeStepTwoApprovedByUserOid() {
		return ((this.outerExtratimeStepTwoApprovedByUserDTO != null) ? this.outerExtratimeStepTwoApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Step-two outer extra time, loaded through WorktimeManager into its own field.
	 */
	public WorktimeDTO getOuterExtratimeStepTwoDTO() throws Exception {
		if ( ( this.outerExtratimeStepTwoDTO != null ) && ( this.outerExtratimeStepTwoDTO.getOid() != null ) && ( this.outerExtratimeStepTwoDTO.isDirtyData() )) this.outerExtratimeStepTwoDTO = WorktimeManager.getInstance().findByOid(this.outerExtratimeStepTwoDTO.getOid());
		return this.outerExtratimeStepTwoDTO;
	}
	public Integer getOuterExtratimeStepTwoEndOffsetMin() {
		return this.outerExtratimeStepTwoEndOffsetMin;
	}
	public Long getOuterExtratimeStepTwoOid() {
		return ((this.outerExtratimeStepTwoDTO != null) ? this.outerExtratimeStepTwoDTO.getOid() : null);
	}
	public Integer getOuterExtratimeStepTwoStartOffsetMin() {
		return this.outerExtratimeStepTwoStartOffsetMin;
	}
	public Date getOuterExtratimeStepTwoUpdateTs() {
		return this.outerExtratimeStepTwoUpdateTs;
	}
	public Date getOuterExtratimeUpdateTs() {
		return this.outerExtratimeUpdateTs;
	}
	/**
	 * Payroll session, loaded through PayrollSessionManager.
	 */
	public PayrollSessionDTO getPayrollSessionDTO() throws Exception {
		if ( ( this.payrollSessionDTO != null ) && ( this.payrollSessionDTO.getOid() != null ) && ( this.payrollSessionDTO.isDirtyData() )) this.payrollSessionDTO = PayrollSessionManager.getInstance().findByOid(this.payrollSessionDTO.getOid());
		return this.payrollSessionDTO;
	}
	public Long getPayrollSessionOid() {
		return ((this.payrollSessionDTO != null) ? this.payrollSessionDTO.getOid() : null);
	}
	/**
	 * Planned absence, loaded through PlannedAbsenceManager.
	 */
	public PlannedAbsenceDTO getPlannedAbsenceDTO() throws Exception {
		if ( ( this.plannedAbsenceDTO != null ) && ( this.plannedAbsenceDTO.getOid() != null ) && ( this.plannedAbsenceDTO.isDirtyData() )) this.plannedAbsenceDTO = PlannedAbsenceManager.getInstance().findByOid(this.plannedAbsenceDTO.getOid());
		return this.plannedAbsenceDTO;
	}
	public Long getPlannedAbsenceOid() {
		return ((this.plannedAbsenceDTO != null) ? this.plannedAbsenceDTO.getOid() : null);
	}
	/**
	 * Returns the reference date as held, including any time of day it carries.
	 */
	public Date getRefDate() {
		return this.refDate;
	}
	/**
	 * Roster instance staff approver, reloaded through StaffManager.
	 */
	public StaffDTO getRosterShiftInstanceApprovedByStaffDTO() throws Exception {
		if ( ( this.rosterShiftInstanceApprovedByStaffDTO != null ) && ( this.rosterShiftInstanceApprovedByStaffDTO.getOid() != null ) && ( this.rosterShiftInstanceApprovedByStaffDTO.isDirtyData() )) this.rosterShiftInstanceApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.rosterShiftInstanceApprovedByStaffDTO.getOid());
		return this.rosterShiftInstanceApprovedByStaffDTO;
	}
	public Long getRosterShiftInstanceApprovedByStaffOid() {
		return ((this.rosterShiftInstanceApprovedByStaffDTO != null) ? this.rosterShiftInstanceApprovedByStaffDTO.getOid() : null);
	}
	public UserDTO getRosterShiftInstanceApprovedByUserDTO() throws Exception {
		if ( ( this.rosterShiftInstanceApprovedByUserDTO != null ) && ( this.rosterShiftInstanceApprovedByUserDTO.getOid() != null ) && ( this.rosterShiftInstanceApprovedByUserDTO.isDirtyData() )) this.rosterShiftInstanceApprovedByUserDTO = UserService.getInstance().findByOid(this.rosterShiftInstanceApprovedByUserDTO.getOid());
		return this.rosterShiftInstanceApprovedByUserDTO;
	}
	public Long getRosterShiftInstanceApprovedByUserOid() {
		return ((this.rosterShiftInstanceApprovedByUserDTO != null) ? this.rosterShiftInstanceApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Loads the roster instance through ShiftInstanceManager; getBestShiftInstance calls it first,
	 * so a dirty roster reference is reloaded even when the varied instance ends up chosen.
	 */
	public ShiftInstanceDTO getRosterShiftInstanceDTO() throws Exception {
		if ( ( this.rosterShiftInstanceDTO != null ) && ( this.rosterShiftInstanceDTO.getOid() != null ) && ( this.rosterShiftInstanceDTO.isDirtyData() )) this.rosterShiftInstanceDTO = ShiftInstanceManager.getInstance().findByOid(this.rosterShiftInstanceDTO.getOid());
		return this.rosterShiftInstanceDTO;
	}
	public Long getRosterShiftInstanceOid() {
		return ((this.rosterShiftInstanceDTO != null) ? this.rosterShiftInstanceDTO.getOid() : null);
	}
	public Date getRosterShiftInstanceUpdateTs() {
		return this.rosterShiftInstanceUpdateTs;
	}
	/**
	 * Skill staff approver, reloaded through StaffManager.
	 */
	public StaffDTO getSkillApprovedByStaffDTO() throws Exception {
		if ( ( this.skillApprovedByStaffDTO != null ) && ( this.skillApprovedByStaffDTO.getOid() != null ) && ( this.skillApprovedByStaffDTO.isDirtyData() )) this.skillApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.skillApprovedByStaffDTO.getOid());
		return this.skillApprovedByStaffDTO;
	}
	public Long getSkillApprovedByStaffOid() {
		return ((this.skillApprovedByStaffDTO != null) ? this.skillApprovedByStaffDTO.getOid() : null);
	}
	public UserDTO getSkillApprovedByUserDTO() throws Exception {
		if ( ( this.skillApprovedByUserDTO != null ) && ( this.skillApprovedByUserDTO.getOid() != null ) && ( this.skillApprovedByUserDTO.isDirtyData() )) this.skillApprovedByUserDTO = UserService.getInstance().findByOid(this.skillApprovedByUserDTO.getOid());
		return this.skillApprovedByUserDTO;
	}
	public Long getSkillApprovedByUserOid() {
		return ((this.skillApprovedByUserDTO != null) ? this.skillApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Skill record, loaded through SkillManager.
	 */
	public SkillDTO getSkillDTO() throws Exception {
		if ( ( this.skillDTO != null ) && ( this.skillDTO.getOid() != null ) && ( this.skillDTO.isDirtyData() )) this.skillDTO = SkillManager.getInstance().findByOid(this.skillDTO.getOid());
		return this.skillDTO;
	}
	public Long getSkillOid() {
		return ((this.skillDTO != null) ? this.skillDTO.getOid() : null);
	}
	public StaffDTO getSkillStepTwoApprovedByStaffDTO() throws Exception {
		if ( ( this.skillStepTwoApprovedByStaffDTO != null ) && ( this.skillStepTwoApprovedByStaffDTO.getOid() != null ) && ( this.skillStepTwoApprovedByStaffDTO.isDirtyData() )) this.skillStepTwoApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.skillStepTwoApprovedByStaffDTO.getOid());
		return this.skillStepTwoApprovedByStaffDTO;
	}
	public Long getSkillStepTwoApprovedByStaffOid() {
		return ((this.skillStepTwoApprovedByStaffDTO != null) ? this.skillStepTwoApprovedByStaffDTO.getOid() : null);
	}
	public UserDTO getSkillStepTwoApprovedByUserDTO() throws Exception {
		if ( ( this.skillStepTwoApprovedByUserDTO != null ) && ( this.skillStepTwoApprovedByUserDTO.getOid() != null ) && ( this.skillStepTwoApprovedByUserDTO.isDirtyData() )) this.skillStepTwoApprovedByUserDTO = UserService.getInstance().findByOid(this.skillStepTwoApprovedByUserDTO.getOid());
		return this.skillStepTwoApprovedByUserDTO;
	}
	public Long getSkillStepTwoApprovedByUserOid() {
		return ((this.skillStepTwoApprovedByUserDTO != null) ? this.skillStepTwoApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Step-two skill, loaded through SkillManager into its own field.
	 */
	public SkillDTO getSkillStepTwoDTO() throws Exception {
		if ( ( this.skillStepTwoDTO != null ) && ( this.skillStepTwoDTO.getOid() != null ) && ( this.skillStepTwoDTO.isDirtyData() )) this.skillStepTwoDTO = SkillManager.getInstance().findByOid(this.skillStepTwoDTO.getOid());
		return this.skillStepTwoDTO;
	}
	public Long getSkillStepTwoOid() {
		return ((this.skillStepTwoDTO != null) ? this.skillStepTwoDTO.getOid() : null);
	}
	public Date getSkillStepTwoUpdateTs() {
		return this.skillStepTwoUpdateTs;
	}
	public Date getSkillUpdateTs() {
		return this.skillUpdateTs;
	}
	/**
	 * Staff record, loaded through StaffManager.
	 */
	public StaffDTO getStaffDTO() throws Exception {
		if ( ( this.staffDTO != null ) && ( this.staffDTO.getOid() != null ) && ( this.staffDTO.isDirtyData() )) this.staffDTO = StaffManager.getInstance().findByOid(this.staffDTO.getOid());
		return this.staffDTO;
	}
	/**
	 * Returns the held list itself, so changes the caller makes show up in this object; it is
	 * never loaded on demand.
	 */
	public List<StaffDailyTimestampDTO> getStaffDailyTimestampDTOList() {
		return staffDailyTimestampDTOList;
	}
	/**
	 * Key of the staff record, read without a lookup.
	 */
	public Long getStaffOid() {
		return ((this.staffDTO != null) ? this.staffDTO.getOid() : null);
	}
	/**
	 * Work rule, loaded through StaffWorkRuleManager.
	 */
	public StaffWorkRuleDTO getStaffWorkRuleDTO() throws Exception {
		if ( ( this.staffWorkRuleDTO != null ) && ( this.staffWorkRuleDTO.getOid() != null ) && ( this.staffWorkRuleDTO.isDirtyData() )) this.staffWorkRuleDTO = StaffWorkRuleManager.getInstance().findByOid(this.staffWorkRuleDTO.getOid());
		return this.staffWorkRuleDTO;
	}
	public Long getStaffWorkRuleOid() {
		return ((this.staffWorkRuleDTO != null) ? this.staffWorkRuleDTO.getOid() : null);
	}
	public String getSurname() {
		return this.surname;
	}
	public Integer getTripTimeMin() {
		return this.tripTimeMin;
	}
	/**
	 * User record, loaded through UserService.
	 */
	public UserDTO getUserDTO() throws Exception {
		if ( ( this.userDTO != null ) && ( this.userDTO.getOid() != null ) && ( this.userDTO.isDirtyData() )) this.userDTO = UserService.getInstance().findByOid(this.userDTO.getOid());
		return this.userDTO;
	}
	public Long getUserOid() {
		return ((this.userDTO != null) ? this.userDTO.getOid() : null);
	}
	/**
	 * Varied instance staff approver, reloaded through StaffManager.
	 */
	public StaffDTO getVariatedShiftInstanceApprovedByStaffDTO() throws Exception {
		if ( ( this.variatedShiftInstanceApprovedByStaffDTO != null ) && ( this.variatedShiftInstanceApprovedByStaffDTO.getOid() != null ) && ( this.variatedShiftInstanceApprovedByStaffDTO.isDirtyData() )) this.variatedShiftInstanceApprovedByStaffDTO = StaffManager.getInstance().findByOid(this.variatedShiftInstanceApprovedByStaffDTO.getOid());
		return this.variatedShiftInstanceApprovedByStaffDTO;
	}
	public Long getVariatedShiftInstanceApprovedByStaffOid() {
		return ((this.variatedShiftInstanceApprovedByStaffDTO != null) ? this.variatedShiftInstanceApprovedByStaffDTO.getOid() : null);
	}
	public UserDTO getVariatedShiftInstanceApprovedByUserDTO() throws Exception {
		if ( ( this.variatedShiftInstanceApprovedByUserDTO != null ) && ( this.variatedShiftInstanceApprovedByUserDTO.getOid() != null ) && ( this.variatedShiftInstanceApprovedByUserDTO.isDirtyData() )) this.variatedShiftInstanceApprovedByUserDTO = UserService.getInstance().findByOid(this.variatedShiftInstanceApprovedByUserDTO.getOid());
		return this.variatedShiftInstanceApprovedByUserDTO;
	}
	public Long getVariatedShiftInstanceApprovedByUserOid() {
		return ((this.variatedShiftInstanceApprovedByUserDTO != null) ? this.variatedShiftInstanceApprovedByUserDTO.getOid() : null);
	}
	/**
	 * Loads the varied instance through ShiftInstanceManager; getBestShiftInstance reads it after
	 * the roster one and prefers it when keyed.
	 */
	public ShiftInstanceDTO getVariatedShiftInstanceDTO() throws Exception {
		if ( ( this.variatedShiftInstanceDTO != null ) && ( this.variatedShiftInstanceDTO.getOid() != null ) && ( this.variatedShiftInstanceDTO.isDirtyData() )) this.variatedShiftInstanceDTO = ShiftInstanceManager.getInstance().findByOid(this.variatedShiftInstanceDTO.getOid());
		return this.variatedShiftInstanceDTO;
	}
	public Long getVariatedShiftInstanceOid() {
		return ((this.variatedShiftInstanceDTO != null) ? this.variatedShiftInstanceDTO.getOid() : null);
	}
	public Date getVariatedShiftInstanceUpdateTs() {
		return this.variatedShiftInstanceUpdateTs;
	}
	/**
	 * Reports a change of certified: true only when certified is now TRUE and the value before the
	 * last setCertified call was not TRUE. Null then true gives true; false then true gives true;
	 * true then true gives false; a null current value gives false.
	 */
	public boolean isCertifyEventUp() {
		// A null certified counts as not certified, so the check never unboxes null.
		boolean certifyEventUp = ((this.certified != null) && (this.certified));
		
		// Clears the event when the previous value was already TRUE, so setting true twice does
		// not report a new certification.
		if ( (this.certifiedBackupValue != null) && (this.certifiedBackupValue) ) certifyEventUp = false;
		return certifyEventUp;
	}
	/**
	 * Mirror of the certify check: true only when certified is now FALSE and the previous value
	 * was not FALSE. True then false gives true; null then false gives true; false then false
	 * gives false; a null current value gives false.
	 */
	public boolean isUncertifyEventUp() {
		boolean uncertifyEventUp = ((this.certified != null) && (!this.certified));
		
		// Clears the event when certified was already FALSE before the last setter call.
		if ( (this.certifiedBackupValue != null) && (!this.certifiedBackupValue) ) uncertifyEventUp = false;
		return uncertifyEventUp;
	}
	/**
	 * Stores the given object itself; no lookup happens until the getter runs, and the caller
	 * keeps sharing the same object.
	 */
	public void setAbsenceApprovedByStaffDTO(StaffDTO absenceApprovedByStaffDTO) {
		this.absenceApprovedByStaffDTO = absenceApprovedByStaffDTO;
	}
	/**
	 * Sets only the key of the approver. With no object held, a new empty StaffDTO is created to
	 * carry it; otherwise the key of the held object changes and its other fields stay as they
	 * were, visible to anyone else holding that object. Whether the getter then reloads depends on
	 * that object's dirty flag. Every other set...Oid method follows this pattern.
	 */
	public void setAbsenceApprovedByStaffOid(Long oid) {
		// Creating the shell lets a record be linked by key alone, without loading the referenced
		// staff.
		if (this.absenceApprovedByStaffDTO == null ) this.absenceApprovedByStaffDTO = new StaffDTO();
		// Passing null leaves a non-null shell with a null key, which the getter returns unchanged
		// and getAbsenceApprovedByStaffOid reports as null.
		this.absenceApprovedByStaffDTO.setOid(oid);
	}
	public void setAbsenceApprovedByUserDTO(UserDTO absenceApprovedByUserDTO) {
		this.absenceApprovedByUserDTO = absenceApprovedByUserDTO;
	}
	/**
	 * Same key-only pattern, with a new UserDTO as the shell when none is held.
	 */
	public void setAbsenceApprovedByUserOid(Long oid) {
		if (this.absenceApprovedByUserDTO == null ) this.absenceApprovedByUserDTO = new UserDTO();
		this.absenceApprovedByUserDTO.setOid(oid);
	}
	public void setAbsenceDTO(AbsenceDTO absenceDTO) {
		this.absenceDTO = absenceDTO;
	}
	/**
	 * Links an absence by key; a new AbsenceDTO is created when none is held.
	 */
	public void setAbsenceOid(Long oid) {
		if (this.absenceDTO == null ) this.absenceDTO = new AbsenceDTO();
		this.absenceDTO.setOid(oid);
	}
	public void setAbsenceProtocolId(String absenceProtocolId) {
		this.absenceProtocolId = absenceProtocolId;
	}
	public void setAbsenceUpdateTs(Date absenceUpdateTs) {
		this.absenceUpdateTs = absenceUpdateTs;
	}
	/**
	 * Records the previous flag before storing the new one, which is what the event checks
	 * compare. Only the last call counts: setting true, then true again, leaves the previous value
	 * true and clears the certify event.
	 */
	public void setCertified(Boolean certified) {
		// This line must run before the assignment below; swapped, the previous value would equal
		// the new one and both event checks would always be false.
		this.certifiedBackupValue = this.certified;
		this.certified = certified;
	}
	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}
	public void setEnterExtratimeApprovedByUserDTO(UserDTO enterExtratimeApprovedByUserDTO) {
		this.enterExtratimeApprovedByUserDTO = enterExtratimeApprovedByUserDTO;
	}
	/**
	 * Links the entry extra-time approver by key, creating a UserDTO shell when needed.
	 */
	public void setEnterExtratimeApprovedByUserOid(Long oid) {
		if (this.enterExtratimeApprovedByUserDTO == null ) this.enterExtratimeApprovedByUserDTO = new UserDTO();
		this.enterExtratimeApprovedByUserDTO.setOid(oid);
	}
	public void setEnterExtratimeDTO(WorktimeDTO enterExtratimeDTO) {
		this.enterExtratimeDTO = enterExtratimeDTO;
	}
	/**
	 * Stores minutes as given, including zero or negative values; unlike setNoBreakMin there is no
	 * zero-to-null rule.
	 */
	public void setEnterExtratimeMin(Integer enterExtratimeMin) {
		this.enterExtratimeMin = enterExtratimeMin;
	}
	/**
	 * Links the entry extra-time worktime by key, creating a WorktimeDTO shell when needed.
	 */
	public void setEnterExtratimeOid(Long oid) {
		if (this.enterExtratimeDTO == null ) this.enterExtratimeDTO = new WorktimeDTO();
		this.enterExtratimeDTO.setOid(oid);
	}
	public void setEnterExtratimeStepTwoApprovedByUserDTO(UserDTO enterExtratimeStepTwoApprovedByUserDTO) {
		this.enterExtratimeStepTwoApprovedByUserDTO = enterExtratimeStepTwoApprovedByUserDTO;
	}
	public void setEnterExtratimeStepTwoApprovedByUserOid(Long oid) {
		if (this.enterExtratimeStepTwoApprovedByUserDTO == null ) this.enterExtratimeStepTwoApprovedByUserDTO = new UserDTO();
		this.enterExtratimeStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setEnterExtratimeStepTwoDTO(WorktimeDTO enterExtratimeStepTwoDTO) {
		this.enterExtratimeStepTwoDTO = enterExtratimeStepTwoDTO;
	}
	public void setEnterExtratimeStepTwoMin(Integer enterExtratimeStepTwoMin) {
		this.enterExtratimeStepTwoMin = enterExtratimeStepTwoMin;
	}
	/**
	 * Step-two key setter; it touches only the step-two worktime, never the first-step one.
	 */
	public void setEnterExtratimeStepTwoOid(Long oid) {
		if (this.enterExtratimeStepTwoDTO == null ) this.enterExtratimeStepTwoDTO = new WorktimeDTO();
		this.enterExtratimeStepTwoDTO.setOid(oid);
	}
	public void setEnterExtratimeStepTwoUpdateTs(Date enterExtratimeStepTwoUpdateTs) {
		this.enterExtratimeStepTwoUpdateTs = enterExtratimeStepTwoUpdateTs;
	}
	public void setEnterExtratimeUpdateTs(Date enterExtratimeUpdateTs) {
		this.enterExtratimeUpdateTs = enterExtratimeUpdateTs;
	}
	public void setEnterLeaveApprovedByUserDTO(UserDTO enterLeaveApprovedByUserDTO) {
		this.enterLeaveApprovedByUserDTO = enterLeaveApprovedByUserDTO;
	}
	public void setEnterLeaveApprovedByUserOid(Long oid) {
		if (this.enterLeaveApprovedByUserDTO == null ) this.enterLeaveApprovedByUserDTO = new UserDTO();
		this.enterLeaveApprovedByUserDTO.setOid(oid);
	}
	public void setEnterLeaveDTO(LeaveDTO enterLeaveDTO) {
		this.enterLeaveDTO = enterLeaveDTO;
	}
	/**
	 * Stores entry leave minutes as given, with no range check.
	 */
	public void setEnterLeaveMin(Integer enterLeaveMin) {
		this.enterLeaveMin = enterLeaveMin;
	}
	/**
	 * Links the entry leave by key, creating a LeaveDTO shell when needed.
	 */
	public void setEnterLeaveOid(Long oid) {
		if (this.enterLeaveDTO == null ) this.enterLeaveDTO = new LeaveDTO();
		this.enterLeaveDTO.setOid(oid);
	}
	public void setEnterLeaveStepTwoApprovedByUserDTO(UserDTO enterLeaveStepTwoApprovedByUserDTO) {
		this.enterLeaveStepTwoApprovedByUserDTO = enterLeaveStepTwoApprovedByUserDTO;
	}
	public void setEnterLeaveStepTwoApprovedByUserOid(Long oid) {
		if (this.enterLeaveStepTwoApprovedByUserDTO == null ) this.enterLeaveStepTwoApprovedByUserDTO = new UserDTO();
		this.enterLeaveStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setEnterLeaveStepTwoDTO(LeaveDTO enterLeaveStepTwoDTO) {
		this.enterLeaveStepTwoDTO = enterLeaveStepTwoDTO;
	}
	public void setEnterLeaveStepTwoMin(Integer enterLeaveStepTwoMin) {
		this.enterLeaveStepTwoMin = enterLeaveStepTwoMin;
	}
	public void setEnterLeaveStepTwoOid(Long oid) {
		if (this.enterLeaveStepTwoDTO == null ) this.enterLeaveStepTwoDTO = new LeaveDTO();
		this.enterLeaveStepTwoDTO.setOid(oid);
	}
	public void setEnterLeaveStepTwoUpdateTs(Date enterLeaveStepTwoUpdateTs) {
		this.enterLeaveStepTwoUpdateTs = enterLeaveStepTwoUpdateTs;
	}
	public void setEnterLeaveUpdateTs(Date enterLeaveUpdateTs) {
		this.enterLeaveUpdateTs = enterLeaveUpdateTs;
	}
	public void setExitExtratimeApprovedByUserDTO(UserDTO exitExtratimeApprovedByUserDTO) {
		this.exitExtratimeApprovedByUserDTO = exitExtratimeApprovedByUserDTO;
	}
	public void setExitExtratimeApprovedByUserOid(Long oid) {
		if (this.exitExtratimeApprovedByUserDTO == null ) this.exitExtratimeApprovedByUserDTO = new UserDTO();
		this.exitExtratimeApprovedByUserDTO.setOid(oid);
	}
	public void setExitExtratimeDTO(WorktimeDTO exitExtratimeDTO) {
		this.exitExtratimeDTO = exitExtratimeDTO;
	}
	public void setExitExtratimeMin(Integer exitExtratimeMin) {
		this.exitExtratimeMin = exitExtratimeMin;
	}
	/**
	 * Links the exit extra-time worktime by key, creating a WorktimeDTO shell when needed.
	 */
	public void setExitExtratimeOid(Long oid) {
		if (this.exitExtratimeDTO == null ) this.exitExtratimeDTO = new WorktimeDTO();
		this.exitExtratimeDTO.setOid(oid);
	}
	public void setExitExtratimeStepTwoApprovedByUserDTO(UserDTO exitExtratimeStepTwoApprovedByUserDTO) {
		this.exitExtratimeStepTwoApprovedByUserDTO = exitExtratimeStepTwoApprovedByUserDTO;
	}
	public void setExitExtratimeStepTwoApprovedByUserOid(Long oid) {
		if (this.exitExtratimeStepTwoApprovedByUserDTO == null ) this.exitExtratimeStepTwoApprovedByUserDTO = new UserDTO();
		this.exitExtratimeStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setExitExtratimeStepTwoDTO(WorktimeDTO exitExtratimeStepTwoDTO) {
		this.exitExtratimeStepTwoDTO = exitExtratimeStepTwoDTO;
	}
	public void setExitExtratimeStepTwoMin(Integer exitExtratimeStepTwoMin) {
		this.exitExtratimeStepTwoMin = exitExtratimeStepTwoMin;
	}
	public void setExitExtratimeStepTwoOid(Long oid) {
		if (this.exitExtratimeStepTwoDTO == null ) this.exitExtratimeStepTwoDTO = new WorktimeDTO();
		this.exitExtratimeStepTwoDTO.setOid(oid);
	}
	public void setExitExtratimeStepTwoUpdateTs(Date exitExtratimeStepTwoUpdateTs) {
		this.exitExtratimeStepTwoUpdateTs = exitExtratimeStepTwoUpdateTs;
	}
	public void setExitExtratimeUpdateTs(Date exitExtratimeUpdateTs) {
		this.exitExtratimeUpdateTs = exitExtratimeUpdateTs;
	}
	public void setExitLeaveApprovedByUserDTO(UserDTO exitLeaveApprovedByUserDTO) {
		this.exitLeaveApprovedByUserDTO = exitLeaveApprovedByUserDTO;
	}
	public void setExitLeaveApprovedByUserOid(Long oid) {
		if (this.exitLeaveApprovedByUserDTO == null ) this.exitLeaveApprovedByUserDTO = new UserDTO();
		this.exitLeaveApprovedByUserDTO.setOid(oid);
	}
	public void setExitLeaveDTO(LeaveDTO exitLeaveDTO) {
		this.exitLeaveDTO = exitLeaveDTO;
	}
	public void setExitLeaveMin(Integer exitLeaveMin) {
		this.exitLeaveMin = exitLeaveMin;
	}
	/**
	 * Links the exit leave by key, creating a LeaveDTO shell when needed.
	 */
	public void setExitLeaveOid(Long oid) {
		if (this.exitLeaveDTO == null ) this.exitLeaveDTO = new LeaveDTO();
		this.exitLeaveDTO.setOid(oid);
	}
	public void setExitLeaveStepTwoApprovedByUserDTO(UserDTO exitLeaveStepTwoApprovedByUserDTO) {
		this.exitLeaveStepTwoApprovedByUserDTO = exitLeaveStepTwoApprovedByUserDTO;
	}
	public void setExitLeaveStepTwoApprovedByUserOid(Long oid) {
		if (this.exitLeaveStepTwoApprovedByUserDTO == null ) this.exitLeaveStepTwoApprovedByUserDTO = new UserDTO();
		this.exitLeaveStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setExitLeaveStepTwoDTO(LeaveDTO exitLeaveStepTwoDTO) {
		this.exitLeaveStepTwoDTO = exitLeaveStepTwoDTO;
	}
	public void setExitLeaveStepTwoMin(Integer exitLeaveStepTwoMin) {
		this.exitLeaveStepTwoMin = exitLeaveStepTwoMin;
	}
	public void setExitLeaveStepTwoOid(Long oid) {
		if (this.exitLeaveStepTwoDTO == null ) this.exitLeaveStepTwoDTO = new LeaveDTO();
		this.exitLeaveStepTwoDTO.setOid(oid);
	}
	public void setExitLeaveStepTwoUpdateTs(Date exitLeaveStepTwoUpdateTs) {
		this.exitLeaveStepTwoUpdateTs = exitLeaveStepTwoUpdateTs;
	}
	public void setExitLeaveUpdateTs(Date exitLeaveUpdateTs) {
		this.exitLeaveUpdateTs = exitLeaveUpdateTs;
	}
	public void setExtratimeApprovedByStaffDTO(StaffDTO extratimeApprovedByStaffDTO) {
		this.extratimeApprovedByStaffDTO = extratimeApprovedByStaffDTO;
	}
	/**
	 * Links the extra-time staff approver by key, creating a StaffDTO shell when needed.
	 */
	public void setExtratimeApprovedByStaffOid(Long oid) {
		if (this.extratimeApprovedByStaffDTO == null ) this.extratimeApprovedByStaffDTO = new StaffDTO();
		this.extratimeApprovedByStaffDTO.setOid(oid);
	}
	public void setForceManual(Boolean forceManual) {
		this.forceManual = forceManual;
	}
	public void setInnerLeaveApprovedByUserDTO(UserDTO innerLeaveApprovedByUserDTO) {
		this.innerLeaveApprovedByUserDTO = innerLeaveApprovedByUserDTO;
	}
	public void setInnerLeaveApprovedByUserOid(Long oid) {
		if (this.innerLeaveApprovedByUserDTO == null ) this.innerLeaveApprovedByUserDTO = new UserDTO();
		this.innerLeaveApprovedByUserDTO.setOid(oid);
	}
	public void setInnerLeaveDTO(LeaveDTO innerLeaveDTO) {
		this.innerLeaveDTO = innerLeaveDTO;
	}
	/**
	 * Stores the inner leave end offset as given; pairing it with a start offset is left to the
	 * caller.
	 */
	public void setInnerLeaveEndOffsetMin(Integer innerLeaveEndOffsetMin) {
		this.innerLeaveEndOffsetMin = innerLeaveEndOffsetMin;
	}
	/**
	 * Links the inner leave by key, creating a LeaveDTO shell when needed.
	 */
	public void setInnerLeaveOid(Long oid) {
		if (this.innerLeaveDTO == null ) this.innerLeaveDTO = new LeaveDTO();
		this.innerLeaveDTO.setOid(oid);
	}
	public void setInnerLeaveStartOffsetMin(Integer innerLeaveStartOffsetMin) {
		this.innerLeaveStartOffsetMin = innerLeaveStartOffsetMin;
	}
	public void setInnerLeaveStepTwoApprovedByUserDTO(UserDTO innerLeaveStepTwoApprovedByUserDTO) {
		this.innerLeaveStepTwoApprovedByUserDTO = innerLeaveStepTwoApprovedByUserDTO;
	}
	public void setInnerLeaveStepTwoApprovedByUserOid(Long oid) {
		if (this.innerLeaveStepTwoApprovedByUserDTO == null ) this.innerLeaveStepTwoApprovedByUserDTO = new UserDTO();
		this.innerLeaveStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setInnerLeaveStepTwoDTO(LeaveDTO innerLeaveStepTwoDTO) {
		this.innerLeaveStepTwoDTO = innerLeaveStepTwoDTO;
	}
	public void setInnerLeaveStepTwoEndOffsetMin(Integer innerLeaveStepTwoEndOffsetMin) {
		this.innerLeaveStepTwoEndOffsetMin = innerLeaveStepTwoEndOffsetMin;
	}
	public void setInnerLeaveStepTwoOid(Long oid) {
		if (this.innerLeaveStepTwoDTO == null ) this.innerLeaveStepTwoDTO = new LeaveDTO();
		this.innerLeaveStepTwoDTO.setOid(oid);
	}
	public void setInnerLeaveStepTwoStartOffsetMin(Integer innerLeaveStepTwoStartOffsetMin) {
		this.innerLeaveStepTwoStartOffsetMin = innerLeaveStepTwoStartOffsetMin;
	}
	public void setInnerLeaveStepTwoUpdateTs(Date innerLeaveStepTwoUpdateTs) {
		this.innerLeaveStepTwoUpdateTs = innerLeaveStepTwoUpdateTs;
	}
	public void setInnerLeaveUpdateTs(Date innerLeaveUpdateTs) {
		this.innerLeaveUpdateTs = innerLeaveUpdateTs;
	}
	public void setInternalShiftInstanceVariation(Boolean internalShiftInstanceVariation) {
		this.internalShiftInstanceVariation = internalShiftInstanceVariation;
	}
	/**
	 * The stored value lasts only until the next getter call on a record that has an oid, which
	 * then asks StaffDailyTimestampManager again.
	 */
	public void setLastStaffDailyTimestampDTO(StaffDailyTimestampDTO lastStaffDailyTimestampDTO) {
		this.lastStaffDailyTimestampDTO = lastStaffDailyTimestampDTO;
	}
	/**
	 * Creates a StaffDailyTimestampDTO shell when none is held; the getter reloads it by this key
	 * only if the shell reports dirty data, and otherwise may replace it with the result of the
	 * availability search.
	 */
	public void setLastStaffDailyTimestampOid(Long oid) {
		if (this.lastStaffDailyTimestampDTO == null ) this.lastStaffDailyTimestampDTO = new StaffDailyTimestampDTO();
		this.lastStaffDailyTimestampDTO.setOid(oid);
	}
	public void setLeaveApprovedByStaffDTO(StaffDTO leaveApprovedByStaffDTO) {
		this.leaveApprovedByStaffDTO = leaveApprovedByStaffDTO;
	}
	public void setLeaveApprovedByStaffOid(Long oid) {
		if (this.leaveApprovedByStaffDTO == null ) this.leaveApprovedByStaffDTO = new StaffDTO();
		this.leaveApprovedByStaffDTO.setOid(oid);
	}
	/**
	 * Sets a value that is not written to JSON.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Treats zero as no value: 0 is stored as null, while null, positive and negative values are
	 * stored unchanged. For example, setNoBreakMin(0) makes getNoBreakMin return null, and
	 * setNoBreakMin(15) makes it return 15.
	 */
	public void setNoBreakMin(Integer noBreakMin) {
		// The null test comes first because comparing a null Integer with 0 would unbox it and
		// throw NullPointerException.
		if ( (noBreakMin != null) && (noBreakMin == 0) ) this.noBreakMin = null;
		else this.noBreakMin = noBreakMin;
	}
	/**
	 * Same zero-to-null rule for the step-two value: setNoBreakStepTwoMin(0) leaves the field
	 * null.
	 */
	public void setNoBreakStepTwoMin(Integer noBreakStepTwoMin) {
		if ( (noBreakStepTwoMin != null) && (noBreakStepTwoMin == 0) ) this.noBreakStepTwoMin = null;
		else this.noBreakStepTwoMin = noBreakStepTwoMin;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setOuterExtratimeApprovedByUserDTO(UserDTO outerExtratimeApprovedByUserDTO) {
		this.outerExtratimeApprovedByUserDTO = outerExtratimeApprovedByUserDTO;
	}
	public void setOuterExtratimeApprovedByUserOid(Long oid) {
		if (this.outerExtratimeApprovedByUserDTO == null ) this.outerExtratimeApprovedByUserDTO = new UserDTO();
		this.outerExtratimeApprovedByUserDTO.setOid(oid);
	}
	public void setOuterExtratimeDTO(WorktimeDTO outerExtratimeDTO) {
		this.outerExtratimeDTO = outerExtratimeDTO;
	}
	/**
	 * Stores the outer extra-time end offset as given.
	 */
	public void setOuterExtratimeEndOffsetMin(Integer outerExtratimeEndOffsetMin) {
		this.outerExtratimeEndOffsetMin = outerExtratimeEndOffsetMin;
	}
	/**
	 * Links the outer extra-time worktime by key, creating a WorktimeDTO shell when needed.
	 */
	public void setOuterExtratimeOid(Long oid) {
		if (this.outerExtratimeDTO == null ) this.outerExtratimeDTO = new WorktimeDTO();
		this.outerExtratimeDTO.setOid(oid);
	}
	public void setOuterExtratimeStartOffsetMin(Integer outerExtratimeStartOffsetMin) {
		this.outerExtratimeStartOffsetMin = outerExtratimeStartOffsetMin;
	}
	public void setOuterExtratimeStepTwoApprovedByUserDTO(UserDTO outerExtratimeStepTwoApprovedByUserDTO) {
		this.outerExtratimeStepTwoApprovedByUserDTO = outerExtratimeStepTwoApprovedByUserDTO;
	}
	public void setOuterExtratimeStepTwoApprovedByUserOid(Long oid) {
		if (this.outerExtratimeStepTwoApprovedByUserDTO == null ) this.outerExtratimeStepTwoApprovedByUserDTO = new UserDTO();
		this.outerExtratimeStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setOuterExtratimeStepTwoDTO(WorktimeDTO outerExtratimeStepTwoDTO) {
		this.outerExtratimeStepTwoDTO = outerExtratimeStepTwoDTO;
	}
	public void setOuterExtratimeStepTwoEndOffsetMin(Integer outerExtratimeStepTwoEndOffsetMin) {
		this.outerExtratimeStepTwoEndOffsetMin = outerExtratimeStepTwoEndOffsetMin;
	}
	public void setOuterExtratimeStepTwoOid(Long oid) {
		if (this.outerExtratimeStepTwoDTO == null ) this.outerExtratimeStepTwoDTO = new WorktimeDTO();
		this.outerExtratimeStepTwoDTO.setOid(oid);
	}
	public void setOuterExtratimeStepTwoStartOffsetMin(Integer outerExtratimeStepTwoStartOffsetMin) {
		this.outerExtratimeStepTwoStartOffsetMin = outerExtratimeStepTwoStartOffsetMin;
	}
	public void setOuterExtratimeStepTwoUpdateTs(Date outerExtratimeStepTwoUpdateTs) {
		this.outerExtratimeStepTwoUpdateTs = outerExtratimeStepTwoUpdateTs;
	}
	public void setOuterExtratimeUpdateTs(Date outerExtratimeUpdateTs) {
		this.outerExtratimeUpdateTs = outerExtratimeUpdateTs;
	}
	public void setPayrollSessionDTO(PayrollSessionDTO payrollSessionDTO) {
		this.payrollSessionDTO = payrollSessionDTO;
	}
	/**
	 * Links the payroll session by key, creating a PayrollSessionDTO shell when needed.
	 */
	public void setPayrollSessionOid(Long oid) {
		if (this.payrollSessionDTO == null ) this.payrollSessionDTO = new PayrollSessionDTO();
		this.payrollSessionDTO.setOid(oid);
	}
	public void setPlannedAbsenceDTO(PlannedAbsenceDTO plannedAbsenceDTO) {
		this.plannedAbsenceDTO = plannedAbsenceDTO;
	}
	/**
	 * Links the planned absence by key, creating a PlannedAbsenceDTO shell when needed.
	 */
	public void setPlannedAbsenceOid(Long oid) {
		if (this.plannedAbsenceDTO == null ) this.plannedAbsenceDTO = new PlannedAbsenceDTO();
		this.plannedAbsenceDTO.setOid(oid);
	}
	/**
	 * Stores the reference date as given, time of day included.
	 */
	public void setRefDate(Date refDate) {
		this.refDate = refDate;
	}
	public void setRosterShiftInstanceApprovedByStaffDTO(StaffDTO rosterShiftInstanceApprovedByStaffDTO) {
		this.rosterShiftInstanceApprovedByStaffDTO = rosterShiftInstanceApprovedByStaffDTO;
	}
	public void setRosterShiftInstanceApprovedByStaffOid(Long oid) {
		if (this.rosterShiftInstanceApprovedByStaffDTO == null ) this.rosterShiftInstanceApprovedByStaffDTO = new StaffDTO();
		this.rosterShiftInstanceApprovedByStaffDTO.setOid(oid);
	}
	public void setRosterShiftInstanceApprovedByUserDTO(UserDTO rosterShiftInstanceApprovedByUserDTO) {
		this.rosterShiftInstanceApprovedByUserDTO = rosterShiftInstanceApprovedByUserDTO;
	}
	public void setRosterShiftInstanceApprovedByUserOid(Long oid) {
		if (this.rosterShiftInstanceApprovedByUserDTO == null ) this.rosterShiftInstanceApprovedByUserDTO = new UserDTO();
		this.rosterShiftInstanceApprovedByUserDTO.setOid(oid);
	}
	/**
	 * Replacing the roster instance changes the fallback used by getBestShiftInstance; passing
	 * null makes it return the varied instance or null.
	 */
	public void setRosterShiftInstanceDTO(ShiftInstanceDTO rosterShiftInstanceDTO) {
		this.rosterShiftInstanceDTO = rosterShiftInstanceDTO;
	}
	/**
	 * Links the roster instance by key; with null, the shell left behind is treated as absent by
	 * getBestShiftInstance.
	 */
	public void setRosterShiftInstanceOid(Long oid) {
		if (this.rosterShiftInstanceDTO == null ) this.rosterShiftInstanceDTO = new ShiftInstanceDTO();
		this.rosterShiftInstanceDTO.setOid(oid);
	}
	public void setRosterShiftInstanceUpdateTs(Date rosterShiftInstanceUpdateTs) {
		this.rosterShiftInstanceUpdateTs = rosterShiftInstanceUpdateTs;
	}
	public void setSkillApprovedByStaffDTO(StaffDTO skillApprovedByStaffDTO) {
		this.skillApprovedByStaffDTO = skillApprovedByStaffDTO;
	}
	public void setSkillApprovedByStaffOid(Long oid) {
		if (this.skillApprovedByStaffDTO == null ) this.skillApprovedByStaffDTO = new StaffDTO();
		this.skillApprovedByStaffDTO.setOid(oid);
	}
	public void setSkillApprovedByUserDTO(UserDTO skillApprovedByUserDTO) {
		this.skillApprovedByUserDTO = skillApprovedByUserDTO;
	}
	public void setSkillApprovedByUserOid(Long oid) {
		if (this.skillApprovedByUserDTO == null ) this.skillApprovedByUserDTO = new UserDTO();
		this.skillApprovedByUserDTO.setOid(oid);
	}
	public void setSkillDTO(SkillDTO skillDTO) {
		this.skillDTO = skillDTO;
	}
	/**
	 * Links the skill by key, creating a SkillDTO shell when needed.
	 */
	public void setSkillOid(Long oid) {
		if (this.skillDTO == null ) this.skillDTO = new SkillDTO();
		this.skillDTO.setOid(oid);
	}
	public void setSkillStepTwoApprovedByStaffDTO(StaffDTO skillStepTwoApprovedByStaffDTO) {
		this.skillStepTwoApprovedByStaffDTO = skillStepTwoApprovedByStaffDTO;
	}
	public void setSkillStepTwoApprovedByStaffOid(Long oid) {
		if (this.skillStepTwoApprovedByStaffDTO == null ) this.skillStepTwoApprovedByStaffDTO = new StaffDTO();
		this.skillStepTwoApprovedByStaffDTO.setOid(oid);
	}
	public void setSkillStepTwoApprovedByUserDTO(UserDTO skillStepTwoApprovedByUserDTO) {
		this.skillStepTwoApprovedByUserDTO = skillStepTwoApprovedByUserDTO;
	}
	public void setSkillStepTwoApprovedByUserOid(Long oid) {
		if (this.skillStepTwoApprovedByUserDTO == null ) this.skillStepTwoApprovedByUserDTO = new UserDTO();
		this.skillStepTwoApprovedByUserDTO.setOid(oid);
	}
	public void setSkillStepTwoDTO(SkillDTO skillStepTwoDTO) {
		this.skillStepTwoDTO = skillStepTwoDTO;
	}
	public void setSkillStepTwoOid(Long oid) {
		if (this.skillStepTwoDTO == null ) this.skillStepTwoDTO = new SkillDTO();
		this.skillStepTwoDTO.setOid(oid);
	}
	public void setSkillStepTwoUpdateTs(Date skillStepTwoUpdateTs) {
		this.skillStepTwoUpdateTs = skillStepTwoUpdateTs;
	}
	public void setSkillUpdateTs(Date skillUpdateTs) {
		this.skillUpdateTs = skillUpdateTs;
	}
	public void setStaffDTO(StaffDTO staffDTO) {
		this.staffDTO = staffDTO;
	}
	/**
	 * Keeps the caller's list itself, not a copy; Java serialization drops it because the field is
	 * transient.
	 */
	public void setStaffDailyTimestampDTOList(List<StaffDailyTimestampDTO> staffDailyTimestampDTOList) {
		this.staffDailyTimestampDTOList = staffDailyTimestampDTOList;
	}
	/**
	 * Links the staff member by key, creating a StaffDTO shell when needed; getStaffOid then
	 * returns this key without a lookup.
	 */
	public void setStaffOid(Long oid) {
		if (this.staffDTO == null ) this.staffDTO = new StaffDTO();
		this.staffDTO.setOid(oid);
	}
	public void setStaffWorkRuleDTO(StaffWorkRuleDTO staffWorkRuleDTO) {
		this.staffWorkRuleDTO = staffWorkRuleDTO;
	}
	/**
	 * Links the work rule by key, creating a StaffWorkRuleDTO shell when needed.
	 */
	public void setStaffWorkRuleOid(Long oid) {
		if (this.staffWorkRuleDTO == null ) this.staffWorkRuleDTO = new StaffWorkRuleDTO();
		this.staffWorkRuleDTO.setOid(oid);
	}
	/**
	 * Sets a value that, like name, is not written to JSON.
	 */
	public void setSurname(String surname) {
		this.surname = surname;
	}
	/**
	 * Stores trip minutes as given, with no range check.
	 */
	public void setTripTimeMin(Integer tripTimeMin) {
		this.tripTimeMin = tripTimeMin;
	}
	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
	/**
	 * Links the user by key, creating a UserDTO shell when needed.
	 */
	public void setUserOid(Long oid) {
		if (this.userDTO == null ) this.userDTO = new UserDTO();
		this.userDTO.setOid(oid);
	}
	public void setVariatedShiftInstanceApprovedByStaffDTO(StaffDTO variatedShiftInstanceApprovedByStaffDTO) {
		this.variatedShiftInstanceApprovedByStaffDTO = variatedShiftInstanceApprovedByStaffDTO;
	}
	public void setVariatedShiftInstanceApprovedByStaffOid(Long oid) {
		if (this.variatedShiftInstanceApprovedByStaffDTO == null ) this.variatedShiftInstanceApprovedByStaffDTO = new StaffDTO();
		this.variatedShiftInstanceApprovedByStaffDTO.setOid(oid);
	}
	public void setVariatedShiftInstanceApprovedByUserDTO(UserDTO variatedShiftInstanceApprovedByUserDTO) {
		this.variatedShiftInstanceApprovedByUserDTO = variatedShiftInstanceApprovedByUserDTO;
	}
	public void setVariatedShiftInstanceApprovedByUserOid(Long oid) {
		if (this.variatedShiftInstanceApprovedByUserDTO == null ) this.variatedShiftInstanceApprovedByUserDTO = new UserDTO();
		this.variatedShiftInstanceApprovedByUserDTO.setOid(oid);
	}
	/**
	 * Setting a varied instance that has a key makes getBestShiftInstance return it in place of
	 * the roster instance; null restores the roster fallback.
	 */
	public void setVariatedShiftInstanceDTO(ShiftInstanceDTO variatedShiftInstanceDTO) {
		this.variatedShiftInstanceDTO = variatedShiftInstanceDTO;
	}
	/**
	 * Links the varied instance by key; passing null leaves a keyless shell, and
	 * getBestShiftInstance then falls back to the roster instance.
	 */
	public void setVariatedShiftInstanceOid(Long oid) {
		if (this.variatedShiftInstanceDTO == null ) this.variatedShiftInstanceDTO = new ShiftInstanceDTO();
		this.variatedShiftInstanceDTO.setOid(oid);
	}
	/**
	 * Stores the varied instance update time; it is written to JSON with minute precision like the
	 * other dates.
	 */
	public void setVariatedShiftInstanceUpdateTs(Date variatedShiftInstanceUpdateTs) {
		this.variatedShiftInstanceUpdateTs = variatedShiftInstanceUpdateTs;
	}
}
