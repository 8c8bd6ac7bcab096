/*
 * Holds a warehouse article: barcode, descriptions, links to tax code, type, format, unit of
 * measure and per-company stock, plus sale values. Each link may be a DTO carrying only an oid;
 * the setXOid methods build these, and each getter resolves one through its DAO when it reports
 * dirty data. The sale fields lack @JsonProperty, so with auto-detection off they stay out of
 * JSON. WareCompanyDTO points back to a WareDTO, and each side loads the other only when asked.
 */
package com.garsavan.db.dto.wrhs;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.acnt.TaxCodeDTO;

import accountingdao.TaxCodeDao;

import warehousedao.UnitMeasureDao;
import warehousedao.WareCompanyDao;
import warehousedao.WareFormatDao;
import warehousedao.WareTypeDao;

/**
 * DTO (Data Transfer Object) class for rapresent the Articolo di Magazzino
 */
@JsonAutoDetect (
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties (ignoreUnknown = true)
public class WareDTO extends DescriptedDTO
{
	private static final long	serialVersionUID	= 1L;
	
	/** Codice EAN dell'articolo */
	@JsonProperty
	protected String			EAN;

	/** Descrizione completa del servizio per identificare anche una caratteristica particolare del prodotto */
	@JsonProperty
	protected String			longDescription;

	/** Codice IVA dell'articolo */
	@JsonProperty
	private TaxCodeDTO			taxCodeDTO;
	
	/** ID del tipo articolo (fisico, immateriale, servizio...) */
	@JsonProperty
	private WareTypeDTO			wareTypeDTO;

	/** ID del formato dell'articolo */
	@JsonProperty
	private WareFormatDTO		wareFormatDTO;

	/** ID della unita di misura */
	@JsonProperty
	private UnitMeasureDTO		unitMeasureDTO;
	
	/** Giacenza dell'articolo per azienda */
	@JsonProperty
	private WareCompanyDTO		wareCompanyDTO;

	// Not written to JSON; null until setSellPrice is called.
	private Float				sellPrice;
	// Starts at 1; setSellQuantity turns null or non-positive input into 1, and as a primitive it
	// never reads back as null.
	private float				sellQuantity = 1F;

	// Sale tax code, separate from taxCodeDTO and never loaded through a DAO: the getter returns
	// it exactly as set.
	private TaxCodeDTO			sellTaxCodeDTO;

	// Defaults to 0 until setSellTaxRate is called.
	private float				sellTaxRate;
	
	public String getEAN()
	{
		return EAN;
	}
	
	public String getLongDescription( )
	{
		return longDescription;
	}
	
	public Float getSellPrice( )
	{
		return sellPrice;
	}
	
	public Float getSellQuantity( )
	{
		return sellQuantity;
	}
	
	// The cast drops the fraction: 2.7 gives 2 and 0.5 gives 0.
	public int getSellQuantityIntValue( )
	{
		return (int)sellQuantity;
	}
	
	public TaxCodeDTO getSellTaxCodeDTO( )
	{
		return sellTaxCodeDTO;
	}
	
	public float getSellTaxRate( )
	{
		return sellTaxRate;
	}
	
	// When the code has an oid and reports isDirtyData, the TaxCodeDao.findByOid result replaces
	// the field, so the stored object changes after this call; lookup exceptions propagate.
	public TaxCodeDTO getTaxCodeDTO( ) throws Exception
	{
		if( taxCodeDTO != null && taxCodeDTO.getOid() != null && taxCodeDTO.isDirtyData() )
		{                
			taxCodeDTO = TaxCodeDao.getInstance().findByOid( taxCodeDTO.getOid() );
		}
		return taxCodeDTO;
	}
	
	public Long getTaxCodeOid( )
	{
		return taxCodeDTO == null ? null : taxCodeDTO.getOid();		
	}
	
	// The loaded unit may itself hold a measure class with only an oid, resolved only by its own
	// getter.
	public UnitMeasureDTO getUnitMeasureDTO( ) throws Exception
	{
		if( unitMeasureDTO != null && unitMeasureDTO.getOid() != null && unitMeasureDTO.isDirtyData() )
		{                
			unitMeasureDTO = UnitMeasureDao.getInstance().findByOid( unitMeasureDTO.getOid() );
		}
		return unitMeasureDTO;
	}
	
	public Long getUnitMeasureOid( )
	{
		return unitMeasureDTO == null ? null : unitMeasureDTO.getOid();		
	}
	
	// The stock row holds its own WareDTO reference, which is loaded separately and only on
	// request.
	public WareCompanyDTO getWareCompanyDTO( ) throws Exception
	{
		if( wareCompanyDTO != null && wareCompanyDTO.getOid() != null && wareCompanyDTO.isDirtyData() )
		{                
			wareCompanyDTO = WareCompanyDao.getInstance().findByOid( wareCompanyDTO.getOid() );
		}
		return wareCompanyDTO;
	}
	
	public Long getWareCompanyOid( )
	{
		return (wareCompanyDTO==null) ? null : wareCompanyDTO.getOid();		
	}
	
	public WareFormatDTO getWareFormatDTO( ) throws Exception
	{
		if( wareFormatDTO != null && wareFormatDTO.getOid() != null && wareFormatDTO.isDirtyData() )
		{                
			wareFormatDTO = WareFormatDao.getInstance().findByOid( wareFormatDTO.getOid() );
		}
		return wareFormatDTO;
	}
	
	public Long getWareFormatOid( )
	{
		return wareFormatDTO == null ? null : wareFormatDTO.getOid();		
	}
	
	public WareTypeDTO getWareTypeDTO( ) throws Exception
	{
		if( wareTypeDTO != null && wareTypeDTO.getOid() != null && wareTypeDTO.isDirtyData() )
		{                
			wareTypeDTO = WareTypeDao.getInstance().findByOid( wareTypeDTO.getOid() );
		}
		return wareTypeDTO;
	}
	
	public Long getWareTypeOid( )
	{
		return wareTypeDTO == null ? null : wareTypeDTO.getOid();		
	}
	
	// The null check comes first, so unboxing never meets null; null, 0 and negative prices give
	// false, 9.5 gives true.
	public boolean isSellable( )
	{
		return sellPrice != null && sellPrice > 0;
	}

	public void setEAN( String ean )
	{
		EAN = ean;
	}
	
	public void setLongDescription( String longDescription )
	{
		this.longDescription = longDescription;
	}
	
	public void setSellPrice( Float sellPrice )
	{
		this.sellPrice = sellPrice;
	}
	
	/**
     * Quantita' non valide (null o non positive) valgono 1.
     */
    public void setSellQuantity( Float sellQuantity )
    {
        // Trace: null, 0 or -3 store 1; 2.5 stores 2.5. The Float is unboxed only after the null
        // test.
        this.sellQuantity = ((sellQuantity == null || sellQuantity <= 0) ? 1 : sellQuantity);
    }
    
    // The int is widened to float and stored as given, e.g. 3 becomes 3.0F.
    public void setSellQuantityIntValue( int sellQuantity )
    {
        this.sellQuantity = sellQuantity;
    }
    
	public void setSellTaxCodeDTO( TaxCodeDTO sellTaxCodeDTO )
	{
		this.sellTaxCodeDTO = sellTaxCodeDTO;
	}
    
	public void setSellTaxRate( float taxRate )
	{
		this.sellTaxRate = taxRate;
	}
	
	public void setTaxCodeDTO( TaxCodeDTO taxCodeDTO )
	{
		this.taxCodeDTO = taxCodeDTO;
	}
	
	// Creates a bare TaxCodeDTO when none is held, otherwise changes the held object's oid in
	// place; a later getTaxCodeDTO may then load the full code if it reports dirty data.
	public void setTaxCodeOid( Long oid )
	{
		if(taxCodeDTO == null)
		{
			taxCodeDTO = new TaxCodeDTO();
		}
		taxCodeDTO.setOid(oid);		
	}
	
	public void setUnitMeasureDTO( UnitMeasureDTO unitMeasureDTO )
	{
		this.unitMeasureDTO = unitMeasureDTO;
	}
	
	public void setUnitMeasureOid( Long oid )
	{
		if(unitMeasureDTO == null)
		{
			unitMeasureDTO = new UnitMeasureDTO();
		}
		unitMeasureDTO.setOid(oid);		
	}
	
	public void setWareCompanyDTO( WareCompanyDTO wareCompanyDTO )
	{
		this.wareCompanyDTO = wareCompanyDTO;
	}
	
	public void setWareCompanyOid( Long  oid )
	{
		if( wareCompanyDTO == null)
		{
			wareCompanyDTO = new WareCompanyDTO();
		}
		wareCompanyDTO.setOid(oid);		
	}
	
	public void setWareFormatDTO( WareFormatDTO wareFormatDTO )
	{
		this.wareFormatDTO = wareFormatDTO;
	}
	
	public void setWareFormatOid( Long oid )
	{
		if(wareFormatDTO == null)
		{
			wareFormatDTO = new WareFormatDTO();
		}
		wareFormatDTO.setOid(oid);		
	}
	
	public void setWareTypeDTO( WareTypeDTO wareTypeDTO )
	{
		this.wareTypeDTO = wareTypeDTO;
	}
	
	public void setWareTypeOid( Long oid )
	{
		if(wareTypeDTO == null)
		{
			wareTypeDTO = new WareTypeDTO();
		}
		wareTypeDTO.setOid(oid);		
	}
}
