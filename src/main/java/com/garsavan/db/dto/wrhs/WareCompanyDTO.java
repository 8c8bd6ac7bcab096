package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedCompanyDTO;

import warehouse.WareDao;

/**
 * DTO (Data Transfer Object) class for rapresent the giacenza di un Articolo di Magazzino per azienda
 */
@JsonAutoDetect (
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties (ignoreUnknown = true)
public class WareCompanyDTO extends DescriptedCompanyDTO
{
	private static final long	serialVersionUID	= 1L;

	/** Articolo di magazzino */
	@JsonProperty
	private WareDTO				wareDTO;
	
	/** Quantita assegnata (Numero di articoli presi in carico come non visualizzable ma utilizzabili per gli ordini di prelievo) */
	@JsonProperty
	protected Float				assigned;
	
	/** Quantita' disponibile (Numero di articoli "liberi" visualizzabili in magazzino) */
	@JsonProperty
	protected Float				available;    

	/** Quantita' di soglia (se al raggiungimento della quantita impostata viene segnalato un warning per eseguire l'ordine del bene) */
	@JsonProperty
	protected Float				threshold;    

	public Float getAssigned( )
	{
		return assigned;
	}
	
	public Float getAvailable( )
	{
		return available;
	}

	public Float getThreshold( )
	{
		return threshold;
	}

	public WareDTO getWareDTO( ) throws Exception
	{
		if( wareDTO != null && wareDTO.getOid() != null && wareDTO.isDirtyData() )
		{                
			wareDTO = WareDao.getInstance().findByOid( wareDTO.getOid() );
		}
		return wareDTO;
	}
	
	public Long getWareOid( )
	{
		return wareDTO == null ? null : wareDTO.getOid();		
	}
	
	public void setAssigned( Float assigned )
	{
		this.assigned = assigned;
	}
	
	public void setAvailable( Float available )
	{
		this.available = available;
	}
	
	public void setThreshold( Float threshold )
	{
		this.threshold = threshold;
	}

	public void setWareDTO( WareDTO wareDTO )
	{
		this.wareDTO = wareDTO;
	}
	
	public void setWareOid( Long oid )
	{
		if( wareDTO == null )
		{
			wareDTO = new WareDTO();
		}
		wareDTO.setOid( oid );		
	}
}
