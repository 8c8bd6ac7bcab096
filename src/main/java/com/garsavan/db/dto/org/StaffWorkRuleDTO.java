/*
 * Holds one staff member's employment terms over a validity period running from fromDate to an
 * optional toDate: identification codes, wages, monthly leave and holiday quotas in minutes, an
 * overtime threshold and the work rule that says which weekdays are worked. matchDay classifies a
 * single date against that period and the rule's weekday flags, and calcMonthlyDayForDate counts
 * how many days of a date's month fall inside the period. The linked staff, work rule, job framing
 * type and notification rule are held as DTOs that may be oid-only stubs. Their getters reload a
 * dirty one through its manager or service and replace the held reference, while the oid getters
 * and setters touch only the held object.
 */
package com.garsavan.db.dto.org;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.plaf.NotificationRuleDTO;

import java.util.Calendar;
import java.util.Date;

import util.DateUtils;

import app.model.org.JobFramingTypeManager;
import app.model.org.StaffManager;
import app.model.org.WorkRuleManager;

import app.service.plaf.NotificationRuleService;

@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE, getterVisibility=JsonAutoDetect.Visibility.NONE, isGetterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown=true)
public class StaffWorkRuleDTO extends PersistentDTO {
	/**
	 * Result codes for matchDay: zero marks a working day, and the negative values give the reason
	 * a day is not one or that the check failed.
	 */
	public final static int WORK_DAY_MATCH=0;	
	public final static int WORK_DAYOFF_MATCH=-1;
	public final static int WORK_RULE_OUT_DAY_MATCH=-2;
	public final static int NOWORK_DAY_MATCH=-3;
	public final static int DAY_MATCH_ERROR=-100;
	
	/**
	 * Log tag used when matchDay reports a failure.
	 */
	private final static String TAG=StaffWorkRuleDTO.class.getSimpleName();
	private static final long serialVersionUID = 1L;
	// ***************************************************************
	// PROPRIETA'
	// ***************************************************************
	@JsonProperty 
	protected String companyCode; // Matricola aziendale
	@JsonProperty 
	protected String badgeCode; // matricola o codice badge della risorsa
	@JsonProperty 
	protected String badgeCodeRfID; // codice badge RfId (può essere null)
	@JsonProperty 
	protected String refectoryCardID; // codice mensa (può essere null)
	
	/**
	 * Start of validity; matchDay and calcMonthlyDayForDate both use it without a null check. JSON
	 * carries it as text in day/month/year hours:minutes form.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm",shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date fromDate;
	/**
	 * End of validity, inclusive in matchDay; null leaves the period open-ended in both matchDay
	 * and calcMonthlyDayForDate.
	 */
	@JsonFormat(pattern="dd/MM/yyyy HH:mm",shape=JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date toDate;
	
	@JsonProperty 
	protected Float hourlyWage; // paga oraria
	@JsonProperty 
	protected Float extraHourlyWage; // paga oraria straordinario
	
	@JsonProperty 
	protected String note; 
	
	@JsonProperty // minuti lavorati 
	protected Integer yearlyWorkedMin;
	@JsonProperty 
	protected Boolean temporaryWorker;
	
	@JsonProperty // massima quota mensile di permessi  in minuti
	protected Integer monthlyMinLeave1Fraction;
	@JsonProperty // massima quota mensile di permessi gestiti in modo cumulativo in minuti
	protected Integer monthlyMinLeave2Fraction;
	@JsonProperty
	protected Integer monthlyMinHolidayFraction; // minuti di giorno mensili pagati esplicitamente, residui in festività cumulabile
	@JsonProperty
	protected Float monthlyDayHolidayFraction;
	
	@JsonProperty 
	protected Integer maxOvertimeMin; // soglia di straordinario in minuti
	
	@JsonProperty
	protected Integer nightRefectoryMin; // una ora = 60
	
	/**
	 * Supplies the weekday flags read by matchDay; may be an oid-only stub created by
	 * setWorkRuleOid.
	 */
	@JsonProperty 
	private WorkRuleDTO workRuleDTO;
	
	@JsonProperty 
	private JobFramingTypeDTO jobFramingTypeDTO;

	@JsonProperty 
	private StaffDTO staffDTO;

	@JsonProperty 
	private NotificationRuleDTO maxOvertimeNotificationRuleDTO;
	// ***************************************************************
	// CALCOLI
	// ***************************************************************
	public int calcMonthlyDayForDate(Date forDate) {
		// Returns 0 for a null date. Otherwise the month of forDate is narrowed to the validity
		// period and the inclusive day count is taken from the day-of-month fields: in a 31-day
		// month, with fromDate on the 10th of that month and no toDate, calFrom moves to the 10th
		// and calTo stays on the 31st, giving 31 - 10 + 1 = 22.
		int out=0;
		
		if(forDate!=null){
			
			Calendar calFrom=Calendar.getInstance();
			// calFrom becomes midnight on day 1 and calTo the end of the last day, so the bound
			// comparisons below cover whole days.
			calFrom.setTime(DateUtils.truncateToDay(forDate));
			calFrom.set(Calendar.DAY_OF_MONTH, 1);
			Calendar calTo=Calendar.getInstance();
			calTo.setTime(DateUtils.getEndOfDay(forDate));
			// getActualMaximum yields 28 to 31 according to month and leap year.
			calTo.set(Calendar.DAY_OF_MONTH, calTo.getActualMaximum(Calendar.DAY_OF_MONTH));
			
			// An earlier toDate cuts the end; only its day of month is used afterwards, so its
			// time of day does not change the count.
			if(this.getToDate()!=null && this.getToDate().before(calTo.getTime())){
				calTo.setTime(this.getToDate());
			}
			
			// fromDate must be set here, and a later fromDate cuts the start.
			if(this.getFromDate().after(calFrom.getTime())){
				calFrom.setTime(this.getFromDate());
			}
			
			// Both ends count, hence the +1: from the 10th to the 12th gives 3.
			out=calTo.get(Calendar.DAY_OF_MONTH)- calFrom.get(Calendar.DAY_OF_MONTH)+1;
		}
		return out;
	}
	
	
	// ***************************************************************
	// SERVICES
	// ***************************************************************
	public StaffWorkRuleDTO cloneFor(WorkRuleDTO theNewWR) throws CloneNotSupportedException {
		// The copy comes from the inherited deepCloneAsNew; only the returned object receives the
		// new work rule, and this one keeps its own.
		StaffWorkRuleDTO out=(StaffWorkRuleDTO) this.deepCloneAsNew();
		out.setWorkRuleDTO(theNewWR);
		return out;
	}
	
	// ***************************************************************
	// GETTER 
	// ***************************************************************

	/**
	 * @return the badgeCode
	 */
	public String getBadgeCode() {
		return badgeCode;
	}

	/**
	 * @return the badgeCodeRfID
	 */
	public String getBadgeCodeRfID() {
		return badgeCodeRfID;
	}


	/**
	 * @return the companyCode
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * @return the extraHourlyWage
	 */
	public Float getExtraHourlyWage() {
		return extraHourlyWage;
	}

	
	/**
	 * @return the fromDate
	 */
	public Date getFromDate() {
		return fromDate;
	}

	/**
	 * @return the hourlyWage
	 */
	public Float getHourlyWage() {
		return hourlyWage;
	}

	/**
	 * @return the jobFramingTypeDTO
	 */
	public JobFramingTypeDTO getJobFramingTypeDTO() throws Exception {
		// Same reload rule as getStaffDTO, done through JobFramingTypeManager; lookup exceptions
		// propagate.
		if (jobFramingTypeDTO!=null && jobFramingTypeDTO.getOid()!=null) {
			if (jobFramingTypeDTO.isDirtyData()) {
				jobFramingTypeDTO=JobFramingTypeManager.getInstance().findByOid(jobFramingTypeDTO.getOid());
			}
		}
		return jobFramingTypeDTO;
	}
	
	public Long getJobFramingTypeOid() {
		return jobFramingTypeDTO!=null?jobFramingTypeDTO.getOid():null;
	}

	/**
	 * @return the maxOvertimeMin
	 */
	public Integer getMaxOvertimeMin() {
		return maxOvertimeMin;
	}

	
	public NotificationRuleDTO getMaxOvertimeNotificationRuleDTO() throws Exception {
		// Reloaded through NotificationRuleService rather than a manager, with the same dirty-stub
		// replacement.
		if (maxOvertimeNotificationRuleDTO!=null && maxOvertimeNotificationRuleDTO.getOid()!=null) {
			if (maxOvertimeNotificationRuleDTO.isDirtyData()) {
				maxOvertimeNotificationRuleDTO=NotificationRuleService.getInstance().findByOid(maxOvertimeNotificationRuleDTO.getOid());
			}
		}
		return maxOvertimeNotificationRuleDTO;
	}
	
	 public Long getMaxOvertimeNotificationRuleOid() {
		return maxOvertimeNotificationRuleDTO!=null?maxOvertimeNotificationRuleDTO.getOid():null;
	 }
	/**
	 * @return the monthlyDayHolidayFraction
	 */
	public Float getMonthlyDayHolidayFraction() {
		return monthlyDayHolidayFraction;
	}

	/**
	 * @return the monthlyMinHolidayFraction
	 */
	public Integer getMonthlyMinHolidayFraction() {
		return monthlyMinHolidayFraction;
	}

	/**
	 * @return the monthlyMinLeave1Fraction
	 */
	public Integer getMonthlyMinLeave1Fraction() {
		return monthlyMinLeave1Fraction;
	}

	/**
	 * @return the monthlyMinLeave2Fraction
	 */
	public Integer getMonthlyMinLeave2Fraction() {
		return monthlyMinLeave2Fraction;
	}
	
	/**
	 * @return the nightRefectoryMin
	 */
	public Integer getNightRefectoryMin() {
		return nightRefectoryMin;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	public String getQRCodeDescr() throws Exception {
		
		// Builds tagged text: the <T@S> header, then on separate lines the staff company's acronym
		// in <oc>, companyCode in <cc> and badgeCode in <bc>. A null code is written as the text
		// null by string concatenation.
		String out="<T@S>"; 
		// Needs a linked staff with a company, otherwise a NullPointerException follows;
		// getStaffDTO may also reload the staff here.
		out=out+"\n<oc>"+this.getStaffDTO().getCompanyDTO().getAcronym()+"</oc>";
		out=out+"\n<cc>"+this.getCompanyCode()+"</cc>";
		out=out+"\n<bc>"+this.getBadgeCode()+"</bc>";
		
			
		return out;
	}
	
		
	public String getRefectoryCardID() {
		return refectoryCardID;
	}

	/**
	 * @return the staffDTO
	 */
	public StaffDTO getStaffDTO() throws Exception {
		// A dirty staff stub with an oid is swapped for the copy StaffManager finds, so later
		// calls return that new object.
		if (staffDTO!=null && staffDTO.getOid()!=null) {
			if (staffDTO.isDirtyData()) {
				staffDTO=StaffManager.getInstance().findByOid(staffDTO.getOid());
			}
		}
		return staffDTO;
	}
	
	public Long getStaffOid() {
		return staffDTO!=null?staffDTO.getOid():null;
	}

	public Boolean getTemporaryWorker() {
		return temporaryWorker;
	}
	
	/**
	 * @return the toDate
	 */
	public Date getToDate() {
		return toDate;
	}

	/**
	 * @return the workRuleDTO
	 */
	public WorkRuleDTO getWorkRuleDTO() throws Exception {
		if (workRuleDTO!=null && workRuleDTO.getOid()!=null) {
			if (workRuleDTO.isDirtyData()) {
				workRuleDTO=WorkRuleManager.getInstance().findByOid(workRuleDTO.getOid());
			}
		}
		return workRuleDTO;
	}
	

	public Long getWorkRuleOid() {
		return workRuleDTO!=null?workRuleDTO.getOid():null;
	}

	/**
	 * @return the yearlyWorkedMin
	 */
	public Integer getYearlyWorkedMin() {
		return yearlyWorkedMin;
	}

	/**
	 * Classifies forDate: outside fromDate..toDate gives WORK_RULE_OUT_DAY_MATCH; inside, a
	 * weekday whose flag in the work rule is false gives NOWORK_DAY_MATCH; otherwise, and also for
	 * a null date, the result stays WORK_DAY_MATCH. Exceptions never escape and become
	 * DAY_MATCH_ERROR.
	 */
	public int matchDay(Date forDate, CompanyDTO companyDTO) {
		int result=WORK_DAY_MATCH; // si assume che ci sia match del giorno indipendentemente dalla workRule	
		
		try {
			
			if (forDate!=null) {
				
				// The weekday comes from a Calendar in the default time zone, so the same instant
				// can fall on different weekdays under different zone settings.
				Calendar cal = Calendar.getInstance();
				cal.setTime(forDate);	
				
				// Compared to the millisecond: a toDate at 00:00 puts 08:00 of that same day
				// outside the period. A null fromDate throws here and ends as DAY_MATCH_ERROR.
				if (forDate.getTime()<fromDate.getTime() || (toDate!=null && forDate.getTime()>toDate.getTime()) ) {
					result=WORK_RULE_OUT_DAY_MATCH;
				}
	
				if (result!=WORK_RULE_OUT_DAY_MATCH) {
					
					// Only one weekday test can pass, and the && short-circuit means
					// getWorkRuleDTO is called only for that one; a missing work rule or a null
					// flag throws during unboxing and is reported as DAY_MATCH_ERROR.
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) && !getWorkRuleDTO().getWorkOnMon()) {
						result=NOWORK_DAY_MATCH;
					} 
					
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) && !getWorkRuleDTO().getWorkOnTue()) {
						result=NOWORK_DAY_MATCH;	
					}
					 
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) && !getWorkRuleDTO().getWorkOnWed()) {
						result=NOWORK_DAY_MATCH;
					}
					
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) && !getWorkRuleDTO().getWorkOnThu()) {
						result=NOWORK_DAY_MATCH;
					}
					
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) && !getWorkRuleDTO().getWorkOnFri()) {
						result=NOWORK_DAY_MATCH;
					}
					
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) && !getWorkRuleDTO().getWorkOnSat()) {
						result=NOWORK_DAY_MATCH;
					}
					
					if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) && !getWorkRuleDTO().getWorkOnSun()) {
						result=NOWORK_DAY_MATCH;
					}
					
				}
				
				
			}
			
		} catch (Exception e) {
			// The failure is logged and turned into DAY_MATCH_ERROR instead of being thrown, so
			// callers must test for that code.
			Log.e(TAG,e.getMessage(),e);
			result=DAY_MATCH_ERROR;
			
		}
		
		
		
		
		return result;
	}

	
	// ***************************************************************
	// SET 
	// ***************************************************************
	/**
	 * @param badgeCode the badgeCode to set
	 */
	public void setBadgeCode(String badgeCode) {
		this.badgeCode = badgeCode;
	}

	
	/**
	 * @param badgeCodeRfID the badgeCodeRfID to set
	 */
	public void setBadgeCodeRfID(String badgeCodeRfID) {
		this.badgeCodeRfID = badgeCodeRfID;
	}

	/**
	 * @param companyCode the companyCode to set
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * @param extraHourlyWage the extraHourlyWage to set
	 */
	public void setExtraHourlyWage(Float extraHourlyWage) {
		this.extraHourlyWage = extraHourlyWage;
	}

	/**
	 * @param fromDate the fromDate to set
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @param hourlyWage the hourlyWage to set
	 */
	public void setHourlyWage(Float hourlyWage) {
		this.hourlyWage = hourlyWage;
	}

	/**
	 * @param jobFramingTypeDTO the jobFramingTypeDTO to set
	 */
	public void setJobFramingTypeDTO(JobFramingTypeDTO jobFramingTypeDTO) {
		this.jobFramingTypeDTO = jobFramingTypeDTO;
	}
	
	/**
	 * A held DTO is changed in place, so any other holder of that same object sees the new oid
	 * too.
	 */
	public void setJobFramingTypeOid(Long oid) {
		if (jobFramingTypeDTO==null) {
			jobFramingTypeDTO=new JobFramingTypeDTO();	
		}
		jobFramingTypeDTO.setOid(oid);
	}

	/**
	 * @param maxOvertimeMin the maxOvertimeMin to set
	 */
	public void setMaxOvertimeMin(Integer maxOvertimeMin) {
		this.maxOvertimeMin = maxOvertimeMin;
	}
	 
	public void setMaxOvertimeNotificationRuleDTO(NotificationRuleDTO maxOvertimeNotificationRuleDTO) {
		this.maxOvertimeNotificationRuleDTO = maxOvertimeNotificationRuleDTO;
	}
	 
	/**
	 * Same in-place rule as the other oid setters: a new stub is made only when none is held.
	 */
	public void setMaxOvertimeNotificationRuleOid(Long oid) {
		if (maxOvertimeNotificationRuleDTO==null) {
			maxOvertimeNotificationRuleDTO=new NotificationRuleDTO();	
		}
		maxOvertimeNotificationRuleDTO.setOid(oid);
	}

	/**
	 * @param monthlyDayHolidayFraction the monthlyDayHolidayFraction to set
	 */
	public void setMonthlyDayHolidayFraction(Float monthlyDayHolidayFraction) {
		this.monthlyDayHolidayFraction = monthlyDayHolidayFraction;
	}

	/**
	 * @param monthlyMinHolidayFraction the monthlyMinHolidayFraction to set
	 */
	public void setMonthlyMinHolidayFraction(Integer monthlyMinHolidayFraction) {
		this.monthlyMinHolidayFraction = monthlyMinHolidayFraction;
	}

	/**
	 * @param monthlyMinLeave1Fraction the monthlyMinLeave1Fraction to set
	 */
	public void setMonthlyMinLeave1Fraction(Integer monthlyMinLeave1Fraction) {
		this.monthlyMinLeave1Fraction = monthlyMinLeave1Fraction;
	}
	
	
	/**
	 * @param monthlyMinLeave2Fraction the monthlyMinLeave2Fraction to set
	 */
	public void setMonthlyMinLeave2Fraction(Integer monthlyMinLeave2Fraction) {
		this.monthlyMinLeave2Fraction = monthlyMinLeave2Fraction;
	}

	/**
	 * @param nightRefectoryMin the nightRefectoryMin to set
	 */
	public void setNightRefectoryMin(Integer nightRefectoryMin) {
		this.nightRefectoryMin = nightRefectoryMin;
	}

	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}
	
	
	/**
	 * @param refectoryCardID the refectoryCardID to set
	 */
	public void setRefectoryCardID(String refectoryCardID) {
		this.refectoryCardID = refectoryCardID;
	}

	/**
	 * @param staffDTO the staffDTO to set
	 */
	public void setStaffDTO (StaffDTO staffDTO) {
		this.staffDTO=staffDTO;
	}
	
	/**
	 * Overwrites the oid of the held staff object rather than replacing it, creating a stub only
	 * when the field is null.
	 */
	public void setStaffOid (Long oid) {
		if (staffDTO==null) {
			staffDTO=new StaffDTO();	
		}
		
		staffDTO.setOid(oid);
	} 

	public void setTemporaryWorker(Boolean temporaryWorker) {
		this.temporaryWorker = temporaryWorker;
	}

	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	/**
	 * @param workRuleDTO the workRuleDTO to set
	 */
	public void setWorkRuleDTO(WorkRuleDTO workRuleDTO) {
		this.workRuleDTO = workRuleDTO;
	}
	
	/**
	 * Reuses the held work rule object, so its oid changes for every holder of it; matchDay reads
	 * its flags later through getWorkRuleDTO.
	 */
	public void setWorkRuleOid(Long oid) {
		if (workRuleDTO==null) {
			workRuleDTO=new WorkRuleDTO();	
		}
		workRuleDTO.setOid(oid);
	}

	/**
	 * @param yearlyWorkedMin the yearlyWorkedMin to set
	 */
	public void setYearlyWorkedMin(Integer yearlyWorkedMin) {
		this.yearlyWorkedMin = yearlyWorkedMin;
	}

}
