/*
 * Company record exchanged as JSON, with references to an airport, city, customer/supplier, data
 * pool, holding and two external systems (accounting and payroll). Each reference may be a stub
 * holding only an oid: the oid setters create or update such a stub, and the oid getters read it
 * without loading. The DTO getters replace the stub with a fresh copy from its loader or manager
 * when it has an oid and reports dirty data. Extra info and user lists are loaded lazily and are
 * not serialized. The locale parsed from localeCode drives the currency code and number formats,
 * and the city's time zone id drives getTimeZone.
 */
package com.garsavan.db.dto.org;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.apt.AirportDTO;
import com.garsavan.db.dto.geo.CityDTO;
import com.garsavan.db.dto.plaf.DataPoolDTO;
import com.garsavan.db.dto.plaf.ExternalSystemDTO;
import com.garsavan.db.dto.plaf.UserDTO;

import accounting.CustomerSupplierLoader;

import app.dao.apt.AirportDao;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import geodata.CityLoader;

import app.model.org.ExtraInfoManager;
import app.model.org.HoldingManager;

import platform.DataPoolLoader;
import platform.ExternalSystemLoader;
import platform.UserService;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyDTO extends DescriptedDTO {	
		
	/**
	 * Unique Serial Version ID.
	 */
	private static final long serialVersionUID = 1L;
	
	// Private Constants.
	
	/**
	 * Log Tag full name.
	 */
	private static final String TAG = CompanyDTO.class.getSimpleName();
	
	// Instance Properties.
	@JsonProperty protected String accountSystemInfo;

	@JsonProperty protected Float averageMonthlyDay;
	
	@JsonProperty protected String currencyCode;
	
	@JsonProperty protected String localeCode;
	
	@JsonProperty protected String name; // Societa ragione sociale.
	
	@JsonProperty protected String payrollSystemInfo;
	
	/**
	 * Default FTE min.
	 */
	@JsonProperty protected Integer fteDefMin;
	
	/**
	 * Default weekly FTE min.
	 */
	@JsonProperty protected Integer fteWeeklyDefMin;

	// References.
	@JsonProperty private AirportDTO airportDTO;	
		
	@JsonProperty private CityDTO cityDTO;

	@JsonProperty private CustomerSupplierDTO customerSupplierDTO;
		
	@JsonProperty private DataPoolDTO dataPoolDTO;

	/**
	 * Accounting and payroll each keep their own ExternalSystemDTO reference, though both reload
	 * through ExternalSystemLoader.
	 */
	@JsonProperty private ExternalSystemDTO externalSystemAccountingDTO;
	
	@JsonProperty private ExternalSystemDTO externalSystemPayrollDTO;

	// OneToMany Properties.
    private transient List<ExtraInfoDTO> extraInfoDTOList;

	@JsonProperty private HoldingDTO holdingDTO;

	/**
	 * Transient like extraInfoDTOList: both are filled on demand by their getters and dropped by
	 * Java serialization.
	 */
	private transient List<UserDTO> userDTOList;

	// Getters and Setters.
	public String getAccountSystemInfo() {
		return accountSystemInfo;
	}

	/**
	 * @return AccountSystemInfo Expanded.
	 * @throws IOException
	 */
	public Properties getAccountSystemInfoAsProperties() throws IOException {		
		// Init.
		Properties ret = new Properties();
		
		// Set Internal Properties.
		if (this.accountSystemInfo != null)
			ret.load(new StringReader(this.accountSystemInfo));		
		
		// Return.
		return ret;
	}
	
	/**
	 * Reload happens only when the held object has an oid and is flagged dirty. The loaded result
	 * replaces the field, so later calls return it directly. A stub that is not dirty, or has no
	 * oid, is returned as is, carrying only what was set on it.
	 */
	public AirportDTO getAirportDTO() throws Exception {
		if (airportDTO != null && airportDTO.getOid() != null && airportDTO.isDirtyData())
			airportDTO = AirportDao.getInstance().findByOid(airportDTO.getOid());
		return airportDTO;
	}

	/**
	 * Reads the oid straight from the held object, so no load is triggered; null when no airport
	 * is set.
	 */
	public Long getAirportOid() {
		if (airportDTO != null)
			return airportDTO.getOid(); // Don't forward request..
		else
			return null;
	}

	public Float getAverageMonthlyDay() {
		return averageMonthlyDay;
	}

	/**
	 * Same stub-reload rule as getAirportDTO, through CityLoader; getTimeZone calls this, so it
	 * can trigger the load.
	 */
	public CityDTO getCityDTO() throws Exception {
		if (cityDTO != null && cityDTO.getOid() != null && cityDTO.isDirtyData())
			cityDTO = CityLoader.getInstance().findByOid(cityDTO.getOid());
		return cityDTO;
	}

	public Long getCityOid() {
		if (cityDTO != null)
			return cityDTO.getOid(); // Don't forward request..
		else
			return null;
	}
	
	/**
	 * @return Get Currency Code of Locale Country.
	 * @see Currency
	 */
	public String getCountryCurrencyCode() {
		// Init.
		String ret;

		// Set Name.
		try {
			// Currency.getInstance needs a country in the locale. A language-only code such as
			// "it" yields a locale with no country, so the call throws and the result becomes
			// "UNK".
			ret = Currency.getInstance(this.getLocale()).getCurrencyCode();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			ret = "UNK";
		}

		// Return.
		return ret;
	}	

	/**
	 * Stored value only; it is independent of getCountryCurrencyCode, which derives a code from
	 * the locale.
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}
	
	/**
	 * Same stub-reload rule, through CustomerSupplierLoader.
	 */
	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
		if (customerSupplierDTO != null && customerSupplierDTO.getOid() != null && customerSupplierDTO.isDirtyData())
			customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(customerSupplierDTO.getOid());
		return customerSupplierDTO;
	}	
	
	public Long getCustomerSupplierOid() {
		if (customerSupplierDTO != null)
			return customerSupplierDTO.getOid(); // Don't forward request..
		else
			return null;
	}	
	
	/**
	 * Same stub-reload rule, through DataPoolLoader.
	 */
	public DataPoolDTO getDataPoolDTO() throws Exception {
		if (dataPoolDTO != null && dataPoolDTO.getOid() != null && dataPoolDTO.isDirtyData())
			dataPoolDTO = DataPoolLoader.getInstance().findByOid(dataPoolDTO.getOid());
		return dataPoolDTO;
	}

	public Long getDataPoolOid() {
		if (dataPoolDTO != null)
			return dataPoolDTO.getOid(); // Don't forward request..
		else
			return null;
	}
	
	/**
	 * Takes grouping and decimal symbols from the company locale and the layout from the pattern.
	 * With localeCode "it_IT" and pattern "#,##0.00", 1234.5 formats as "1.234,50". An invalid
	 * pattern makes applyPattern throw IllegalArgumentException.
	 */
	public DecimalFormat getDecimalFormat(final String pattern) {
		DecimalFormat ret = (DecimalFormat) NumberFormat.getNumberInstance(this.getLocale());
		ret.applyPattern(pattern);
		return ret;
	}

	public ExternalSystemDTO getExternalSystemAccountingDTO() throws Exception {
		if (externalSystemAccountingDTO != null && externalSystemAccountingDTO.getOid() != null && externalSystemAccountingDTO.isDirtyData())
			externalSystemAccountingDTO = ExternalSystemLoader.getInstance().findByOid(externalSystemAccountingDTO.getOid());
		return externalSystemAccountingDTO;
	}	
	
	public Long getExternalSystemAccountingOid() {
		if (externalSystemAccountingDTO != null)
			return externalSystemAccountingDTO.getOid(); // Don't forward request..
		else
			return null;
	}
	
	public ExternalSystemDTO getExternalSystemPayrollDTO() throws Exception {
		if (externalSystemPayrollDTO != null && externalSystemPayrollDTO.getOid() != null && externalSystemPayrollDTO.isDirtyData())
			externalSystemPayrollDTO = ExternalSystemLoader.getInstance().findByOid(externalSystemPayrollDTO.getOid());
		return externalSystemPayrollDTO;
	}	
	
	public Long getExternalSystemPayrollOid() {
		if (externalSystemPayrollDTO != null)
			return externalSystemPayrollDTO.getOid(); // Don't forward request..
		else
			return null;
	}
	
	/**
	 * Since && binds before ||, the test reads as (oid set and list not yet loaded) or dirtyData.
	 * A dirty company therefore always queries ExtraInfoManager, even without an oid and even over
	 * a list given to the setter. With oid 5 and clean data, the first call queries and later
	 * calls reuse the list; without an oid, an empty list is created and kept.
	 */
	public List<ExtraInfoDTO> getExtraInfoDTOList() throws Exception {
		if (this.oid != null && this.extraInfoDTOList == null || this.dirtyData)
			this.extraInfoDTOList = ExtraInfoManager.getInstance().findExtraInfoByCompany(this);
		else if (this.extraInfoDTOList == null)
			this.extraInfoDTOList = new ArrayList<ExtraInfoDTO>();
		return this.extraInfoDTOList;
	}

	public Integer getFteDefMin() {
		return fteDefMin;
	}

	public Integer getFteWeeklyDefMin() {
		return fteWeeklyDefMin;
	}

	/**
	 * Same stub-reload rule, through HoldingManager.
	 */
	public HoldingDTO getHoldingDTO() throws Exception {
		if (holdingDTO != null && holdingDTO.getOid() != null && holdingDTO.isDirtyData())
			holdingDTO = HoldingManager.getInstance().findByOid(holdingDTO.getOid());
		return holdingDTO;
	}

	public Long getHoldingOid() {
		if (holdingDTO != null)
			return holdingDTO.getOid(); // Don't forward request..
		else
			return null;
	}
	
	/**
	 * @return Company Locale.
	 * @see Locale
	 */
	public Locale getLocale() {
		// Init.
		Locale ret = Locale.getDefault();

		// Set Name.
		try {
			// A null localeCode, or one whose length is neither 2 nor 5, keeps the default locale;
			// exceptions are logged and also fall back to it.
			if (this.localeCode != null) {
				// For five characters the middle one is skipped as a separator, so "en_GB" and
				// "en-GB" both give language en and country GB.
				if (this.localeCode.length() == 2) // Language only.
					ret = new Locale(this.localeCode.substring(0, 2));
				else if (this.localeCode.length() == 5) // Language and country.
					ret = new Locale(this.localeCode.substring(0, 2), this.localeCode.substring(3, 5));
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		// Return.
		return ret;
	}

	public String getLocaleCode() {
		return localeCode;
	}

	public String getName() {
		return name;
	}

	public String getPayrollSystemInfo() {
		return payrollSystemInfo;
	}

	/**
	 * @return PayrollSystemInfo Expanded.
	 * @throws IOException
	 */
	public Properties getPayrollSystemInfoAsProperties() throws IOException {		
		// Init.
		Properties ret = new Properties();
		
		// Set Internal Properties.
		if (this.payrollSystemInfo != null)
			ret.load(new StringReader(this.payrollSystemInfo));
		
		// Return.
		return ret;
	}

	/**
	 * Get local Time Zone.
	 * @return City Time Zone, or the default one.
	 */
	public TimeZone getTimeZone() throws Exception {
		// Init.
		TimeZone ret = TimeZone.getDefault(); 
		
		// Find it.
		if (getCityDTO() != null && getCityDTO().getOid() != null && getCityDTO().getTimeZoneId() != null)
			ret = TimeZone.getTimeZone(getCityDTO().getTimeZoneId());
		
		// Return.
		return ret;		
	}

	/**
	 * Same loading rule as getExtraInfoDTOList, through UserService. Dirty data forces a query,
	 * and an oid with no list loads once; otherwise an empty list is created and kept.
	 */
	public List<UserDTO> getUserDTOList() throws Exception {
		if (this.oid != null && this.userDTOList == null || this.dirtyData)
			this.userDTOList = UserService.getInstance().findUserByCompany(this);
		else if (this.userDTOList == null)
			this.userDTOList = new ArrayList<UserDTO>();
		return this.userDTOList;
	}

	public void setAccountSystemInfo(String accountSystemInfo) {
		this.accountSystemInfo = accountSystemInfo;
	}
	
	public void setAirportDTO(AirportDTO airportDTO) {
		this.airportDTO = airportDTO;
	}
	
	/**
	 * If an airport object is already held, only its oid is overwritten in place and its other
	 * fields stay as they were; a new empty stub is created only when none is held. The other oid
	 * setters follow the same rule.
	 */
	public void setAirportOid(Long airportOid) {
		if (airportDTO == null)
			airportDTO = new AirportDTO();
		airportDTO.setOid(airportOid); // Forward Request.
	}	
	
	public void setAverageMonthlyDay(Float averageMonthlyDay) {
		this.averageMonthlyDay = averageMonthlyDay;
	}

	public void setCityDTO(CityDTO cityDTO) {
		this.cityDTO = cityDTO;
	}
	
	public void setCityOid(Long cityOid) {
		if (cityDTO == null)
			cityDTO = new CityDTO();
		cityDTO.setOid(cityOid); // Forward Request.
	}	
	
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	
	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO) {
		this.customerSupplierDTO = customerSupplierDTO;
	}	
	
	public void setCustomerSupplierOid(Long customerSupplierOid) {
		if (customerSupplierDTO == null)
			customerSupplierDTO = new CustomerSupplierDTO();
		customerSupplierDTO.setOid(customerSupplierOid); // Forward Request.
	}		
	
	public void setDataPoolDTO(DataPoolDTO dataPoolDTO) {
		this.dataPoolDTO = dataPoolDTO;
	}
	
	public void setDataPoolOid(Long dataPoolOid) {
		if (dataPoolDTO == null)
			dataPoolDTO = new DataPoolDTO();
		dataPoolDTO.setOid(dataPoolOid); // Forward Request.
	}	
	
	public void setExternalSystemAccountingDTO(ExternalSystemDTO externalSystemDTO) {
		this.externalSystemAccountingDTO = externalSystemDTO;
	}
	
	public void setExternalSystemAccountingOid(Long externalSystemAccountingOid) {
		if (externalSystemAccountingDTO == null)
			externalSystemAccountingDTO = new ExternalSystemDTO();
		externalSystemAccountingDTO.setOid(externalSystemAccountingOid); // Forward Request.
	}
	
	public void setExternalSystemPayrollDTO(ExternalSystemDTO externalSystemDTO) {
		this.externalSystemPayrollDTO = externalSystemDTO;
	}
	
	public void setExternalSystemPayrollOid(Long externalSystemPayrollOid) {
		if (externalSystemPayrollDTO == null)
			externalSystemPayrollDTO = new ExternalSystemDTO();
		externalSystemPayrollDTO.setOid(externalSystemPayrollOid); // Forward Request.
	}

	/**
	 * A list set here is returned by the getter until dirtyData is true, when it is replaced by a
	 * fresh query.
	 */
	public void setExtraInfoDTOList(List<ExtraInfoDTO> extraInfoDTOList) {
		this.extraInfoDTOList = extraInfoDTOList;
	}
	
	public void setFteDefMin(Integer fteDefMin) {
		this.fteDefMin = fteDefMin;
	}

	public void setFteWeeklyDefMin(Integer fteWeeklyDefMin) {
		this.fteWeeklyDefMin = fteWeeklyDefMin;
	}

	public void setHoldingDTO(HoldingDTO holdingDTO) {
		this.holdingDTO = holdingDTO;
	}

	public void setHoldingOid(Long holdingOid) {
		if (holdingDTO == null)
			holdingDTO = new HoldingDTO();
		holdingDTO.setOid(holdingOid); // Forward Request.
	}	

	/**
	 * getLocale parses this on each call, so a change takes effect on the next locale, currency or
	 * format lookup.
	 */
	public void setLocaleCode(String localeCode) {
		this.localeCode = localeCode;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPayrollSystemInfo(String payrollSystemInfo) {
		this.payrollSystemInfo = payrollSystemInfo;
	}

	/**
	 * Same as setExtraInfoDTOList: kept until dirtyData forces a reload.
	 */
	public void setUserDTOList(List<UserDTO> userDTOList) {
		this.userDTOList = userDTOList;
	}	
}
