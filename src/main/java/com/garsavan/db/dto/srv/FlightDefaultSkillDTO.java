/*
 * Adds a skill reference to the inherited arrival and departure defaults, using the same
 * placeholder-and-reload pattern. The oid accessors work without database access. getSkillDTO
 * reloads the skill through SkillManager's findByOid when the held skill has an oid and reports
 * dirty data.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.org.SkillDTO;

import app.model.org.SkillManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightDefaultSkillDTO extends FlightDefaultItemDTO
{
  private static final long serialVersionUID = 1L;

  @JsonProperty private SkillDTO skillDTO;

  public SkillDTO getSkillDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((skillDTO != null) && (skillDTO.getOid() != null) && skillDTO.isDirtyData())
    {
      skillDTO = SkillManager.getInstance().findByOid(skillDTO.getOid());
    }
    return skillDTO;
  }

  public Long getSkillOid()
  {
    return (skillDTO != null ? skillDTO.getOid() : null);
  }

  public void setSkillDTO(SkillDTO skillDTO)
  {
    this.skillDTO = skillDTO;
  }

  /**
   * Mutates a held SkillDTO in place, so one passed to setSkillDTO and shared elsewhere gets the
   * new oid there too; null input still leaves a non-null placeholder.
   */
  public void setSkillOid(Long oid)
  {
    if (skillDTO == null) skillDTO = new SkillDTO();
    skillDTO.setOid(oid);
  }
}
