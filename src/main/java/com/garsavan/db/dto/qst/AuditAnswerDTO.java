/*
 * Stores one answer to one question of an audit: an integer value and a note, linked to an
 * AuditDTO and a QuestionFormDTO. The value is read through the question form's AnswerTypeDTO as a
 * boolean, a percentage or a label. The linked DTOs are reloaded by oid through their fetchers
 * when they are marked dirty. The question form must be set before the value helpers are called;
 * otherwise they throw, or log and return a default.
 */
package com.garsavan.db.dto.qst;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import java.sql.Connection;
import java.text.SimpleDateFormat;

import app.fetcher.qst.AuditDTOFetcher;
import app.dao.qst.QuestionFormDTOFetcher;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
	fieldVisibility = JsonAutoDetect.Visibility.NONE, 
	getterVisibility = JsonAutoDetect.Visibility.NONE, 
	isGetterVisibility = JsonAutoDetect.Visibility.NONE, 
	setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class AuditAnswerDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	private static final String	TAG = AuditAnswerDTO.class.getSimpleName();
	 
	@JsonProperty
	protected Integer answerTypeValue; // 1 o 0 in caso di risposta T/F o SI/NO 
	@JsonProperty
	protected String note;

	@JsonProperty
	private AuditDTO auditDTO;
	@JsonProperty
	private QuestionFormDTO questionFormDTO;
	
	public AuditAnswerDTO() {
		super();
	}

	public Integer getAnswerTypeValue() {
		return answerTypeValue;
	}
	
	/**
	 * Checks the value against the inclusive true range, e.g. trueFrom 1, trueTo 1: value 1 gives
	 * true and 0 gives false. It reads the field directly with no dirty reload, so a missing form
	 * or null bound throws on unboxing.
	 */
	public Boolean getAnswerTypeValueAsBoolean() throws Exception {
		if (answerTypeValue == null) {
			return null;
		}
		return 	answerTypeValue >= questionFormDTO.getAnswerTypeDTO().getTrueFrom() && 
				answerTypeValue <= questionFormDTO.getAnswerTypeDTO().getTrueTo();
	}
	
	public Float getAnswerTypeValueAsPercentage() {
		Float retVal = 0F; 
		try {
			if (answerTypeValue == null) {
				return retVal; 
			}
			
			// Value as a share of trueTo, e.g. value 3 with trueTo 5 gives 60.0; any exception is
			// logged and 0 is returned.
			retVal = (float)(100D * (double)((float)(answerTypeValue) / (int)(questionFormDTO.getAnswerTypeDTO().getTrueTo())));
			
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} 
		
		return retVal; 
	}
	
	/**
	 * Empty for TRUEFALSE and YESNO types or a null value, otherwise the decimal value; exceptions
	 * are logged and give an empty string.
	 */
	public String getAnswerTypeValueLabel() {
		String retVal = ""; 
		try {
			if (    !questionFormDTO.getAnswerTypeDTO().getTypeAcronym().equals(AnswerTypeDTO.TRUEFALSE_TYPEACRONYM)
				&&	!questionFormDTO.getAnswerTypeDTO().getTypeAcronym().equals(AnswerTypeDTO.YESNO_TYPEACRONYM)	) {
				if (answerTypeValue != null) {
					retVal = answerTypeValue.toString();
				}	
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return retVal;
	}
	
	public String getAuditAnswerID() throws Exception {
		String retVal = ""; 
		if (getAuditDTO() != null) {
			// Joins the form acronym, the reference date as day/month/year hours:minutes and the
			// question order with " - "; empty when there is no audit.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			retVal = getAuditDTO().getAuditFormDTO().getAcronym() + 
					" - " + 
					sdf.format(getAuditDTO().getRefDate()) + 
					" - " +  
					getQuestionFormDTO().questionOrder;
		}
		return retVal;
	}
	
	public AuditDTO getAuditDTO() throws Exception {
		return getAuditDTO(null);
	}
	
	/**
	 * The connection argument is not used; a dirty audit with an oid is replaced by a freshly
	 * fetched copy, which is then cached.
	 */
	public AuditDTO getAuditDTO(Connection con) throws Exception {
		if (	auditDTO != null && 
				auditDTO.getOid() != null &&
				auditDTO.isDirtyData()) {
			auditDTO = AuditDTOFetcher.getInstance().findByOid(auditDTO.getOid());
		}
		return auditDTO;
	}

	public Long getAuditOid() {
		return auditDTO != null ? auditDTO.getOid() : null;
	}
	
	public String getNote() {
		return note;
	}
	
	public QuestionFormDTO getQuestionFormDTO() throws Exception {
		if (	questionFormDTO != null && 
				questionFormDTO.getOid() != null &&
				questionFormDTO.isDirtyData()) {
			questionFormDTO = QuestionFormDTOFetcher.getInstance().findByOid(questionFormDTO.getOid());
		}
		return questionFormDTO;
	}

	public Long getQuestionFormOid() {
		return questionFormDTO != null ? questionFormDTO.getOid() : null;
	}

	/**
	 * Null when unanswered; with openFindingOnOk a true answer opens a finding, otherwise a false
	 * answer does.
	 */
	public Boolean openFinding() throws Exception {
		
		if (getAnswerTypeValueAsBoolean() == null) {
			return null; 
		}
		
		if (questionFormDTO.getOpenFindingOnOk()) {
			return getAnswerTypeValueAsBoolean();
		}
		
		return !getAnswerTypeValueAsBoolean();
	}

	public void setAnswerTypeValue(Integer answerTypeValue) {
		this.answerTypeValue = answerTypeValue;
	}

	public void setAnswerTypeValueAsBoolean(Boolean answerTypeValue) {
		if (answerTypeValue == null) {
			this.answerTypeValue = null;
		} else {
			// Stores true as 1 and false as 0, so the boolean round-trips only when the true range
			// holds 1 and excludes 0.
			this.answerTypeValue = answerTypeValue ? 1 : 0;
		}
	}
	public void setAuditDTO(AuditDTO auditDTO) {
		this.auditDTO = auditDTO;
	}

	/**
	 * Creates a placeholder audit only when none exists; otherwise the oid of the existing object
	 * is overwritten in place.
	 */
	public void setAuditOid(Long auditOid) {
		if (auditDTO == null) {
			auditDTO = new AuditDTO();
		}
		auditDTO.setOid(auditOid);
	}
	
	public void setNote(String note) {
		this.note = note;
	}

	public void setQuestionFormDTO(QuestionFormDTO questionFormDTO) {
		this.questionFormDTO = questionFormDTO;
	}

	public void setQuestionFormOid(Long questionFormOid) {
		if (questionFormDTO == null) {
			questionFormDTO = new QuestionFormDTO();
		}
		questionFormDTO.setOid(questionFormOid);
	}

	
}
