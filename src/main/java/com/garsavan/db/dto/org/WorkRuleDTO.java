/*
 * Holds the configuration of one work rule. It has references to worktime, shift, leave, absence,
 * shift-instance, day-off calendar, contract-type, customer/supplier, user and notification-rule
 * records, followed by boxed limits, tolerances, flags and wages. Jackson maps only the fields
 * tagged @JsonProperty, so JSON carries the nested DTO objects while the accessors serve Java
 * callers. Each reference is a DTO that may hold nothing but an oid; its getter swaps in a copy
 * fetched by oid when the held object reports dirty data, while the oid getters and setters touch
 * only the oid and do no lookup. A few methods derive values: a monthly attendance figure, a
 * Calendar weekday constant and the night range placed on a given day.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedCompanyDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.plaf.NotificationRuleDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import accounting.CustomerSupplierLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.model.org.AbsenceManager;
import app.model.org.ContractTypeManager;
import app.model.org.DayoffCalendarManager;
import app.model.org.WorktimeManager;
import app.model.org.LeaveManager;
import app.model.org.ShiftManager;
import app.model.org.ShiftInstanceManager;

import app.service.plaf.NotificationRuleService;
import platform.UserService;

import app.util.TimeFormatter;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkRuleDTO extends DescriptedCompanyDTO {
	/**
	 * Fixed serialization id, so Java serialization does not compute one from the class shape, and
	 * adding or removing fields does not by itself change it.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Worktime references. Any of them may be a full object, an oid-only stub built by the
	 * matching oid setter, or null, and their getters reload them through WorktimeManager.
	 */
	@JsonProperty private WorktimeDTO noBreakWorktimeDTO;
	@JsonProperty private WorktimeDTO extraTripTimeWorktimeDTO;
	@JsonProperty private WorktimeDTO tripTimeWorktimeDTO;
	@JsonProperty private WorktimeDTO timeBankMinWorktimeDTO;
	@JsonProperty private WorktimeDTO ordinaryWorktimeDTO;	
	@JsonProperty private WorktimeDTO productivityWorktimeDTO;

	/**
	 * Two shift references, each refreshed through ShiftManager by its own getter.
	 */
	@JsonProperty private ShiftDTO dayoff1ShiftDTO;
	@JsonProperty private ShiftDTO dayoff2ShiftDTO;

	/**
	 * Leave references, all typed LeaveDTO and refreshed through LeaveManager.
	 */
	@JsonProperty private LeaveDTO noRefectoryLeaveShiftDTO;
	@JsonProperty private LeaveDTO sickLeaveDTO;
	@JsonProperty private LeaveDTO trainingLeaveDTO;
	@JsonProperty private LeaveDTO layoffLeaveDTO;
	@JsonProperty private LeaveDTO extraLayoffLeaveDTO;
	@JsonProperty private LeaveDTO accidentLeaveDTO;
	@JsonProperty private LeaveDTO tradeUnionLeaveDTO;
	@JsonProperty private LeaveDTO yearlyLeave1DTO;
	@JsonProperty private LeaveDTO yearlyLeave2DTO;
	@JsonProperty private LeaveDTO holidayLeaveDTO;

	/**
	 * Absence references, refreshed through AbsenceManager. They are independent of the similarly
	 * named leave references above, so setting one does not touch the other.
	 */
	@JsonProperty private AbsenceDTO domesticMissionAbsenceDTO;
	@JsonProperty private AbsenceDTO internationalMissionAbsenceDTO;
	@JsonProperty private AbsenceDTO trainingAbsenceDTO;		
	@JsonProperty private AbsenceDTO sickAbsenceDTO;
	@JsonProperty private AbsenceDTO layoffAbsenceDTO;
	@JsonProperty private AbsenceDTO extraLayoffAbsenceDTO;
	@JsonProperty private AbsenceDTO accidentAbsenceDTO;
	@JsonProperty private AbsenceDTO tradeUnionAbsenceDTO;
	@JsonProperty private AbsenceDTO yearlyAbsence1DTO;
	@JsonProperty private AbsenceDTO yearlyAbsence2DTO;
	@JsonProperty private AbsenceDTO holidayAbsenceDTO;
	@JsonProperty private AbsenceDTO bankHolidayAbsenceDTO;
	
	/**
	 * Single references with their own loaders: ShiftInstanceManager, DayoffCalendarManager,
	 * ContractTypeManager, CustomerSupplierLoader and UserService respectively.
	 */
	@JsonProperty private ShiftInstanceDTO fixedShiftInstanceDTO;
	@JsonProperty private DayoffCalendarDTO dayoffCalendarDTO;
	@JsonProperty private ContractTypeDTO contractTypeDTO;
	@JsonProperty private CustomerSupplierDTO customerSupplierDTO;
	@JsonProperty private UserDTO userDTO;
	
	/**
	 * Notification-rule references. The acronym of the hourWorktimeMinCalc rule selects the period
	 * in calcMonthlyAttendanceMin, and the next declaration line also holds
	 * franchiseDelayCalcNotificationRuleDTO.
	 */
	@JsonProperty private NotificationRuleDTO maxOvertimeNotificationRuleDTO;
	@JsonProperty private NotificationRuleDTO hourWorktimeMinCalcNotificationRuleDTO;	@JsonProperty private NotificationRuleDTO franchiseDelayCalcNotificationRuleDTO;
	/**
	 * From here on the settings are boxed Boolean, Integer, Float and Date values, so any may be
	 * null when missing from JSON or never set. Code that unboxes them, as
	 * calcMonthlyAttendanceMin and getDayForCalendarType do, throws NullPointerException on a
	 * null. Several lines declare two fields.
	 */
	@JsonProperty protected Boolean addNoBreakWorktime;
	@JsonProperty protected Boolean attendanceOnly;
	@JsonProperty protected Boolean autoHolidayCalc;	@JsonProperty protected Boolean autoHolidayCalcOnWorkTime;
	@JsonProperty protected Boolean clockInOutOnRefectory;	@JsonProperty protected Integer clockInToleranceMin;	
	@JsonProperty protected Integer clockOutToleranceMin;
	@JsonProperty protected Boolean dailyLeaveOnNoBreak;
	@JsonProperty protected Boolean decreaseRefectoryMinOnNight;	@JsonProperty protected Integer delayRoundingStepMin;	
	/**
	 * These three are private, unlike the protected scalars around them, so subclasses reach them
	 * only through their accessors.
	 */
	@JsonProperty private Boolean errorOnEmptyHoliday;
	@JsonProperty private Boolean errorOnEmptyYearlyLeave1;
	@JsonProperty private Boolean errorOnEmptyYearlyLeave2;
	@JsonProperty protected Float extraHourlyWage;
	/**
	 * Day numbering read by getDayForCalendarType: 1 stands for Monday through 7 for Sunday. This
	 * is shifted against Calendar's own constants, where Sunday is 1 and Monday is 2.
	 */
	@JsonProperty protected Integer firstDayOfWeek;
	@JsonProperty protected Integer flexibleEnterMaxDelayMin;	@JsonProperty protected Integer franchiseDelayCalMaxNum;
	@JsonProperty protected Integer franchiseDelayCalMin;	@JsonProperty protected Integer franchiseDelayCalStepMin;	
	@JsonProperty protected Boolean holidayCalcInDay;
	/**
	 * Attendance figure whose period (month, week or day) is given by the hourWorktimeMinCalc
	 * rule's acronym; calcMonthlyAttendanceMin scales it to a month.
	 */
	@JsonProperty protected Integer hourWorktimeMin;	
	@JsonProperty protected Float hourlyWage;	
	@JsonProperty protected Boolean leaveOnNoRefectory;
	@JsonProperty protected Integer leaveOnNoRefectoryMaxMin;
	@JsonProperty protected Boolean leaveOnNoRefectoryShift;
	@JsonProperty protected Boolean mandatoryClockInOut;
	@JsonProperty protected Integer maxDailyProductivityMin;	@JsonProperty protected Integer maxDailyWorkMin;
	@JsonProperty protected Integer maxMonthlyProductivityMin;
	@JsonProperty protected Integer maxOvertimeMin;	@JsonProperty protected Integer maxWeeklyWorkDay;
	@JsonProperty protected Integer maxYearlyProductivityMin;	@JsonProperty protected Integer maxYearlySickMin;
	@JsonProperty protected Integer minDailyWorkMin;	@JsonProperty protected Integer minWeeklyWorkDay;
	/**
	 * monthlyDayHolidayFraction is a Float while the other monthly fractions are Integer, so
	 * arithmetic mixing them widens to float.
	 */
	@JsonProperty protected Float monthlyDayHolidayFraction;	@JsonProperty protected Integer monthlyMinDayAttendance;
	@JsonProperty protected Integer monthlyMinHolidayFraction;	@JsonProperty protected Integer monthlyMinLeave1Fraction;
	@JsonProperty protected Integer monthlyMinLeave2Fraction;
	/**
	 * Only the time of day of these two values is used by getNightTimeFromTs and getNightTimeToTs,
	 * which replace the date part. In JSON they travel as strings in the dd/MM/yyyy HH:mm pattern,
	 * so seconds and milliseconds are not carried.
	 */
	@JsonProperty @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING) protected Date nightRangeStartTime;	@JsonProperty @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING) protected Date nightRangeStopTime;
	@JsonProperty protected Boolean notDecreaseRefectoryOnBankHoliday;	@JsonProperty protected Boolean notDecreaseRefectoryOnDayOff;	
	@JsonProperty protected Boolean notDecreaseRefectoryOnNight;
	@JsonProperty protected Boolean notDecreaseRefectoryOnNightHour;	@JsonProperty protected Boolean notDecreaseRefectoryOnSunday;
	@JsonProperty protected Integer patternDurationWeek;	@JsonProperty protected Integer patternTotalDayOff;
	@JsonProperty protected Boolean recursiveRefectory;
	@JsonProperty protected Boolean refectoryOnShiftStepTwo;
	@JsonProperty protected Integer refectoryAttendanceMin;	@JsonProperty protected Integer refectoryMin;	
	@JsonProperty protected Integer refectoryNotAfterMin;	
	@JsonProperty protected Integer refectoryNotBeforeMin;
	@JsonProperty protected Integer roundingStepMin;	
	@JsonProperty protected Integer shiftStepMin;
	@JsonProperty protected Boolean subtractRefectory;
	@JsonProperty protected Integer timeBankMin;
	@JsonProperty protected Boolean workOnFri;	
	@JsonProperty protected Boolean workOnMon;
	@JsonProperty protected Boolean workOnSat;
	@JsonProperty protected Boolean workOnSun;
	@JsonProperty protected Boolean workOnThu;
	@JsonProperty protected Boolean workOnTue;
	@JsonProperty protected Boolean workOnWed;
	@JsonProperty protected Date lastUpdateTs;
	
	/**
	 * Converts hourWorktimeMin to a monthly figure according to the acronym of the
	 * hourWorktimeMinCalc notification rule, using integer arithmetic that truncates toward zero.
	 */
	public int calcMonthlyAttendanceMin() throws Exception {
		// Returned unchanged when the acronym is none of MONTHLY, WEEKLY or DAILY; the comparison
		// is exact and case-sensitive.
		int minutes = 9750;
		// The rule and its acronym must be non-null, and hourWorktimeMin must be non-null on a
		// matching branch, or a NullPointerException is thrown. WEEKLY multiplies by 52 before
		// dividing by 12: 2400 gives 124800 / 12 = 10400. DAILY multiplies by 365 first: 480 gives
		// 175200 / 12 = 14600. Multiplying first keeps precision, but on the DAILY branch a value
		// above about 5.88 million overflows int before the division.
		if (getHourWorktimeMinCalcNotificationRuleDTO().getAcronym().equals("MONTHLY"))
			minutes = getHourWorktimeMin();
		else if (getHourWorktimeMinCalcNotificationRuleDTO().getAcronym().equals("WEEKLY"))
			minutes = getHourWorktimeMin() * 52 / 12;
		else if (getHourWorktimeMinCalcNotificationRuleDTO().getAcronym().equals("DAILY"))
			minutes = getHourWorktimeMin() * 365 / 12;
		// For MONTHLY the result is hourWorktimeMin unchanged, so 9600 stays 9600.
		return minutes;
	}
		
	/**
	 * Refresh pattern shared by the reference getters. A null field returns null, and a reference
	 * without an oid is returned as held. One with an oid is replaced by AbsenceManager's
	 * findByOid result only while isDirtyData() reports true. The fetched object is stored back in
	 * the field, so later calls return it, and whatever findByOid returns, null included, becomes
	 * the new value. Lookup failures propagate as the declared Exception.
	 */
	public AbsenceDTO getAccidentAbsenceDTO() throws Exception {		
		if (accidentAbsenceDTO != null && accidentAbsenceDTO.getOid() != null && accidentAbsenceDTO.isDirtyData()) 
			accidentAbsenceDTO = AbsenceManager.getInstance().findByOid(accidentAbsenceDTO.getOid());				
		return accidentAbsenceDTO;
	}
	
	/**
	 * Oid accessors read the oid from whatever object is held, without any reload, so they work on
	 * stubs and throw nothing checked. They return null when no reference is held.
	 */
	public Long getAccidentAbsenceOid() {return accidentAbsenceDTO != null ? accidentAbsenceDTO.getOid() : null;}
	
	/**
	 * Same refresh as the accident absence getter, but the lookup goes to LeaveManager because the
	 * field holds a LeaveDTO.
	 */
	public LeaveDTO getAccidentLeaveDTO() throws Exception {
		if (accidentLeaveDTO != null && accidentLeaveDTO.getOid() != null && accidentLeaveDTO.isDirtyData()) 
			accidentLeaveDTO = LeaveManager.getInstance().findByOid(accidentLeaveDTO.getOid());				
		return accidentLeaveDTO;
	}
	
	public Long getAccidentLeaveOid() {return accidentLeaveDTO != null ? accidentLeaveDTO.getOid() : null;}
	
	/**
	 * Plain scalar accessors like this one return the stored boxed value, possibly null, with no
	 * defaulting or lookup.
	 */
	public Boolean getAddNoBreakWorktime() {return addNoBreakWorktime;}
	
	public Boolean getAttendanceOnly() {return attendanceOnly;}
	
	public Boolean getAutoHolidayCalc() {return autoHolidayCalc;}	
	
	public Boolean getAutoHolidayCalcOnWorkTime() {return autoHolidayCalcOnWorkTime;}	
	
	/**
	 * Bank-holiday absence reference, refreshed through AbsenceManager in the same way.
	 */
	public AbsenceDTO getBankHolidayAbsenceDTO() throws Exception {
		if (bankHolidayAbsenceDTO != null && bankHolidayAbsenceDTO.getOid() != null && bankHolidayAbsenceDTO.isDirtyData()) 
			bankHolidayAbsenceDTO = AbsenceManager.getInstance().findByOid(bankHolidayAbsenceDTO.getOid());				
		return bankHolidayAbsenceDTO;
	}
	
	public Long getBankHolidayAbsenceOid() {return bankHolidayAbsenceDTO != null ? bankHolidayAbsenceDTO.getOid() : null;}
		
	public Boolean getClockInOutOnRefectory() {return clockInOutOnRefectory;}
	
	public Integer getClockInToleranceMin() {return clockInToleranceMin;}
	
	public Integer getClockOutToleranceMin() {return clockOutToleranceMin;}
	
	/**
	 * Contract type is refreshed through ContractTypeManager. The returned object is the field
	 * itself, so changes a caller makes to it show up in this DTO.
	 */
	public ContractTypeDTO getContractTypeDTO() throws Exception {		
		if (contractTypeDTO != null && contractTypeDTO.getOid() != null && contractTypeDTO.isDirtyData()) 
			contractTypeDTO = ContractTypeManager.getInstance().findByOid(contractTypeDTO.getOid());				
		return contractTypeDTO;
	}
	
	public Long getContractTypeOid() {return contractTypeDTO != null ? contractTypeDTO.getOid() : null;}
	
	/**
	 * Customer/supplier references are fetched by CustomerSupplierLoader, unlike the org
	 * references, which go through the org model managers.
	 */
	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
		if (customerSupplierDTO != null && customerSupplierDTO.getOid() != null && customerSupplierDTO.isDirtyData()) 
			customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(customerSupplierDTO.getOid());				
		return customerSupplierDTO;
	}
	
	public Long getCustomerSupplierOid() {return customerSupplierDTO != null ? customerSupplierDTO.getOid() : null;}	
	
	public Boolean getDailyLeaveOnNoBreak() {return dailyLeaveOnNoBreak;}
	
	/**
	 * Maps firstDayOfWeek onto a java.util.Calendar weekday constant.
	 */
	public int getDayForCalendarType() {
		// Monday is the fallback for 1 and for any value outside 2 to 7, such as 0 or 8.
		int day = Calendar.MONDAY;
		// Switching on the Integer unboxes it, so a null firstDayOfWeek throws
		// NullPointerException here.
		switch(firstDayOfWeek) {
		// Each stored number is mapped explicitly rather than added to a constant: 2 yields
		// TUESDAY (Calendar value 3) and 7 yields SUNDAY (Calendar value 1).
		case 2: day = Calendar.TUESDAY; break;
		case 3: day = Calendar.WEDNESDAY; break;
		case 4: day = Calendar.THURSDAY; break;
		case 5: day = Calendar.FRIDAY; break;
		case 6: day = Calendar.SATURDAY; break;
		case 7: day = Calendar.SUNDAY; break;
		}
		return day;
	}
	
	/**
	 * Builds a key by appending the raw number, so 3 gives Day3. A null value gives Daynull, and
	 * no range check is made.
	 */
	public String getDayOfWeekName() {return "Day" + firstDayOfWeek;}
	
	/**
	 * First day-off shift, refreshed through ShiftManager; the second one below works the same way
	 * on its own field.
	 */
	public ShiftDTO getDayoff1ShiftDTO() throws Exception {		
		if (dayoff1ShiftDTO != null && dayoff1ShiftDTO.getOid() != null && dayoff1ShiftDTO.isDirtyData()) 
			dayoff1ShiftDTO = ShiftManager.getInstance().findByOid(dayoff1ShiftDTO.getOid());				
		return dayoff1ShiftDTO;
	}
	
	public Long getDayoff1ShiftOid() {return dayoff1ShiftDTO != null ? dayoff1ShiftDTO.getOid() : null;}
	
	public ShiftDTO getDayoff2ShiftDTO() throws Exception {		
		if (dayoff2ShiftDTO != null && dayoff2ShiftDTO.getOid() != null && dayoff2ShiftDTO.isDirtyData()) 
			dayoff2ShiftDTO = ShiftManager.getInstance().findByOid(dayoff2ShiftDTO.getOid());				
		return dayoff2ShiftDTO;
	}
	
	public Long getDayoff2ShiftOid() {return dayoff2ShiftDTO != null ? dayoff2ShiftDTO.getOid() : null;}	
	
	/**
	 * Day-off calendar, refreshed through DayoffCalendarManager while its held copy reports dirty
	 * data.
	 */
	public DayoffCalendarDTO getDayoffCalendarDTO() throws Exception {		
		if (dayoffCalendarDTO != null && dayoffCalendarDTO.getOid() != null && dayoffCalendarDTO.isDirtyData()) 
			dayoffCalendarDTO = DayoffCalendarManager.getInstance().findByOid(dayoffCalendarDTO.getOid());				
		return dayoffCalendarDTO;
	}
	
	public Long getDayoffCalendarOid() {return dayoffCalendarDTO != null ? dayoffCalendarDTO.getOid() : null;}
	
	public Boolean getDecreaseRefectoryMinOnNight() {return decreaseRefectoryMinOnNight;}
	
	public Integer getDelayRoundingStepMin() {return delayRoundingStepMin;}
	
	/**
	 * Domestic-mission absence, refreshed through AbsenceManager like the other absence
	 * references.
	 */
	public AbsenceDTO getDomesticMissionAbsenceDTO() throws Exception {
		if (domesticMissionAbsenceDTO != null && domesticMissionAbsenceDTO.getOid() != null && domesticMissionAbsenceDTO.isDirtyData()) 
			domesticMissionAbsenceDTO = AbsenceManager.getInstance().findByOid(domesticMissionAbsenceDTO.getOid());				
		return domesticMissionAbsenceDTO;
	}
	
	public Long getDomesticMissionAbsenceOid() {return domesticMissionAbsenceDTO != null ? domesticMissionAbsenceDTO.getOid() : null;}
	
	public Boolean getErrorOnEmptyHoliday() {return errorOnEmptyHoliday;}
	
	public Boolean getErrorOnEmptyYearlyLeave1() {return errorOnEmptyYearlyLeave1;}
	
	public Boolean getErrorOnEmptyYearlyLeave2() {return errorOnEmptyYearlyLeave2;}	
	
	public Float getExtraHourlyWage() {return extraHourlyWage;}
	
	/**
	 * Extra layoff absence via AbsenceManager, kept apart from the extra layoff leave below.
	 */
	public AbsenceDTO getExtraLayoffAbsenceDTO() throws Exception {
		if (extraLayoffAbsenceDTO != null && extraLayoffAbsenceDTO.getOid() != null && extraLayoffAbsenceDTO.isDirtyData()) 
			extraLayoffAbsenceDTO = AbsenceManager.getInstance().findByOid(extraLayoffAbsenceDTO.getOid());				
		return extraLayoffAbsenceDTO;
	}
	
	public Long getExtraLayoffAbsenceOid() {return extraLayoffAbsenceDTO != null ? extraLayoffAbsenceDTO.getOid() : null;}
	
	/**
	 * Extra layoff leave via LeaveManager; the absence of the same name above goes through
	 * AbsenceManager instead.
	 */
	public LeaveDTO getExtraLayoffLeaveDTO() throws Exception {
		if (extraLayoffLeaveDTO != null && extraLayoffLeaveDTO.getOid() != null && extraLayoffLeaveDTO.isDirtyData()) 
			extraLayoffLeaveDTO = LeaveManager.getInstance().findByOid(extraLayoffLeaveDTO.getOid());				
		return extraLayoffLeaveDTO;
	}
	
	public Long getExtraLayoffLeaveOid() {return extraLayoffLeaveDTO != null ? extraLayoffLeaveDTO.getOid() : null;}
	
	/**
	 * Worktime references such as this one reload through WorktimeManager. A stub created by the
	 * oid setter is reloaded only if it reports dirty data.
	 */
	public WorktimeDTO getExtraTripTimeWorktimeDTO() throws Exception {
		if (extraTripTimeWorktimeDTO != null && extraTripTimeWorktimeDTO.getOid() != null && extraTripTimeWorktimeDTO.isDirtyData()) 
			extraTripTimeWorktimeDTO = WorktimeManager.getInstance().findByOid(extraTripTimeWorktimeDTO.getOid());				
		return extraTripTimeWorktimeDTO;
	}
	
	public Long getExtraTripTimeWorktimeOid() {return extraTripTimeWorktimeDTO != null ? extraTripTimeWorktimeDTO.getOid() : null;}	
	
	public Integer getFirstDayOfWeek() {return firstDayOfWeek;}
	
	/**
	 * Fixed shift instance reference, refreshed through ShiftInstanceManager.
	 */
	public ShiftInstanceDTO getFixedShiftInstanceDTO() throws Exception {		
		if (fixedShiftInstanceDTO != null && fixedShiftInstanceDTO.getOid() != null && fixedShiftInstanceDTO.isDirtyData()) 
			fixedShiftInstanceDTO = ShiftInstanceManager.getInstance().findByOid(fixedShiftInstanceDTO.getOid());				
		return fixedShiftInstanceDTO;
	}
	
	public Long getFixedShiftInstanceOid() {return fixedShiftInstanceDTO != null ? fixedShiftInstanceDTO.getOid() : null;}
	
	public Integer getFlexibleEnterMaxDelayMin() {return flexibleEnterMaxDelayMin;}
	
	public Integer getFranchiseDelayCalMaxNum() {return franchiseDelayCalMaxNum;}
	
	public Integer getFranchiseDelayCalMin() {return franchiseDelayCalMin;}
	
	public Integer getFranchiseDelayCalStepMin() {return franchiseDelayCalStepMin;}			
	
	/**
	 * Notification-rule references all reload through NotificationRuleService.
	 */
	public NotificationRuleDTO getFranchiseDelayCalcNotificationRuleDTO() throws Exception {
		if (franchiseDelayCalcNotificationRuleDTO != null && franchiseDelayCalcNotificationRuleDTO.getOid() != null && franchiseDelayCalcNotificationRuleDTO.isDirtyData()) 
			franchiseDelayCalcNotificationRuleDTO = NotificationRuleService.getInstance().findByOid(franchiseDelayCalcNotificationRuleDTO.getOid());
		return franchiseDelayCalcNotificationRuleDTO;
	}
	
	/**
	 * Returns the oid without calling NotificationRuleService, unlike the getter above.
	 */
	public Long getFranchiseDelayCalcNotificationRuleOid() {return franchiseDelayCalcNotificationRuleDTO != null ? franchiseDelayCalcNotificationRuleDTO.getOid() : null;}
	
	/**
	 * Holiday absence reference via AbsenceManager; the holiday leave reference below is
	 * independent of it.
	 */
	public AbsenceDTO getHolidayAbsenceDTO() throws Exception {
		if (holidayAbsenceDTO != null && holidayAbsenceDTO.getOid() != null && holidayAbsenceDTO.isDirtyData()) 
			holidayAbsenceDTO = AbsenceManager.getInstance().findByOid(holidayAbsenceDTO.getOid());				
		return holidayAbsenceDTO;
	}
	
	public Long getHolidayAbsenceOid() {return holidayAbsenceDTO != null ? holidayAbsenceDTO.getOid() : null;}
	
	public Boolean getHolidayCalcInDay() {return holidayCalcInDay;}
	
	public LeaveDTO getHolidayLeaveDTO() throws Exception {
		if (holidayLeaveDTO != null && holidayLeaveDTO.getOid() != null && holidayLeaveDTO.isDirtyData()) 
			holidayLeaveDTO = LeaveManager.getInstance().findByOid(holidayLeaveDTO.getOid());				
		return holidayLeaveDTO;
	}
	
	public Long getHolidayLeaveOid() {return holidayLeaveDTO != null ? holidayLeaveDTO.getOid() : null;}
	
	/**
	 * Raw figure; calcMonthlyAttendanceMin is where it gets scaled by period.
	 */
	public Integer getHourWorktimeMin() {return hourWorktimeMin;}

	/**
	 * This rule's acronym steers calcMonthlyAttendanceMin. That method calls this getter up to
	 * three times, so a rule that still reports dirty data can be fetched again on each of those
	 * calls.
	 */
	public NotificationRuleDTO getHourWorktimeMinCalcNotificationRuleDTO() throws Exception {
		if (hourWorktimeMinCalcNotificationRuleDTO != null && hourWorktimeMinCalcNotificationRuleDTO.getOid() != null && hourWorktimeMinCalcNotificationRuleDTO.isDirtyData()) 
			hourWorktimeMinCalcNotificationRuleDTO = NotificationRuleService.getInstance().findByOid(hourWorktimeMinCalcNotificationRuleDTO.getOid());
		return hourWorktimeMinCalcNotificationRuleDTO;
	}
	
	public Long getHourWorktimeMinCalcNotificationRuleOid() {return hourWorktimeMinCalcNotificationRuleDTO != null ? hourWorktimeMinCalcNotificationRuleDTO.getOid() : null;}

	public Float getHourlyWage() {return hourlyWage;}			
		
	/**
	 * International mission absence, refreshed through AbsenceManager.
	 */
	public AbsenceDTO getInternationalMissionAbsenceDTO() throws Exception {
		if (internationalMissionAbsenceDTO != null && internationalMissionAbsenceDTO.getOid() != null && internationalMissionAbsenceDTO.isDirtyData()) 
			internationalMissionAbsenceDTO = AbsenceManager.getInstance().findByOid(internationalMissionAbsenceDTO.getOid());				
		return internationalMissionAbsenceDTO;
	}
	
	public Long getInternationalMissionAbsenceOid() {return internationalMissionAbsenceDTO != null ? internationalMissionAbsenceDTO.getOid() : null;}
	
	public Date getLastUpdateTs() {return lastUpdateTs;}
	
	/**
	 * Layoff absence reference via AbsenceManager.
	 */
	public AbsenceDTO getLayoffAbsenceDTO() throws Exception {
		if (layoffAbsenceDTO != null && layoffAbsenceDTO.getOid() != null && layoffAbsenceDTO.isDirtyData()) 
			layoffAbsenceDTO = AbsenceManager.getInstance().findByOid(layoffAbsenceDTO.getOid());				
		return layoffAbsenceDTO;
	}
	
	public Long getLayoffAbsenceOid() {return layoffAbsenceDTO != null ? layoffAbsenceDTO.getOid() : null;}
	
	/**
	 * Layoff leave reference via LeaveManager.
	 */
	public LeaveDTO getLayoffLeaveDTO() throws Exception {
		if (layoffLeaveDTO != null && layoffLeaveDTO.getOid() != null && layoffLeaveDTO.isDirtyData()) 
			layoffLeaveDTO = LeaveManager.getInstance().findByOid(layoffLeaveDTO.getOid());				
		return layoffLeaveDTO;
	}
	
	public Long getLayoffLeaveOid() {return layoffLeaveDTO != null ? layoffLeaveDTO.getOid() : null;}	
	
	public Boolean getLeaveOnNoRefectory() {return leaveOnNoRefectory;}
	
	public Integer getLeaveOnNoRefectoryMaxMin() {return leaveOnNoRefectoryMaxMin;}
	
	public Boolean getLeaveOnNoRefectoryShift() {return leaveOnNoRefectoryShift;}
	
	public Boolean getMandatoryClockInOut() {return mandatoryClockInOut;}
	
	public Integer getMaxDailyProductivityMin() {return maxDailyProductivityMin;}
	
	public Integer getMaxDailyWorkMin() {return maxDailyWorkMin;}
	
	public Integer getMaxMonthlyProductivityMin() {return maxMonthlyProductivityMin;}
	
	public Integer getMaxOvertimeMin() {return maxOvertimeMin;}
	
	/**
	 * Max-overtime rule, fetched again through NotificationRuleService while dirty. maxOvertimeMin
	 * is held separately as a plain value and is not read from the rule.
	 */
	public NotificationRuleDTO getMaxOvertimeNotificationRuleDTO() throws Exception {
		if (maxOvertimeNotificationRuleDTO != null && maxOvertimeNotificationRuleDTO.getOid() != null && maxOvertimeNotificationRuleDTO.isDirtyData()) 
			maxOvertimeNotificationRuleDTO = NotificationRuleService.getInstance().findByOid(maxOvertimeNotificationRuleDTO.getOid());
		return maxOvertimeNotificationRuleDTO;
	}
	
	public Long getMaxOvertimeNotificationRuleOid() {return maxOvertimeNotificationRuleDTO != null ? maxOvertimeNotificationRuleDTO.getOid() : null;}		
	
	public Integer getMaxWeeklyWorkDay() {return maxWeeklyWorkDay;}
	
	public Integer getMaxYearlyProductivityMin() {return maxYearlyProductivityMin;}
	
	public Integer getMaxYearlySickMin() {return maxYearlySickMin;}
	
	public Integer getMinDailyWorkMin() {return minDailyWorkMin;}
	
	public Integer getMinWeeklyWorkDay() {return minWeeklyWorkDay;}
	
	public Float getMonthlyDayHolidayFraction() {return monthlyDayHolidayFraction;}
	
	public Integer getMonthlyMinDayAttendance() {return monthlyMinDayAttendance;}
	
	public Integer getMonthlyMinHolidayFraction() {return monthlyMinHolidayFraction;}
	
	public Integer getMonthlyMinLeave1Fraction() {return monthlyMinLeave1Fraction;}
	
	public Integer getMonthlyMinLeave2Fraction() {return monthlyMinLeave2Fraction;}
	
	/**
	 * Returns the stored Date itself, including its ignored date part; the night methods below
	 * build new instants from it instead of changing it.
	 */
	public Date getNightRangeStartTime() {return nightRangeStartTime;}	
	
	public Date getNightRangeStopTime() {return nightRangeStopTime;}
	
	/**
	 * Places the night-range start on the calendar date of day. The date comes from day, while
	 * hour, minute, second and millisecond come from nightRangeStartTime.
	 */
	public Date getNightTimeFromTs(Date day, CompanyDTO companyDto) throws Exception {
		Date result = null;
		// A null day or company yields null rather than an exception. A null nightRangeStartTime,
		// however, makes Calendar.setTime throw NullPointerException.
		if (day != null && companyDto != null) {
			TimeZone companyTimeZone = companyDto.getTimeZone();
			// Both calendars start in the JVM default zone, so the date of day and the clock time
			// of the start value are both read in that zone.
			Calendar dayCalendar = Calendar.getInstance(), calendar = Calendar.getInstance();		
			dayCalendar.setTime(day);		
			calendar.setTime(nightRangeStartTime);
			// Year, month and day are copied one by one; the remaining fields keep the start
			// value's time of day.
			calendar.set(Calendar.YEAR, dayCalendar.get(Calendar.YEAR));
			calendar.set(Calendar.MONTH, dayCalendar.get(Calendar.MONTH));
			calendar.set(Calendar.DAY_OF_MONTH, dayCalendar.get(Calendar.DAY_OF_MONTH));
			// The company zone is set after the fields and before getTime, so the assembled
			// wall-clock fields are resolved as local time in the company zone. For example, with
			// default zone UTC, company zone UTC+1 and start 22:00, the result is 21:00 UTC.
			// Without a company zone, the default zone stays.
			if (companyTimeZone != null)
				calendar.setTimeZone(companyTimeZone);
			result = calendar.getTime();
		}
		return result;
	}
	
	/**
	 * End-of-range counterpart of getNightTimeFromTs, built from nightRangeStopTime with the same
	 * null handling and zone steps, plus the one-day shift below. For example, start 22:00 and
	 * stop 06:00 on day D give 22:00 on D and 06:00 on D + 1, while start 01:00 and stop 05:00 put
	 * both on D.
	 */
	public Date getNightTimeToTs(Date day, CompanyDTO companyDto) throws Exception {
		Date result = null;
		if (day != null && companyDto != null) {
			TimeZone companyTimeZone = companyDto.getTimeZone();
			Calendar dayCalendar = Calendar.getInstance(), calendar = Calendar.getInstance();		
			dayCalendar.setTime(day);		
			// A null nightRangeStopTime makes Calendar.setTime throw NullPointerException here.
			calendar.setTime(nightRangeStopTime);
			calendar.set(Calendar.YEAR, dayCalendar.get(Calendar.YEAR));
			calendar.set(Calendar.MONTH, dayCalendar.get(Calendar.MONTH));
			calendar.set(Calendar.DAY_OF_MONTH, dayCalendar.get(Calendar.DAY_OF_MONTH));
			if (companyTimeZone != null)
				calendar.setTimeZone(companyTimeZone);
			// a night range ending before it starts runs into the next day
			if (TimeFormatter.isBefore(nightRangeStopTime, nightRangeStartTime))
				calendar.add(Calendar.DATE, 1);
			// The extra day is added after the company zone is in place, so it counts one calendar
			// day in that zone rather than a fixed 24 hours across a daylight-saving change.
			result = calendar.getTime();
		}
		return result;
	}

	/**
	 * No-break worktime, refreshed through WorktimeManager.
	 */
	public WorktimeDTO getNoBreakWorktimeDTO() throws Exception {
		if (noBreakWorktimeDTO != null && noBreakWorktimeDTO.getOid() != null && noBreakWorktimeDTO.isDirtyData()) 
			noBreakWorktimeDTO = WorktimeManager.getInstance().findByOid(noBreakWorktimeDTO.getOid());				
		return noBreakWorktimeDTO;
	}
	
	public Long getNoBreakWorktimeOid() {return noBreakWorktimeDTO != null ? noBreakWorktimeDTO.getOid() : null;}

	/**
	 * Despite ending in Shift, this reference holds a LeaveDTO and is refreshed through
	 * LeaveManager.
	 */
	public LeaveDTO getNoRefectoryLeaveShiftDTO() throws Exception {
		if (noRefectoryLeaveShiftDTO != null && noRefectoryLeaveShiftDTO.getOid() != null && noRefectoryLeaveShiftDTO.isDirtyData()) 
			noRefectoryLeaveShiftDTO = LeaveManager.getInstance().findByOid(noRefectoryLeaveShiftDTO.getOid());				
		return noRefectoryLeaveShiftDTO;
	}
	
	public Long getNoRefectoryLeaveShiftOid() {return noRefectoryLeaveShiftDTO != null ? noRefectoryLeaveShiftDTO.getOid() : null;}

	public Boolean getNotDecreaseRefectoryOnBankHoliday() {return notDecreaseRefectoryOnBankHoliday;}	
	
	public Boolean getNotDecreaseRefectoryOnDayOff() {return notDecreaseRefectoryOnDayOff;}
	
	public Boolean getNotDecreaseRefectoryOnNight() {return notDecreaseRefectoryOnNight;}	
	
	public Boolean getNotDecreaseRefectoryOnNightHour() {return notDecreaseRefectoryOnNightHour;}	
	
	public Boolean getNotDecreaseRefectoryOnSunday() {return notDecreaseRefectoryOnSunday;}	
	
	/**
	 * Ordinary worktime via WorktimeManager. Like the other reference getters it declares
	 * Exception, so callers must handle it even when no reload happens.
	 */
	public WorktimeDTO getOrdinaryWorktimeDTO() throws Exception {
		if (ordinaryWorktimeDTO != null && ordinaryWorktimeDTO.getOid() != null && ordinaryWorktimeDTO.isDirtyData()) 
			ordinaryWorktimeDTO = WorktimeManager.getInstance().findByOid(ordinaryWorktimeDTO.getOid());				
		return ordinaryWorktimeDTO;
	}
	
	public Long getOrdinaryWorktimeOid() {return ordinaryWorktimeDTO != null ? ordinaryWorktimeDTO.getOid() : null;}
	
	public Integer getPatternDurationWeek() {return patternDurationWeek;}

	public Integer getPatternTotalDayOff() {return patternTotalDayOff;}
	
	/**
	 * Productivity worktime reference via WorktimeManager.
	 */
	public WorktimeDTO getProductivityWorktimeDTO() throws Exception {
		if (productivityWorktimeDTO != null && productivityWorktimeDTO.getOid() != null && productivityWorktimeDTO.isDirtyData()) 
			productivityWorktimeDTO = WorktimeManager.getInstance().findByOid(productivityWorktimeDTO.getOid());				
		return productivityWorktimeDTO;
	}
	
	public Long getProductivityWorktimeOid() {return productivityWorktimeDTO != null ? productivityWorktimeDTO.getOid() : null;}

	public Boolean getRecursiveRefectory() {return recursiveRefectory;}
	
	public Integer getRefectoryAttendanceMin() {return refectoryAttendanceMin;}
	
	public Integer getRefectoryMin() {return refectoryMin;}
	
	public Integer getRefectoryNotAfterMin() {return refectoryNotAfterMin;}
	
	public Integer getRefectoryNotBeforeMin() {return refectoryNotBeforeMin;}
	
	public Boolean getRefectoryOnShiftStepTwo() {return refectoryOnShiftStepTwo;}	
	
	public Integer getRoundingStepMin() {return roundingStepMin;}
	
	public Integer getShiftStepMin() {return shiftStepMin;}	
	
	/**
	 * Sick absence via AbsenceManager.
	 */
	public AbsenceDTO getSickAbsenceDTO() throws Exception {
		if (sickAbsenceDTO != null && sickAbsenceDTO.getOid() != null && sickAbsenceDTO.isDirtyData()) 
			sickAbsenceDTO = AbsenceManager.getInstance().findByOid(sickAbsenceDTO.getOid());				
		return sickAbsenceDTO;
	}
	
	public Long getSickAbsenceOid() {return sickAbsenceDTO != null ? sickAbsenceDTO.getOid() : null;}
	
	/**
	 * Sick leave via LeaveManager; distinct from the sick absence above.
	 */
	public LeaveDTO getSickLeaveDTO() throws Exception {
		if (sickLeaveDTO != null && sickLeaveDTO.getOid() != null && sickLeaveDTO.isDirtyData()) 
			sickLeaveDTO = LeaveManager.getInstance().findByOid(sickLeaveDTO.getOid());				
		return sickLeaveDTO;
	}
	
	public Long getSickLeaveOid() {return sickLeaveDTO != null ? sickLeaveDTO.getOid() : null;}
		
	public Boolean getSubtractRefectory() {return subtractRefectory;}	
	
	public Integer getTimeBankMin() {return timeBankMin;}	

	/**
	 * Worktime reference stored next to the plain timeBankMin value; the two are set and read
	 * independently.
	 */
	public WorktimeDTO getTimeBankMinWorktimeDTO() throws Exception {
		if (timeBankMinWorktimeDTO != null && timeBankMinWorktimeDTO.getOid() != null && timeBankMinWorktimeDTO.isDirtyData()) 
			timeBankMinWorktimeDTO = WorktimeManager.getInstance().findByOid(timeBankMinWorktimeDTO.getOid());				
		return timeBankMinWorktimeDTO;
	}
	
	public Long getTimeBankMinWorktimeOid() {return timeBankMinWorktimeDTO != null ? timeBankMinWorktimeDTO.getOid() : null;}
	
	/**
	 * Trade-union absence via AbsenceManager.
	 */
	public AbsenceDTO getTradeUnionAbsenceDTO() throws Exception {
		if (tradeUnionAbsenceDTO != null && tradeUnionAbsenceDTO.getOid() != null && tradeUnionAbsenceDTO.isDirtyData()) 
			tradeUnionAbsenceDTO = AbsenceManager.getInstance().findByOid(tradeUnionAbsenceDTO.getOid());				
		return tradeUnionAbsenceDTO;
	}
	
	public Long getTradeUnionAbsenceOid() {return tradeUnionAbsenceDTO != null ? tradeUnionAbsenceDTO.getOid() : null;}
	
	/**
	 * Trade-union leave via LeaveManager.
	 */
	public LeaveDTO getTradeUnionLeaveDTO() throws Exception {
		if (tradeUnionLeaveDTO != null && tradeUnionLeaveDTO.getOid() != null && tradeUnionLeaveDTO.isDirtyData()) 
			tradeUnionLeaveDTO = LeaveManager.getInstance().findByOid(tradeUnionLeaveDTO.getOid());				
		return tradeUnionLeaveDTO;
	}
	
	public Long getTradeUnionLeaveOid() {return tradeUnionLeaveDTO != null ? tradeUnionLeaveDTO.getOid() : null;}
	
	/**
	 * Training absence via AbsenceManager.
	 */
	public AbsenceDTO getTrainingAbsenceDTO() throws Exception {
		if (trainingAbsenceDTO != null && trainingAbsenceDTO.getOid() != null && trainingAbsenceDTO.isDirtyData()) 
			trainingAbsenceDTO = AbsenceManager.getInstance().findByOid(trainingAbsenceDTO.getOid());				
		return trainingAbsenceDTO;
	}
	
	public Long getTrainingAbsenceOid() {return trainingAbsenceDTO != null ? trainingAbsenceDTO.getOid() : null;}	
	
	/**
	 * Training leave via LeaveManager.
	 */
	public LeaveDTO getTrainingLeaveDTO() throws Exception {
		if (trainingLeaveDTO != null && trainingLeaveDTO.getOid() != null && trainingLeaveDTO.isDirtyData()) 
			trainingLeaveDTO = LeaveManager.getInstance().findByOid(trainingLeaveDTO.getOid());				
		return trainingLeaveDTO;
	}
	
	public Long getTrainingLeaveOid() {return trainingLeaveDTO != null ? trainingLeaveDTO.getOid() : null;}	
	
	/**
	 * Trip-time worktime via WorktimeManager, separate from the extra trip-time reference.
	 */
	public WorktimeDTO getTripTimeWorktimeDTO() throws Exception {
		if (tripTimeWorktimeDTO != null && tripTimeWorktimeDTO.getOid() != null && tripTimeWorktimeDTO.isDirtyData()) 
			tripTimeWorktimeDTO = WorktimeManager.getInstance().findByOid(tripTimeWorktimeDTO.getOid());				
		return tripTimeWorktimeDTO;
	}
	
	public Long getTripTimeWorktimeOid() {return tripTimeWorktimeDTO != null ? tripTimeWorktimeDTO.getOid() : null;}			
	
	/**
	 * User reference, refreshed through UserService from the platform package rather than through
	 * an org manager.
	 */
	public UserDTO getUserDTO() throws Exception {		
		if (userDTO != null && userDTO.getOid() != null && userDTO.isDirtyData()) 
			userDTO = UserService.getInstance().findByOid(userDTO.getOid());
		return userDTO;
	}
	
	public Long getUserOid() {return userDTO != null ? userDTO.getOid() : null;}	
	
	public Boolean getWorkOnFri() {return workOnFri;}	
	
	public Boolean getWorkOnMon() {return workOnMon;}
	
	public Boolean getWorkOnSat() {return workOnSat;}
	
	public Boolean getWorkOnSun() {return workOnSun;}
	
	public Boolean getWorkOnThu() {return workOnThu;}
	
	public Boolean getWorkOnTue() {return workOnTue;}
	
	public Boolean getWorkOnWed() {return workOnWed;}	
	
	/**
	 * First yearly absence via AbsenceManager; the second below has its own field and oid.
	 */
	public AbsenceDTO getYearlyAbsence1DTO() throws Exception {
		if (yearlyAbsence1DTO != null && yearlyAbsence1DTO.getOid() != null && yearlyAbsence1DTO.isDirtyData()) 
			yearlyAbsence1DTO = AbsenceManager.getInstance().findByOid(yearlyAbsence1DTO.getOid());				
		return yearlyAbsence1DTO;
	}
	
	public Long getYearlyAbsence1Oid() {return yearlyAbsence1DTO != null ? yearlyAbsence1DTO.getOid() : null;}
	
	/**
	 * Second yearly absence via AbsenceManager.
	 */
	public AbsenceDTO getYearlyAbsence2DTO() throws Exception {
		if (yearlyAbsence2DTO != null && yearlyAbsence2DTO.getOid() != null && yearlyAbsence2DTO.isDirtyData()) 
			yearlyAbsence2DTO = AbsenceManager.getInstance().findByOid(yearlyAbsence2DTO.getOid());				
		return yearlyAbsence2DTO;
	}
	
	public Long getYearlyAbsence2Oid() {return yearlyAbsence2DTO != null ? yearlyAbsence2DTO.getOid() : null;}	
	
	/**
	 * First yearly leave via LeaveManager.
	 */
	public LeaveDTO getYearlyLeave1DTO() throws Exception {
		if (yearlyLeave1DTO != null && yearlyLeave1DTO.getOid() != null && yearlyLeave1DTO.isDirtyData()) 
			yearlyLeave1DTO = LeaveManager.getInstance().findByOid(yearlyLeave1DTO.getOid());				
		return yearlyLeave1DTO;
	}
	
	public Long getYearlyLeave1Oid() {return yearlyLeave1DTO != null ? yearlyLeave1DTO.getOid() : null;}
	
	/**
	 * Second yearly leave via LeaveManager.
	 */
	public LeaveDTO getYearlyLeave2DTO() throws Exception {
		if (yearlyLeave2DTO != null && yearlyLeave2DTO.getOid() != null && yearlyLeave2DTO.isDirtyData()) 
			yearlyLeave2DTO = LeaveManager.getInstance().findByOid(yearlyLeave2DTO.getOid());				
		return yearlyLeave2DTO;
	}
	
	public Long getYearlyLeave2Oid() {return yearlyLeave2DTO != null ? yearlyLeave2DTO.getOid() : null;}
	
	/**
	 * DTO setters replace the reference object outright, null included. No lookup happens until
	 * the matching getter sees dirty data.
	 */
	public void setAccidentAbsenceDTO(AbsenceDTO accidentAbsenceDTO) {this.accidentAbsenceDTO = accidentAbsenceDTO;}	
		
	/**
	 * Oid setters keep the existing object and change only its oid, so its other fields stay as
	 * they were and any other holder of that object sees the new oid too. With no object held, an
	 * empty AbsenceDTO is created first, so the getter then returns a non-null object even for a
	 * null oid. Jackson does not call these, since setter detection is off.
	 */
	public void setAccidentAbsenceOid(Long oid) {
		if (accidentAbsenceDTO == null)
			accidentAbsenceDTO = new AbsenceDTO();
		// A null oid leaves the object in place without an oid, so the getter returns it with no
		// lookup and the oid getter reports null.
		accidentAbsenceDTO.setOid(oid);
	}
	
	public void setAccidentLeaveDTO(LeaveDTO accidentLeaveDTO) {this.accidentLeaveDTO = accidentLeaveDTO;}
	
	/**
	 * Same pattern for the accident leave reference, creating a LeaveDTO when none is held.
	 */
	public void setAccidentLeaveOid(Long oid) {
		if (accidentLeaveDTO == null)
			accidentLeaveDTO = new LeaveDTO();
		accidentLeaveDTO.setOid(oid);
	}
	
	public void setAddNoBreakWorktime(Boolean addNoBreakWorktime) {this.addNoBreakWorktime = addNoBreakWorktime;}
	
	public void setAttendanceOnly(Boolean attendanceOnly) {this.attendanceOnly = attendanceOnly;}
	
	public void setAutoHolidayCalc(Boolean autoHolidayCalc) {this.autoHolidayCalc = autoHolidayCalc;}	
	
	public void setAutoHolidayCalcOnWorkTime(Boolean autoHolidayCalcOnWorkTime) {this.autoHolidayCalcOnWorkTime = autoHolidayCalcOnWorkTime;}	
	
	public void setBankHolidayAbsenceDTO(AbsenceDTO bankHolidayAbsenceDTO) {this.bankHolidayAbsenceDTO = bankHolidayAbsenceDTO;}	
	
	/**
	 * Creates an AbsenceDTO for the bank-holiday reference if needed, then overwrites its oid.
	 */
	public void setBankHolidayAbsenceOid(Long oid) {
		if (bankHolidayAbsenceDTO == null)
			bankHolidayAbsenceDTO = new AbsenceDTO();
		bankHolidayAbsenceDTO.setOid(oid);
	}	
	
	public void setClockInOutOnRefectory(Boolean clockInOutOnRefectory) {this.clockInOutOnRefectory = clockInOutOnRefectory;}
	
	public void setClockInToleranceMin(Integer clockInToleranceMin) {this.clockInToleranceMin = clockInToleranceMin;}	
	
	public void setClockOutToleranceMin(Integer clockOutToleranceMin) {this.clockOutToleranceMin = clockOutToleranceMin;}
	
	public void setContractTypeDTO(ContractTypeDTO contractTypeDTO) {this.contractTypeDTO = contractTypeDTO;}	
	
	/**
	 * Creates a ContractTypeDTO if none is held; an existing full contract type keeps its other
	 * data under the new oid until reloaded.
	 */
	public void setContractTypeOid(Long oid) {
		if (contractTypeDTO == null)
			contractTypeDTO = new ContractTypeDTO();
		contractTypeDTO.setOid(oid);
	}
	
	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO) {this.customerSupplierDTO = customerSupplierDTO;}	
	
	/**
	 * Creates a CustomerSupplierDTO when none is held, then sets the oid used by a later
	 * CustomerSupplierLoader lookup.
	 */
	public void setCustomerSupplierOid(Long oid) {
		if (customerSupplierDTO == null)
			customerSupplierDTO = new CustomerSupplierDTO();
		customerSupplierDTO.setOid(oid);
	}
	
	public void setDailyLeaveOnNoBreak(Boolean dailyLeaveOnNoBreak) {this.dailyLeaveOnNoBreak = dailyLeaveOnNoBreak;}	
	
	public void setDayoff1ShiftDTO(ShiftDTO dayoff1ShiftDTO) {this.dayoff1ShiftDTO = dayoff1ShiftDTO;}
	
	/**
	 * Same stub pattern for the first day-off shift, creating a ShiftDTO.
	 */
	public void setDayoff1ShiftOid(Long oid) {
		if (dayoff1ShiftDTO == null)
			dayoff1ShiftDTO = new ShiftDTO();
		dayoff1ShiftDTO.setOid(oid);
	}

	public void setDayoff2ShiftDTO(ShiftDTO dayoff2ShiftDTO) {this.dayoff2ShiftDTO = dayoff2ShiftDTO;}	
	
	/**
	 * Same stub pattern for the second day-off shift.
	 */
	public void setDayoff2ShiftOid(Long oid) {
		if (dayoff2ShiftDTO == null)
			dayoff2ShiftDTO = new ShiftDTO();
		dayoff2ShiftDTO.setOid(oid);
	}
	
	public void setDayoffCalendarDTO(DayoffCalendarDTO dayoffCalendarDTO) {this.dayoffCalendarDTO = dayoffCalendarDTO;}	
	
	/**
	 * Creates a DayoffCalendarDTO stub when needed and sets its oid.
	 */
	public void setDayoffCalendarOid(Long oid) {
		if (dayoffCalendarDTO == null)
			dayoffCalendarDTO = new DayoffCalendarDTO();
		dayoffCalendarDTO.setOid(oid);
	}
	
	public void setDecreaseRefectoryMinOnNight(Boolean decreaseRefectoryMinOnNight) {this.decreaseRefectoryMinOnNight = decreaseRefectoryMinOnNight;}	
	
	public void setDelayRoundingStepMin(Integer delayRoundingStepMin) {this.delayRoundingStepMin = delayRoundingStepMin;}	
	
	public void setDomesticMissionAbsenceDTO(AbsenceDTO domesticMissionAbsenceDTO) {this.domesticMissionAbsenceDTO = domesticMissionAbsenceDTO;}	
	
	/**
	 * Domestic-mission absence stub, created on demand.
	 */
	public void setDomesticMissionAbsenceOid(Long oid) {
		if (domesticMissionAbsenceDTO == null)
			domesticMissionAbsenceDTO = new AbsenceDTO();
		domesticMissionAbsenceDTO.setOid(oid);
	}
	
	public void setErrorOnEmptyHoliday(Boolean errorOnEmptyHoliday) {this.errorOnEmptyHoliday = errorOnEmptyHoliday;}
	
	public void setErrorOnEmptyYearlyLeave1(Boolean errorOnEmptyYearlyLeave1) {this.errorOnEmptyYearlyLeave1 = errorOnEmptyYearlyLeave1;}		
	
	public void setErrorOnEmptyYearlyLeave2(Boolean errorOnEmptyYearlyLeave2) {this.errorOnEmptyYearlyLeave2 = errorOnEmptyYearlyLeave2;}
	
	public void setExtraHourlyWage(Float extraHourlyWage) {this.extraHourlyWage = extraHourlyWage;}		
	
	public void setExtraLayoffAbsenceDTO(AbsenceDTO extraLayoffAbsenceDTO) {this.extraLayoffAbsenceDTO = extraLayoffAbsenceDTO;}
	
	/**
	 * Extra layoff absence stub, created on demand.
	 */
	public void setExtraLayoffAbsenceOid(Long oid) {
		if (extraLayoffAbsenceDTO == null)
			extraLayoffAbsenceDTO = new AbsenceDTO();
		extraLayoffAbsenceDTO.setOid(oid);
	}

	public void setExtraLayoffLeaveDTO(LeaveDTO extraLayoffLeaveDTO) {this.extraLayoffLeaveDTO = extraLayoffLeaveDTO;}

	/**
	 * Extra layoff leave stub, created on demand as a LeaveDTO.
	 */
	public void setExtraLayoffLeaveOid(Long oid) {
		if (extraLayoffLeaveDTO == null)
			extraLayoffLeaveDTO = new LeaveDTO();
		extraLayoffLeaveDTO.setOid(oid);
	}
	
	public void setExtraTripTimeWorktimeDTO(WorktimeDTO extraTripTimeWorktimeDTO) {this.extraTripTimeWorktimeDTO = extraTripTimeWorktimeDTO;}

	/**
	 * Extra trip-time stub, created on demand as a WorktimeDTO.
	 */
	public void setExtraTripTimeWorktimeOid(Long oid) {
		if (extraTripTimeWorktimeDTO == null)
			extraTripTimeWorktimeDTO = new WorktimeDTO();
		extraTripTimeWorktimeDTO.setOid(oid);
	}		
	
	/**
	 * Accepts any Integer, null included; getDayForCalendarType treats values outside 2 to 7 as
	 * Monday and throws on null.
	 */
	public void setFirstDayOfWeek(Integer firstDayOfWeek) {this.firstDayOfWeek = firstDayOfWeek;}	
	
	public void setFixedShiftInstanceDTO(ShiftInstanceDTO fixedShiftInstanceDTO) {this.fixedShiftInstanceDTO = fixedShiftInstanceDTO;}
	
	/**
	 * Creates a ShiftInstanceDTO stub when none is held.
	 */
	public void setFixedShiftInstanceOid(Long oid) {
		if (fixedShiftInstanceDTO == null)
			fixedShiftInstanceDTO = new ShiftInstanceDTO();
		fixedShiftInstanceDTO.setOid(oid);
	}
	
	public void setFlexibleEnterMaxDelayMin(Integer flexibleEnterMaxDelayMin) {this.flexibleEnterMaxDelayMin = flexibleEnterMaxDelayMin;}	
	
	public void setFranchiseDelayCalMaxNum(Integer franchiseDelayCalMaxNum) {this.franchiseDelayCalMaxNum = franchiseDelayCalMaxNum;}
	
	public void setFranchiseDelayCalMin(Integer franchiseDelayCalMin) {this.franchiseDelayCalMin = franchiseDelayCalMin;}

	public void setFranchiseDelayCalStepMin(Integer franchiseDelayCalStepMin) {this.franchiseDelayCalStepMin = franchiseDelayCalStepMin;}	
	
	public void setFranchiseDelayCalcNotificationRuleDTO(NotificationRuleDTO franchiseDelayCalcNotificationRuleDTO) {this.franchiseDelayCalcNotificationRuleDTO = franchiseDelayCalcNotificationRuleDTO;}	
	
	/**
	 * Creates an empty NotificationRuleDTO if needed. A later getter call fetches it from
	 * NotificationRuleService only if it reports dirty data.
	 */
	public void setFranchiseDelayCalcNotificationRuleOid(Long oid) {
		if (franchiseDelayCalcNotificationRuleDTO == null)
			franchiseDelayCalcNotificationRuleDTO = new NotificationRuleDTO();
		franchiseDelayCalcNotificationRuleDTO.setOid(oid);
	}	
	
	public void setHolidayAbsenceDTO(AbsenceDTO holidayAbsenceDTO) {this.holidayAbsenceDTO = holidayAbsenceDTO;}	
	
	public void setHolidayAbsenceOid(Long oid) {
		if (holidayAbsenceDTO == null)
			holidayAbsenceDTO = new AbsenceDTO();
		holidayAbsenceDTO.setOid(oid);
	}
	
	public void setHolidayCalcInDay(Boolean holidayCalcInDay) {this.holidayCalcInDay = holidayCalcInDay;}
	
	public void setHolidayLeaveDTO(LeaveDTO holidayLeaveDTO) {this.holidayLeaveDTO = holidayLeaveDTO;}		
	
	public void setHolidayLeaveOid(Long oid) {
		if (holidayLeaveDTO == null)
			holidayLeaveDTO = new LeaveDTO();
		holidayLeaveDTO.setOid(oid);
	}	
	
	/**
	 * Stored as given; calcMonthlyAttendanceMin unboxes it on whichever branch matches.
	 */
	public void setHourWorktimeMin(Integer hourWorktimeMin) {this.hourWorktimeMin = hourWorktimeMin;}
	
	public void setHourWorktimeMinCalcNotificationRuleDTO(NotificationRuleDTO hourWorktimeMinCalcNotificationRuleDTO) {this.hourWorktimeMinCalcNotificationRuleDTO = hourWorktimeMinCalcNotificationRuleDTO;}

	/**
	 * Setting only the oid of the period rule leaves its acronym as the held object has it until a
	 * reload, and calcMonthlyAttendanceMin reads that acronym.
	 */
	public void setHourWorktimeMinCalcNotificationRuleOid(Long oid) {
		if (hourWorktimeMinCalcNotificationRuleDTO == null)
			hourWorktimeMinCalcNotificationRuleDTO = new NotificationRuleDTO();
		hourWorktimeMinCalcNotificationRuleDTO.setOid(oid);
	}
	
	public void setHourlyWage(Float hourlyWage) {this.hourlyWage = hourlyWage;}	

	public void setInternationalMissionAbsenceDTO(AbsenceDTO internationalMissionAbsenceDTO) {this.internationalMissionAbsenceDTO = internationalMissionAbsenceDTO;}	
	
	public void setInternationalMissionAbsenceOid(Long oid) {
		if (internationalMissionAbsenceDTO == null)
			internationalMissionAbsenceDTO = new AbsenceDTO();
		internationalMissionAbsenceDTO.setOid(oid);
	}	
	
	/**
	 * Stored as given; nothing in this class updates it.
	 */
	public void setLastUpdateTs(Date lastUpdateTs) {this.lastUpdateTs = lastUpdateTs;}	

	public void setLayoffAbsenceDTO(AbsenceDTO layoffAbsenceDTO) {this.layoffAbsenceDTO = layoffAbsenceDTO;}	
	
	public void setLayoffAbsenceOid(Long oid) {
		if (layoffAbsenceDTO == null)
			layoffAbsenceDTO = new AbsenceDTO();
		layoffAbsenceDTO.setOid(oid);
	}	
	
	public void setLayoffLeaveDTO(LeaveDTO layoffLeaveDTO) {this.layoffLeaveDTO = layoffLeaveDTO;}	
	
	public void setLayoffLeaveOid(Long oid) {
		if (layoffLeaveDTO == null)
			layoffLeaveDTO = new LeaveDTO();
		layoffLeaveDTO.setOid(oid);
	}		
	
	public void setLeaveOnNoRefectory(Boolean leaveOnNoRefectory) {this.leaveOnNoRefectory = leaveOnNoRefectory;}
	
	public void setLeaveOnNoRefectoryMaxMin(Integer leaveOnNoRefectoryMaxMin) {this.leaveOnNoRefectoryMaxMin = leaveOnNoRefectoryMaxMin;}	
	
	public void setLeaveOnNoRefectoryShift(Boolean leaveOnNoRefectoryShift) {this.leaveOnNoRefectoryShift = leaveOnNoRefectoryShift;}
	
	public void setMandatoryClockInOut(Boolean mandatoryClockInOut) {this.mandatoryClockInOut = mandatoryClockInOut;}	
	
	public void setMaxDailyProductivityMin(Integer maxDailyProductivityMin) {this.maxDailyProductivityMin = maxDailyProductivityMin;}	
	
	public void setMaxDailyWorkMin(Integer maxDailyWorkMin) {this.maxDailyWorkMin = maxDailyWorkMin;}	
	
	public void setMaxMonthlyProductivityMin(Integer maxMonthlyProductivityMin) {this.maxMonthlyProductivityMin = maxMonthlyProductivityMin;}
	
	public void setMaxOvertimeMin(Integer maxOvertimeMin) {this.maxOvertimeMin = maxOvertimeMin;}	
	
	public void setMaxOvertimeNotificationRuleDTO(NotificationRuleDTO maxOvertimeNotificationRuleDTO) {this.maxOvertimeNotificationRuleDTO = maxOvertimeNotificationRuleDTO;}

	/**
	 * Max-overtime rule stub, created as an empty NotificationRuleDTO when none is held.
	 */
	public void setMaxOvertimeNotificationRuleOid(Long oid) {
		if (maxOvertimeNotificationRuleDTO == null)
			maxOvertimeNotificationRuleDTO = new NotificationRuleDTO();
		maxOvertimeNotificationRuleDTO.setOid(oid);
	}			
	
	public void setMaxWeeklyWorkDay(Integer maxWeeklyWorkDay) {this.maxWeeklyWorkDay = maxWeeklyWorkDay;}
	
	public void setMaxYearlyProductivityMin(Integer maxYearlyProductivityMin) {this.maxYearlyProductivityMin = maxYearlyProductivityMin;}
	
	public void setMaxYearlySickMin(Integer maxYearlySickMin) {this.maxYearlySickMin = maxYearlySickMin;}
	
	public void setMinDailyWorkMin(Integer minDailyWorkMin) {this.minDailyWorkMin = minDailyWorkMin;}
	
	public void setMinWeeklyWorkDay(Integer minWeeklyWorkDay) {this.minWeeklyWorkDay = minWeeklyWorkDay;}
	
	public void setMonthlyDayHolidayFraction(Float monthlyDayHolidayFraction) {this.monthlyDayHolidayFraction = monthlyDayHolidayFraction;}
	
	public void setMonthlyMinDayAttendance(Integer monthlyMinDayAttendance) {this.monthlyMinDayAttendance = monthlyMinDayAttendance;}
	
	public void setMonthlyMinHolidayFraction(Integer monthlyMinHolidayFraction) {this.monthlyMinHolidayFraction = monthlyMinHolidayFraction;}
	
	public void setMonthlyMinLeave1Fraction(Integer monthlyMinLeave1Fraction) {this.monthlyMinLeave1Fraction = monthlyMinLeave1Fraction;}
	
	public void setMonthlyMinLeave2Fraction(Integer monthlyMinLeave2Fraction) {this.monthlyMinLeave2Fraction = monthlyMinLeave2Fraction;}
	
	/**
	 * Stored as given. The date part is kept but ignored by the night-range methods.
	 */
	public void setNightRangeStartTime(Date nightRangeStartTime) {this.nightRangeStartTime = nightRangeStartTime;}		
	
	/**
	 * Stored as given. Whether the range wraps past midnight is decided later in getNightTimeToTs,
	 * not here.
	 */
	public void setNightRangeStopTime(Date nightRangeStopTime) {this.nightRangeStopTime = nightRangeStopTime;}		
	
	public void setNoBreakWorktimeDTO(WorktimeDTO noBreakWorktimeDTO) {this.noBreakWorktimeDTO = noBreakWorktimeDTO;}
	
	/**
	 * No-break worktime stub, created on demand.
	 */
	public void setNoBreakWorktimeOid(Long oid) {
		if (noBreakWorktimeDTO == null)
			noBreakWorktimeDTO = new WorktimeDTO();
		noBreakWorktimeDTO.setOid(oid);
	}	
	
	public void setNoRefectoryLeaveShiftDTO(LeaveDTO noRefectoryLeaveShiftDTO) {this.noRefectoryLeaveShiftDTO = noRefectoryLeaveShiftDTO;}		
	
	/**
	 * Creates a LeaveDTO stub for the no-refectory reference when none is held.
	 */
	public void setNoRefectoryLeaveShiftOid(Long oid) {
		if (noRefectoryLeaveShiftDTO == null)
			noRefectoryLeaveShiftDTO = new LeaveDTO();
		noRefectoryLeaveShiftDTO.setOid(oid);
	}

	public void setNotDecreaseRefectoryOnBankHoliday(Boolean notDecreaseRefectoryOnBankHoliday) {this.notDecreaseRefectoryOnBankHoliday = notDecreaseRefectoryOnBankHoliday;}	
	
	public void setNotDecreaseRefectoryOnDayOff(Boolean notDecreaseRefectoryOnDayOff) {this.notDecreaseRefectoryOnDayOff = notDecreaseRefectoryOnDayOff;}	
	
	public void setNotDecreaseRefectoryOnNight(Boolean notDecreaseRefectoryOnNight) {this.notDecreaseRefectoryOnNight = notDecreaseRefectoryOnNight;}	
	
	public void setNotDecreaseRefectoryOnNightHour(Boolean notDecreaseRefectoryOnNightHour) {this.notDecreaseRefectoryOnNightHour = notDecreaseRefectoryOnNightHour;}	
	
	public void setNotDecreaseRefectoryOnSunday(Boolean notDecreaseRefectoryOnSunday) {this.notDecreaseRefectoryOnSunday = notDecreaseRefectoryOnSunday;}	

	public void setOrdinaryWorktimeDTO(WorktimeDTO ordinaryWorktimeDTO) {this.ordinaryWorktimeDTO = ordinaryWorktimeDTO;}	
	
	/**
	 * Ordinary worktime stub, created on demand.
	 */
	public void setOrdinaryWorktimeOid(Long oid) {
		if (ordinaryWorktimeDTO == null)
			ordinaryWorktimeDTO = new WorktimeDTO();
		ordinaryWorktimeDTO.setOid(oid);
	}
	
	public void setPatternDurationWeek(Integer patternDurationWeek) {this.patternDurationWeek = patternDurationWeek;}	
	
	public void setPatternTotalDayOff(Integer patternTotalDayOff) {this.patternTotalDayOff = patternTotalDayOff;}	
	
	public void setProductivityWorktimeDTO(WorktimeDTO productivityWorktimeDTO) {this.productivityWorktimeDTO = productivityWorktimeDTO;}	
	
	/**
	 * Productivity worktime stub, created on demand.
	 */
	public void setProductivityWorktimeOid(Long oid) {
		if (productivityWorktimeDTO == null)
			productivityWorktimeDTO = new WorktimeDTO();
		productivityWorktimeDTO.setOid(oid);
	}
	
	public void setRecursiveRefectory(Boolean recursiveRefectory) {this.recursiveRefectory = recursiveRefectory;}	
	
	public void setRefectoryAttendanceMin(Integer refectoryAttendanceMin) {this.refectoryAttendanceMin = refectoryAttendanceMin;}	
	
	public void setRefectoryMin(Integer refectoryMin) {this.refectoryMin = refectoryMin;}	
	
	public void setRefectoryNotAfterMin(Integer refectoryNotAfterMin) {this.refectoryNotAfterMin = refectoryNotAfterMin;}	
	
	public void setRefectoryNotBeforeMin(Integer refectoryNotBeforeMin) {this.refectoryNotBeforeMin = refectoryNotBeforeMin;}	
	
	public void setRefectoryOnShiftStepTwo(Boolean refectoryOnShiftStepTwo) {this.refectoryOnShiftStepTwo = refectoryOnShiftStepTwo;}
	
	public void setRoundingStepMin(Integer roundingStepMin) {this.roundingStepMin = roundingStepMin;}	
	
	public void setShiftStepMin(Integer shiftStepMin) {this.shiftStepMin = shiftStepMin;}	
	
	public void setSickAbsenceDTO(AbsenceDTO sickAbsenceDTO) {this.sickAbsenceDTO = sickAbsenceDTO;}	
	
	/**
	 * Sick absence stub, created on demand.
	 */
	public void setSickAbsenceOid(Long oid) {
		if (sickAbsenceDTO == null)
			sickAbsenceDTO = new AbsenceDTO();
		sickAbsenceDTO.setOid(oid);
	}		
	
	public void setSickLeaveDTO(LeaveDTO sickLeaveDTO) {this.sickLeaveDTO = sickLeaveDTO;}
	
	/**
	 * Sick leave stub, created on demand.
	 */
	public void setSickLeaveOid(Long oid) {
		if (sickLeaveDTO == null)
			sickLeaveDTO = new LeaveDTO();
		sickLeaveDTO.setOid(oid);
	}
	
	public void setSubtractRefectory(Boolean subtractRefectory) {this.subtractRefectory = subtractRefectory;}			

	public void setTimeBankMin(Integer timeBankMin) {this.timeBankMin = timeBankMin;}	

	public void setTimeBankMinWorktimeDTO(WorktimeDTO timeBankMinWorktimeDTO) {this.timeBankMinWorktimeDTO = timeBankMinWorktimeDTO;}	
	
	/**
	 * Time-bank worktime stub; does not change the separate timeBankMin value.
	 */
	public void setTimeBankMinWorktimeOid(Long oid) {
		if (timeBankMinWorktimeDTO == null)
			timeBankMinWorktimeDTO = new WorktimeDTO();
		timeBankMinWorktimeDTO.setOid(oid);
	}	
	
	public void setTradeUnionAbsenceDTO(AbsenceDTO tradeUnionAbsenceDTO) {this.tradeUnionAbsenceDTO = tradeUnionAbsenceDTO;}	
	
	/**
	 * Trade-union absence stub, created on demand.
	 */
	public void setTradeUnionAbsenceOid(Long oid) {
		if (tradeUnionAbsenceDTO == null)
			tradeUnionAbsenceDTO = new AbsenceDTO();
		tradeUnionAbsenceDTO.setOid(oid);
	}	
	
	public void setTradeUnionLeaveDTO(LeaveDTO tradeUnionLeaveDTO) {this.tradeUnionLeaveDTO = tradeUnionLeaveDTO;}	
	
	/**
	 * Trade-union leave stub, created on demand.
	 */
	public void setTradeUnionLeaveOid(Long oid) {
		if (tradeUnionLeaveDTO == null)
			tradeUnionLeaveDTO = new LeaveDTO();
		tradeUnionLeaveDTO.setOid(oid);
	}	
	
	public void setTrainingAbsenceDTO(AbsenceDTO trainingAbsenceDTO) {this.trainingAbsenceDTO = trainingAbsenceDTO;}	
	
	/**
	 * Training absence stub, created on demand.
	 */
	public void setTrainingAbsenceOid(Long oid) {
		if (trainingAbsenceDTO == null)
			trainingAbsenceDTO = new AbsenceDTO();
		trainingAbsenceDTO.setOid(oid);
	}		
	
	public void setTrainingLeaveDTO(LeaveDTO trainingLeaveDTO) {this.trainingLeaveDTO = trainingLeaveDTO;}	
	
	/**
	 * Training leave stub, created on demand.
	 */
	public void setTrainingLeaveOid(Long oid) {
		if (trainingLeaveDTO == null)
			trainingLeaveDTO = new LeaveDTO();
		trainingLeaveDTO.setOid(oid);
	}	
	
	public void setTripTimeWorktimeDTO(WorktimeDTO tripTimeWorktimeDTO) {this.tripTimeWorktimeDTO = tripTimeWorktimeDTO;}	
	
	/**
	 * Trip-time worktime stub, created on demand.
	 */
	public void setTripTimeWorktimeOid(Long oid) {
		if (tripTimeWorktimeDTO == null)
			tripTimeWorktimeDTO = new WorktimeDTO();
		tripTimeWorktimeDTO.setOid(oid);
	}

	public void setUserDTO(UserDTO userDTO) {this.userDTO = userDTO;}	
	
	/**
	 * Creates an empty UserDTO if needed; UserService is consulted only by the getter, and only
	 * for dirty data.
	 */
	public void setUserOid(Long oid) {
		if (userDTO == null)
			userDTO = new UserDTO();
		userDTO.setOid(oid);
	}		
	
	/**
	 * Working-day flags are plain values; nothing in this class checks them against
	 * minWeeklyWorkDay or maxWeeklyWorkDay.
	 */
	public void setWorkOnFri(Boolean workOnFri) {this.workOnFri = workOnFri;}
	
	public void setWorkOnMon(Boolean workOnMon) {this.workOnMon = workOnMon;}
	
	public void setWorkOnSat(Boolean workOnSat) {this.workOnSat = workOnSat;}
	
	public void setWorkOnSun(Boolean workOnSun) {this.workOnSun = workOnSun;}
	
	public void setWorkOnThu(Boolean workOnThu) {this.workOnThu = workOnThu;}
	
	public void setWorkOnTue(Boolean workOnTue) {this.workOnTue = workOnTue;}
	
	public void setWorkOnWed(Boolean workOnWed) {this.workOnWed = workOnWed;}
	
	public void setYearlyAbsence1DTO(AbsenceDTO yearlyAbsence1DTO) {this.yearlyAbsence1DTO = yearlyAbsence1DTO;}		
	
	/**
	 * First yearly absence stub, created on demand.
	 */
	public void setYearlyAbsence1Oid(Long oid) {
		if (yearlyAbsence1DTO == null)
			yearlyAbsence1DTO = new AbsenceDTO();		
		yearlyAbsence1DTO.setOid(oid);
	}		
	
	public void setYearlyAbsence2DTO(AbsenceDTO yearlyAbsence2DTO) {this.yearlyAbsence2DTO = yearlyAbsence2DTO;}	
	
	/**
	 * Second yearly absence stub, created on demand.
	 */
	public void setYearlyAbsence2Oid(Long oid) {
		if (yearlyAbsence2DTO == null)
			yearlyAbsence2DTO = new AbsenceDTO();		
		yearlyAbsence2DTO.setOid(oid);
	}	

	public void setYearlyLeave1DTO(LeaveDTO yearlyLeave1DTO) {this.yearlyLeave1DTO = yearlyLeave1DTO;}			
	
	/**
	 * First yearly leave stub, created on demand.
	 */
	public void setYearlyLeave1Oid(Long oid) {
		if (yearlyLeave1DTO == null)
			yearlyLeave1DTO = new LeaveDTO();		
		yearlyLeave1DTO.setOid(oid);
	}			
	
	public void setYearlyLeave2DTO(LeaveDTO yearlyLeave2DTO) {this.yearlyLeave2DTO = yearlyLeave2DTO;}	
	
	/**
	 * Second yearly leave stub, created on demand like the other oid setters.
	 */
	public void setYearlyLeave2Oid(Long oid) {
		if (yearlyLeave2DTO == null)
			yearlyLeave2DTO = new LeaveDTO();		
		yearlyLeave2DTO.setOid(oid);
	}		
}
