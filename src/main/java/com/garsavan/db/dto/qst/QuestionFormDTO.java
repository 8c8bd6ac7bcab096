/*
 * Holds one audit question as a JSON-serializable record: its text, order, weight and a Boolean
 * flag, plus references to an answer type, an audit form, a finding action and a question group.
 * Each reference is stored as a DTO that may be only an oid placeholder. The oid getters and
 * setters read or create that placeholder without touching the database. The DTO getters replace
 * it with the object returned by the matching DAO's findByOid when it has an oid and reports dirty
 * data. Jackson reads and writes only the annotated fields directly, so serializing never triggers
 * those lookups.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;

import question.AnswerTypeDao;
import questionnaire.AuditFormDao;
import question.FindingActionDao;
import question.QuestionGroupDao;

/**
 * <p>
 * Domanda da inserire tra le regole quali-quantitative previste per un audit.
 * </p>
 * 
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionFormDTO extends PersistentDTO
{
  private static final long serialVersionUID = 1L;

  /**
   * References are kept as DTOs, so each field holds either a loaded object or an oid-only
   * placeholder made by the matching set...Oid method.
   */
  @JsonProperty private AnswerTypeDTO    answerTypeDTO;
  @JsonProperty private AuditFormDTO     auditFormDTO;
  @JsonProperty private FindingActionDTO findingActionDTO;
  /**
   * Nullable Boolean: unset reads as null, not false, so unboxing it without a check throws
   * NullPointerException.
   */
  @JsonProperty protected Boolean        openFindingOnOk;
  @JsonProperty protected String         question;
  @JsonProperty private QuestionGroupDTO questionGroupDTO;
  /**
   * questionOrder and weight are stored as given, with no range check, so null, zero or negative
   * values pass through unchanged.
   */
  @JsonProperty protected Integer        questionOrder;
  @JsonProperty protected Integer        weight;

  public QuestionFormDTO()
  {
    super();
  }

  /**
   * Throws the DAO's checked Exception, so code that needs only the id should use
   * getAnswerTypeOid. A null lookup result clears the field, and the oid getter then returns null
   * too.
   */
  public AnswerTypeDTO getAnswerTypeDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((answerTypeDTO != null) && (answerTypeDTO.getOid() != null) && answerTypeDTO.isDirtyData())
    {
      answerTypeDTO = AnswerTypeDao.getInstance().findByOid(answerTypeDTO.getOid());
    }
    return answerTypeDTO;
  }

  public Long getAnswerTypeOid()
  {
    return (answerTypeDTO != null ? answerTypeDTO.getOid() : null);
  }

  public AuditFormDTO getAuditFormDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((auditFormDTO != null) && (auditFormDTO.getOid() != null) && auditFormDTO.isDirtyData())
    {
      auditFormDTO = AuditFormDao.getInstance().findByOid(auditFormDTO.getOid());
    }
    return auditFormDTO;
  }

  public Long getAuditFormOid()
  {
    return (auditFormDTO != null ? auditFormDTO.getOid() : null);
  }

  public FindingActionDTO getFindingActionDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((findingActionDTO != null) && (findingActionDTO.getOid() != null) &&
        findingActionDTO.isDirtyData())
    {
      findingActionDTO = FindingActionDao.getInstance().findByOid(findingActionDTO.getOid());
    }
    return findingActionDTO;
  }

  public Long getFindingActionOid()
  {
    return (findingActionDTO != null ? findingActionDTO.getOid() : null);
  }

  public Boolean getOpenFindingOnOk()
  {
    return openFindingOnOk;
  }

  public String getQuestion()
  {
    return question;
  }

  public QuestionGroupDTO getQuestionGroupDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((questionGroupDTO != null) && (questionGroupDTO.getOid() != null) &&
        questionGroupDTO.isDirtyData())
    {
      questionGroupDTO = QuestionGroupDao.getInstance().findByOid(questionGroupDTO.getOid());
    }
    return questionGroupDTO;
  }

  public Long getQuestionGroupOid()
  {
    return (questionGroupDTO != null ? questionGroupDTO.getOid() : null);
  }

  public Integer getQuestionOrder()
  {
    return questionOrder;
  }

  public Integer getWeight()
  {
    return weight;
  }

  public void setAnswerTypeDTO(AnswerTypeDTO dto)
  {
    answerTypeDTO = dto;
  }

  /**
   * Mutates a held instance in place, so a DTO passed to setAnswerTypeDTO and shared elsewhere
   * gets the new oid there too. Example: on a fresh object, setAnswerTypeOid(7L) creates an empty
   * AnswerTypeDTO with oid 7. setAnswerTypeOid(null) still creates one, so getAnswerTypeDTO() is
   * then non-null while getAnswerTypeOid() is null.
   */
  public void setAnswerTypeOid(Long oid)
  {
    if (answerTypeDTO == null) answerTypeDTO = new AnswerTypeDTO();
    answerTypeDTO.setOid(oid);
  }

  public void setAuditFormDTO(AuditFormDTO dto)
  {
    auditFormDTO = dto;
  }

  public void setAuditFormOid(Long oid)
  {
    if (auditFormDTO == null) auditFormDTO = new AuditFormDTO();
    auditFormDTO.setOid(oid);
  }

  public void setFindingActionDTO(FindingActionDTO dto)
  {
    findingActionDTO = dto;
  }

  public void setFindingActionOid(Long oid)
  {
    if (findingActionDTO == null) findingActionDTO = new FindingActionDTO();
    findingActionDTO.setOid(oid);
  }

  public void setOpenFindingOnOk(Boolean openFindingOnOk)
  {
    this.openFindingOnOk = openFindingOnOk;
  }

  public void setQuestion(String question)
  {
    this.question = question;
  }

  public void setQuestionGroupDTO(QuestionGroupDTO dto)
  {
    questionGroupDTO = dto;
  }

  public void setQuestionGroupOid(Long oid)
  {
    if (questionGroupDTO == null) questionGroupDTO = new QuestionGroupDTO();
    questionGroupDTO.setOid(oid);
  }

  public void setQuestionOrder(Integer questionOrder)
  {
    this.questionOrder = questionOrder;
  }

  public void setWeight(Integer weight)
  {
    this.weight = weight;
  }
}
