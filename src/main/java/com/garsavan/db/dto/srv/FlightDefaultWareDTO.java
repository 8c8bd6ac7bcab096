/*
 * Adds a ware reference to the inherited arrival and departure defaults. getWareDTO reloads it
 * through WareDao's findByOid when it has an oid and reports dirty data, while getWareOid and
 * setWareOid work on a possibly empty placeholder without database access.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.wrhs.WareDTO;

import warehouse.WareDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightDefaultWareDTO extends FlightDefaultItemDTO
{
  private static final long serialVersionUID = 1L;

  @JsonProperty private WareDTO wareDTO;

  /**
   * Throws the DAO's checked Exception. A null lookup result clears the field, so getWareOid then
   * returns null.
   */
  public WareDTO getWareDTO() throws Exception
  {
    // Ricarica l'oggetto solo se sono stati cambiati i dati dell'oggetto gestito.
    if ((wareDTO != null) && (wareDTO.getOid() != null) && wareDTO.isDirtyData())
    {
      wareDTO = WareDao.getInstance().findByOid(wareDTO.getOid());
    }
    return wareDTO;
  }

  public Long getWareOid()
  {
    return (wareDTO != null ? wareDTO.getOid() : null);
  }

  public void setWareDTO(WareDTO wareDTO)
  {
    this.wareDTO = wareDTO;
  }

  public void setWareOid(Long oid)
  {
    if (wareDTO == null) wareDTO = new WareDTO();
    wareDTO.setOid(oid);
  }
}
