/*
 * Holds one planned service occurrence: its price and tax data, creation time, and links to a
 * company, customer/supplier, flight service, office service, service definition, tax code and
 * user. Each link is kept as a DTO that may carry only its oid. The link getters reload it through
 * that type's loader whenever it reports dirty data. The replanning checks defer to the parent
 * class first and then also block any instance marked billed. Handling contract rules come from
 * the flight service if it has one, otherwise from the office service.
 */
package com.garsavan.db.dto.srv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonProperty.Access;
import com.garsavan.db.dto.PlannableTaskItemDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.acnt.TaxCodeDTO;
import com.garsavan.db.dto.cnt.HandlingContractRuleDTO;
import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.org.OfficeServiceDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import app.model.org.CompanyManager;
import app.model.org.OfficeServiceManager;
import app.dao2.ServiceDao;
import db.flight.FlightServiceRepository;
import accounting.CustomerSupplierLoader;
import accountingdao.TaxCodeDao;
import platform.UserService;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceInstanceDTO
	extends PlannableTaskItemDTO
{
	private static final String TAG = ServiceInstanceDTO.class.getSimpleName() ;

	private static final long serialVersionUID = 1L;
	
	/**
	 * WRITE_ONLY means the value is accepted from incoming JSON but never written out, and
	 * transient keeps it out of Java serialization, so it exists only for the lifetime of this
	 * object.
	 */
	@JsonProperty(access = Access.WRITE_ONLY)
	private transient Boolean billed ;
	
	@JsonProperty
	private CompanyDTO companyDTO ;
	
	/**
	 * Dates travel as text such as 25/12/2023 14:05, with minute precision, so seconds are lost on
	 * a JSON round trip.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date creationTs ;

	@JsonProperty
	private CustomerSupplierDTO customerSupplierDTO ;
	
	@JsonProperty
	private FlightServiceDTO flightServiceDTO ;
	
	@JsonProperty(access = Access.WRITE_ONLY)
	private transient Float leftSkillCount ;
	
	@JsonProperty(access = Access.WRITE_ONLY)
	private transient Float leftWareCount ;

	@JsonProperty
	protected Boolean manualPrice ;
	
	@JsonProperty
	private OfficeServiceDTO officeServiceDTO ;
	
	@JsonProperty
	protected Float price ;
	
	@JsonProperty
	private ServiceDTO serviceDTO ;
	
	@JsonProperty
	private TaxCodeDTO taxCodeDTO ;
	
	@JsonProperty
	protected Float taxRate ;
	
	@JsonProperty
	private UserDTO userDTO ;
	

	// attribute get methods	----------------------------------------------------------------------
	
	public Boolean getBilled()
	{
		return this.billed ;
	}

	/**
	 * Lazy refresh: a link with an oid whose isDirtyData reports true is replaced by a fresh copy
	 * from the manager, and later calls reuse the replaced object. A null link or a link without
	 * an oid is returned as is, and loader exceptions propagate.
	 */
	public CompanyDTO getCompanyDTO() throws Exception
	{
		if ( (this.companyDTO != null) && (this.companyDTO.getOid() != null) && (this.companyDTO.isDirtyData()) )
			this.companyDTO = CompanyManager.getInstance().findByOid(this.companyDTO.getOid()) ;

		return this.companyDTO ;
	}
	/**
	 * Reads the key without triggering the reload that getCompanyDTO may do.
	 */
	public Long getCompanyOid()
	{
		return (this.companyDTO != null) ? this.companyDTO.getOid() : null ;
	}

	public Date getCreationTs()
	{
		return this.creationTs ;
	}

	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception
	{
		if ( (this.customerSupplierDTO != null) && (this.customerSupplierDTO.getOid() != null) && (this.customerSupplierDTO.isDirtyData()) )
			this.customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(this.customerSupplierDTO.getOid()) ;

		return this.customerSupplierDTO ;
	}
	public Long getCustomerSupplierOid()
	{
		return (this.customerSupplierDTO != null) ? this.customerSupplierDTO.getOid() : null ;
	}

	/**
	 * Uses fromTs and toTs from the parent class. Whole minutes are kept by integer division, so
	 * 10:00 to 11:30:45 gives 5445000 ms, then 5445 s, then 90. The result is 0 if either time is
	 * null or toTs is not after fromTs.
	 */
	public int getDurationMinute()
	{
		int durationTime = 0 ;

		if ( (this.fromTs != null) && (this.toTs != null) && (this.toTs.after(this.fromTs)) )
			durationTime = (int) (((this.toTs.getTime() - this.fromTs.getTime()) / 1000) / 60) ;

		return durationTime ;
	}

	public FlightServiceDTO getFlightServiceDTO() throws Exception
	{
		if ( (this.flightServiceDTO != null) && (this.flightServiceDTO.getOid() != null) && (this.flightServiceDTO.isDirtyData()) )
			this.flightServiceDTO = FlightServiceRepository.getInstance().findByOid(this.flightServiceDTO.getOid()) ;

		return this.flightServiceDTO ;
	}
	public Long getFlightServiceOid()
	{
		return (this.flightServiceDTO != null) ? this.flightServiceDTO.getOid() : null  ;
	}

	/**
	 * The flight service wins when it has an oid and a rule, and the office service is tried only
	 * after that. Each getter call may reload its link, and an exception from either loader
	 * reaches the caller.
	 */
	public HandlingContractRuleDTO getHandlingContractRuleDTO() throws Exception
	{
		return (this.getFlightServiceDTO() != null) && (this.getFlightServiceDTO().getOid() != null) && (this.getFlightServiceDTO().getHandlingContractRuleDTO() != null)
					? this.getFlightServiceDTO().getHandlingContractRuleDTO()
					: (this.getOfficeServiceDTO() != null) && (this.getOfficeServiceDTO().getOid() != null) && (this.getOfficeServiceDTO().getHandlingContractRuleDTO() != null)
						? this.getOfficeServiceDTO().getHandlingContractRuleDTO()
						: null ;
	}

	public Float getLeftSkillCount()
	{
		return this.leftSkillCount ;
	}

	public Float getLeftWareCount()
	{
		return this.leftWareCount ;
	}

	public Boolean getManualPrice()
	{
		return this.manualPrice ;
	}

	public OfficeServiceDTO getOfficeServiceDTO() throws Exception
	{
		if ( (this.officeServiceDTO != null) && (this.officeServiceDTO.getOid() != null) && (this.officeServiceDTO.isDirtyData()) )
			this.officeServiceDTO = OfficeServiceManager.getInstance().findByOid(this.officeServiceDTO.getOid()) ;

		return this.officeServiceDTO ;
	}
	public Long getOfficeServiceOid()
	{
		return (this.officeServiceDTO != null) ? this.officeServiceDTO.getOid() : null  ;
	}

	public Float getPrice()
	{
		return this.price ;
	}

	public ServiceDTO getServiceDTO() throws Exception
	{
		if ( (this.serviceDTO != null) && (this.serviceDTO.getOid() != null) && (this.serviceDTO.isDirtyData()) )
			this.serviceDTO = ServiceDao.getInstance().findByOid(this.serviceDTO.getOid()) ;

		return this.serviceDTO ;
	}

	public Long getServiceOid()
	{
		return (this.serviceDTO != null) ? this.serviceDTO.getOid() : null  ;
	}

	public TaxCodeDTO getTaxCodeDTO() throws Exception
	{
		if ( (this.taxCodeDTO != null) && (this.taxCodeDTO.getOid() != null) && (this.taxCodeDTO.isDirtyData()) )
			this.taxCodeDTO = TaxCodeDao.getInstance().findByOid(this.taxCodeDTO.getOid()) ;

		return this.taxCodeDTO ;
	}
	public Long getTaxCodeOid()
	{
		return (this.taxCodeDTO != null) ? this.taxCodeDTO.getOid() : null ;
	}
	
	public Float getTaxRate()
	{
		return this.taxRate ;
	}

	public UserDTO getUserDTO() throws Exception
	{
		if ( (this.userDTO != null) && (this.userDTO.getOid() != null) && (this.userDTO.isDirtyData()) )
			this.userDTO = UserService.getInstance().findByOid(this.userDTO.getOid()) ;

		return this.userDTO ;
	}

	public Long getUserOid()
	{
		return (this.userDTO != null) ? this.userDTO.getOid() : null  ;
	}


	// state check methods		----------------------------------------------------------------------
	
	@Override
	public boolean isReplannable()
	{
		// Replanning is allowed only if the parent allows it and billed is false. A null billed
		// makes the unboxing in !getBilled() throw, and the empty catch then leaves the result
		// false.
		boolean replannable = super.isReplannable() ;
		if (replannable)
		{
			replannable = false ;
			try{
				replannable = !this.getBilled() ;
			}
			catch(Exception exc)
			{
			}
		}
		return replannable ;
	}
	
	@Override
	public boolean isRequirementReplannable()
	{
		// Same rule as isReplannable, applied to the parent's requirement check: a null or true
		// billed flag makes the result false.
		boolean requirementReplannable = super.isRequirementReplannable() ;
		if (requirementReplannable)
		{
			requirementReplannable = false ;
			try{
				requirementReplannable = !this.getBilled() ;
			}
			catch(Exception exc)
			{
			}
		}
		return requirementReplannable ;
	}
	
	@Override
	public boolean isTimeReplannable()
	{
		// Same rule for the parent's time check: the result is true only when the parent says yes
		// and billed is explicitly false.
		boolean timeReplannable = super.isTimeReplannable() ;
		if (timeReplannable)
		{
			timeReplannable = false ;
			try{
				timeReplannable = !this.getBilled() ;
			}
			catch(Exception exc)
			{
			}
		}
		return timeReplannable ;
	}


	// attribute set methods	----------------------------------------------------------------------

	public void setCompanyDTO(CompanyDTO companyDTO)
	{
		this.companyDTO = companyDTO ;
	}
	/**
	 * Creates an empty CompanyDTO holding just the key when no link exists, or overwrites the key
	 * of the current one. The full record is fetched later by getCompanyDTO only if that DTO
	 * reports dirty data.
	 */
	public void setCompanyOid(Long oid)
	{
		if (this.companyDTO == null)
			this.companyDTO = new CompanyDTO() ;
		
		this.companyDTO.setOid(oid) ;
	}
	
	public void setCreationTs(Date creationTs)
	{
		this.creationTs = creationTs ;
	}
	
	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO)
	{
		this.customerSupplierDTO = customerSupplierDTO ;
	}
	public void setCustomerSupplierOid(Long oid)
	{
		if (this.customerSupplierDTO == null)
			this.customerSupplierDTO = new CustomerSupplierDTO() ;
		
		this.customerSupplierDTO.setOid(oid) ;
	}

	public void setFlightServiceDTO(FlightServiceDTO flightServiceDTO)
	{
		this.flightServiceDTO = flightServiceDTO ;
	}
	public void setFlightServiceOid(Long oid)
	{
		if (this.flightServiceDTO == null)
			this.flightServiceDTO = new FlightServiceDTO() ;
		
		this.flightServiceDTO.setOid(oid) ;
	}
	
	public void setManualPrice(Boolean manualPrice)
	{
		this.manualPrice = manualPrice ;
	}



	public void setOfficeServiceDTO(OfficeServiceDTO officeServiceDTO)
	{
		this.officeServiceDTO = officeServiceDTO ;
	}
	public void setOfficeServiceOid(Long oid)
	{
		if (this.officeServiceDTO == null)
			this.officeServiceDTO = new OfficeServiceDTO() ;
		
		this.officeServiceDTO.setOid(oid) ;
	}

	public void setPrice(Float price)
	{
		this.price = price ;
	}

	public void setService(ServiceDTO serviceDTO)
	{
		this.serviceDTO = serviceDTO ;
	}
	public void setServiceOid(Long oid)
	{
		if (this.serviceDTO == null)
			this.serviceDTO = new ServiceDTO() ;
		
		this.serviceDTO.setOid(oid) ;
	}
	
	public void setTaxCodeDTO(TaxCodeDTO taxCodeDTO)
	{
		this.taxCodeDTO = taxCodeDTO ;
	}
	public void setTaxCodeOid(Long oid)
	{
		if (this.taxCodeDTO == null)
			this.taxCodeDTO = new TaxCodeDTO() ;

		this.taxCodeDTO.setOid(oid) ;
	}

	public void setTaxRate(Float taxRate)
	{
		this.taxRate = taxRate ;
	}
	
	public void setUserDTO(UserDTO userDTO)
	{
		this.userDTO = userDTO ;
	}
	public void setUserOid(Long oid)
	{
		if (this.userDTO == null)
			this.userDTO = new UserDTO() ;
		
		this.userDTO.setOid(oid) ;
	}


	// other methods	------------------------------------------------------------------------------
	
	@Override
	public String toString()
	{
		// The service acronym is appended to the parent text. A failed service lookup is written
		// as ERROR rather than thrown, so toString never propagates loader exceptions.
		String dto = super.toString() ;
		
		try
		{
			dto += (this.getServiceDTO() != null) ? (" Resource: " + this.getServiceDTO().getAcronym()) : " Resource: NULL" ;
		}
		catch (Exception exc)
		{
			dto += " Resource: ERROR" ;
		}

		return dto ;
	}
}
