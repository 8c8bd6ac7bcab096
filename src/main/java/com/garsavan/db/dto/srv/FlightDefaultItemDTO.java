/*
 * Abstract base for per-service default parameters split into an arrival set and a departure set.
 * Each set has two formula references, two event references and three nullable Integers, and the
 * class adds a service reference, an overlap tolerance and a Boolean flag. Subclasses add the item
 * they give defaults for. Jackson writes an @class property naming the concrete subclass, so
 * deserialization rebuilds the right type. Every reference follows one pattern: oid getters and
 * setters work on a possibly placeholder DTO without database access, while the DTO getters reload
 * it through FormulaDao, ServiceEventStartEndDao or ServiceDao when it has an oid and reports
 * dirty data.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.PersistentDTO;

import app.dao2.FormulaDao;
import app.dao2.ServiceDao;
import app.dao2.ServiceEventStartEndDao;

/**
 * <p>
 * Parametri di default di un servizio, distinti per arrivo e partenza del volo.
 * </p>
 * 
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.CLASS, property = "@class")
public abstract class FlightDefaultItemDTO extends PersistentDTO
{
  private static final long              serialVersionUID = 1L;

  /**
   * There are four FormulaDTO slots, load and request for each of arrival and departure, all
   * reloaded through FormulaDao. Assigning one FormulaDTO instance to several slots shares it, so
   * setArrLoadFormulaOid would then change the oid seen through the other slots as well.
   */
  @JsonProperty private FormulaDTO       arrLoadFormulaDTO;
  /**
   * The arr and dep Integer settings are stored as given with no range check and no cross-check
   * between them, so null, zero or negative values pass through unchanged.
   */
  @JsonProperty protected Integer        arrMaxDurationMin;
  @JsonProperty protected Integer        arrMaxOnEndMin;
  @JsonProperty protected Integer        arrMaxOnStartMin;
  @JsonProperty private FormulaDTO       arrRequestFormulaDTO;
  /**
   * Start and end events share the ServiceEventStartEndDTO type and DAO, so only the chosen field
   * decides which role an event plays; calling the wrong setter swaps the roles without any error.
   */
  @JsonProperty private ServiceEventStartEndDTO   arrServiceEventEndDTO;                         // Evento di fine
  @JsonProperty private ServiceEventStartEndDTO   arrServiceEventStartDTO;                       // Evento di inizio
  @JsonProperty private FormulaDTO       depLoadFormulaDTO;
  @JsonProperty protected Integer        depMaxDurationMin;
  @JsonProperty protected Integer        depMaxOnEndMin;
  @JsonProperty protected Integer        depMaxOnStartMin;
  @JsonProperty private FormulaDTO       depRequestFormulaDTO;
  @JsonProperty private ServiceEventStartEndDTO   depServiceEventEndDTO;                         // Evento di fine
  @JsonProperty private ServiceEventStartEndDTO   depServiceEventStartDTO;                       // Evento di inizio
  /**
   * Nullable, with no default applied here, so an unset tolerance reads as null rather than 0.
   */
  @JsonProperty protected Integer        overlapTolleranceMinute; // Tolleranza di sovrapposizione in minuti
  @JsonProperty private ServiceDTO       serviceDTO;
  /**
   * Nullable Boolean: unset reads as null, not false, so unboxing it in a condition throws
   * NullPointerException.
   */
  @JsonProperty protected Boolean        startEndLinkMinute;      // Gli eventi di start/end sono vincolanti sui minuti

  public FlightDefaultItemDTO()
  {
    super();
  }

  /**
   * Example: after setArrLoadFormulaOid(5L) on a fresh object, the field holds an empty FormulaDTO
   * with oid 5. This getter calls FormulaDao.findByOid(5) only if that placeholder reports
   * isDirtyData(); otherwise it returns the placeholder itself.
   */
  public FormulaDTO getArrLoadFormulaDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((arrLoadFormulaDTO != null) && (arrLoadFormulaDTO.getOid() != null) &&
        arrLoadFormulaDTO.isDirtyData())
    {
      // The lookup result replaces the field, so references obtained earlier keep the old object,
      // and a null result clears the reference so getArrLoadFormulaOid then returns null.
      arrLoadFormulaDTO = FormulaDao.getInstance().findByOid(arrLoadFormulaDTO.getOid());
    }
    return arrLoadFormulaDTO;
  }

  /**
   * Reads the oid with no DAO call and no checked exception; null means either that no reference
   * is held or that a placeholder with a null oid is held.
   */
  public Long getArrLoadFormulaOid()
  {
    return (arrLoadFormulaDTO != null ? arrLoadFormulaDTO.getOid() : null);
  }

  public Integer getArrMaxDurationMin()
  {
    return arrMaxDurationMin;
  }

  public Integer getArrMaxOnEndMin()
  {
    return arrMaxOnEndMin;
  }

  public Integer getArrMaxOnStartMin()
  {
    return arrMaxOnStartMin;
  }

  public FormulaDTO getArrRequestFormulaDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((arrRequestFormulaDTO != null) && (arrRequestFormulaDTO.getOid() != null) &&
        arrRequestFormulaDTO.isDirtyData())
    {
      arrRequestFormulaDTO = FormulaDao.getInstance().findByOid(arrRequestFormulaDTO.getOid());
    }
    return arrRequestFormulaDTO;
  }

  public Long getArrRequestFormulaOid()
  {
    return (arrRequestFormulaDTO != null ? arrRequestFormulaDTO.getOid() : null);
  }

  /**
   * Same as getArrServiceEventStartDTO: both go through ServiceEventStartEndDao and differ only in
   * the field they read and replace.
   */
  public ServiceEventStartEndDTO getArrServiceEventEndDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((arrServiceEventEndDTO != null) && (arrServiceEventEndDTO.getOid() != null) &&
        arrServiceEventEndDTO.isDirtyData())
    {
      arrServiceEventEndDTO = ServiceEventStartEndDao.getInstance().findByOid(arrServiceEventEndDTO.getOid());
    }
    return arrServiceEventEndDTO;
  }

  public Long getArrServiceEventEndOid()
  {
    return (arrServiceEventEndDTO != null ? arrServiceEventEndDTO.getOid() : null);
  }

  public ServiceEventStartEndDTO getArrServiceEventStartDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((arrServiceEventStartDTO != null) && (arrServiceEventStartDTO.getOid() != null) &&
        arrServiceEventStartDTO.isDirtyData())
    {
      arrServiceEventStartDTO = ServiceEventStartEndDao.getInstance().findByOid(arrServiceEventStartDTO.getOid());
    }
    return arrServiceEventStartDTO;
  }

  public Long getArrServiceEventStartOid()
  {
    return (arrServiceEventStartDTO != null ? arrServiceEventStartDTO.getOid() : null);
  }

  /**
   * The departure getters repeat the arrival ones field for field. A change to the reload rule has
   * to be made in all nine DTO getters here, and in the subclass getters, to keep them consistent.
   */
  public FormulaDTO getDepLoadFormulaDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((depLoadFormulaDTO != null) && (depLoadFormulaDTO.getOid() != null) &&
        depLoadFormulaDTO.isDirtyData())
    {
      depLoadFormulaDTO = FormulaDao.getInstance().findByOid(depLoadFormulaDTO.getOid());
    }
    return depLoadFormulaDTO;
  }

  public Long getDepLoadFormulaOid()
  {
    return (depLoadFormulaDTO != null ? depLoadFormulaDTO.getOid() : null);
  }

  public Integer getDepMaxDurationMin()
  {
    return depMaxDurationMin;
  }

  public Integer getDepMaxOnEndMin()
  {
    return depMaxOnEndMin;
  }

  public Integer getDepMaxOnStartMin()
  {
    return depMaxOnStartMin;
  }

  public FormulaDTO getDepRequestFormulaDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((depRequestFormulaDTO != null) && (depRequestFormulaDTO.getOid() != null) &&
        depRequestFormulaDTO.isDirtyData())
    {
      depRequestFormulaDTO = FormulaDao.getInstance().findByOid(depRequestFormulaDTO.getOid());
    }
    return depRequestFormulaDTO;
  }

  public Long getDepRequestFormulaOid()
  {
    return (depRequestFormulaDTO != null ? depRequestFormulaDTO.getOid() : null);
  }

  public ServiceEventStartEndDTO getDepServiceEventEndDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((depServiceEventEndDTO != null) && (depServiceEventEndDTO.getOid() != null) &&
        depServiceEventEndDTO.isDirtyData())
    {
      depServiceEventEndDTO = ServiceEventStartEndDao.getInstance().findByOid(depServiceEventEndDTO.getOid());
    }
    return depServiceEventEndDTO;
  }

  public Long getDepServiceEventEndOid()
  {
    return (depServiceEventEndDTO != null ? depServiceEventEndDTO.getOid() : null);
  }

  public ServiceEventStartEndDTO getDepServiceEventStartDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((depServiceEventStartDTO != null) && (depServiceEventStartDTO.getOid() != null) &&
        depServiceEventStartDTO.isDirtyData())
    {
      depServiceEventStartDTO = ServiceEventStartEndDao.getInstance().findByOid(depServiceEventStartDTO.getOid());
    }
    return depServiceEventStartDTO;
  }

  public Long getDepServiceEventStartOid()
  {
    return (depServiceEventStartDTO != null ? depServiceEventStartDTO.getOid() : null);
  }

  public Integer getOverlapTolleranceMinute()
  {
    return overlapTolleranceMinute;
  }

  public ServiceDTO getServiceDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((serviceDTO != null) && (serviceDTO.getOid() != null) && serviceDTO.isDirtyData())
    {
      serviceDTO = ServiceDao.getInstance().findByOid(serviceDTO.getOid());
    }
    return serviceDTO;
  }

  public Long getServiceOid()
  {
    return (serviceDTO != null ? serviceDTO.getOid() : null);
  }

  /**
   * @return the startEndLinkMinute
   */
  public Boolean getStartEndLinkMinute()
  {
    return startEndLinkMinute;
  }

  public void setArrLoadFormulaDTO(FormulaDTO dto)
  {
    arrLoadFormulaDTO = dto;
  }

  /**
   * Sets the oid on the FormulaDTO already held, so a formula object shared with another slot or
   * another item changes there too. A new empty FormulaDTO is created only when the field is null,
   * and calling this with null still leaves a non-null placeholder.
   */
  public void setArrLoadFormulaOid(Long oid)
  {
    if (arrLoadFormulaDTO == null) arrLoadFormulaDTO = new FormulaDTO();
    arrLoadFormulaDTO.setOid(oid);
  }

  public void setArrMaxDurationMin(Integer arrMaxDurationMin)
  {
    this.arrMaxDurationMin = arrMaxDurationMin;
  }

  public void setArrMaxOnEndMin(Integer arrMaxOnEndMin)
  {
    this.arrMaxOnEndMin = arrMaxOnEndMin;
  }

  public void setArrMaxOnStartMin(Integer arrMaxOnStartMin)
  {
    this.arrMaxOnStartMin = arrMaxOnStartMin;
  }

  public void setArrRequestFormulaDTO(FormulaDTO dto)
  {
    arrRequestFormulaDTO = dto;
  }

  public void setArrRequestFormulaOid(Long oid)
  {
    if (arrRequestFormulaDTO == null) arrRequestFormulaDTO = new FormulaDTO();
    arrRequestFormulaDTO.setOid(oid);
  }

  public void setArrServiceEventEndDTO(ServiceEventStartEndDTO dto)
  {
    arrServiceEventEndDTO = dto;
  }

  public void setArrServiceEventEndOid(Long oid)
  {
    if (arrServiceEventEndDTO == null) arrServiceEventEndDTO = new ServiceEventStartEndDTO();
    arrServiceEventEndDTO.setOid(oid);
  }

  public void setArrServiceEventStartDTO(ServiceEventStartEndDTO dto)
  {
    arrServiceEventStartDTO = dto;
  }

  public void setArrServiceEventStartOid(Long oid)
  {
    if (arrServiceEventStartDTO == null) arrServiceEventStartDTO = new ServiceEventStartEndDTO();
    arrServiceEventStartDTO.setOid(oid);
  }

  public void setDepLoadFormulaDTO(FormulaDTO dto)
  {
    depLoadFormulaDTO = dto;
  }

  public void setDepLoadFormulaOid(Long oid)
  {
    if (depLoadFormulaDTO == null) depLoadFormulaDTO = new FormulaDTO();
    depLoadFormulaDTO.setOid(oid);
  }

  public void setDepMaxDurationMin(Integer depMaxDurationMin)
  {
    this.depMaxDurationMin = depMaxDurationMin;
  }

  public void setDepMaxOnEndMin(Integer depMaxOnEndMin)
  {
    this.depMaxOnEndMin = depMaxOnEndMin;
  }

  public void setDepMaxOnStartMin(Integer depMaxOnStartMin)
  {
    this.depMaxOnStartMin = depMaxOnStartMin;
  }

  public void setDepRequestFormulaDTO(FormulaDTO dto)
  {
    depRequestFormulaDTO = dto;
  }

  public void setDepRequestFormulaOid(Long oid)
  {
    if (depRequestFormulaDTO == null) depRequestFormulaDTO = new FormulaDTO();
    depRequestFormulaDTO.setOid(oid);
  }

  public void setDepServiceEventEndDTO(ServiceEventStartEndDTO dto)
  {
    depServiceEventEndDTO = dto;
  }

  public void setDepServiceEventEndOid(Long oid)
  {
    if (depServiceEventEndDTO == null) depServiceEventEndDTO = new ServiceEventStartEndDTO();
    depServiceEventEndDTO.setOid(oid);
  }

  public void setDepServiceEventStartDTO(ServiceEventStartEndDTO dto)
  {
    depServiceEventStartDTO = dto;
  }

  public void setDepServiceEventStartOid(Long oid)
  {
    if (depServiceEventStartDTO == null) depServiceEventStartDTO = new ServiceEventStartEndDTO();
    depServiceEventStartDTO.setOid(oid);
  }

  public void setOverlapTolleranceMinute(Integer overlapTolleranceMinute)
  {
    this.overlapTolleranceMinute = overlapTolleranceMinute;
  }

  public void setServiceDTO(ServiceDTO dto)
  {
    serviceDTO = dto;
  }

  /**
   * Same placeholder rule as the other oid setters: setServiceOid(null) on a fresh object leaves
   * getServiceDTO() non-null while getServiceOid() returns null.
   */
  public void setServiceOid(Long oid)
  {
    if (serviceDTO == null) serviceDTO = new ServiceDTO();
    serviceDTO.setOid(oid);
  }

  /**
   * @param startEndLinkMinute the startEndLinkMinute to set
   */
  public void setStartEndLinkMinute(Boolean startEndLinkMinute)
  {
    this.startEndLinkMinute = startEndLinkMinute;
  }
}
