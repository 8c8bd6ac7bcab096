/*
 * Represents an entry attached to a handling contract rule: optional flight, aircraft, link-flight
 * and service filters, references to other records, and a validator, checkErrorDescr. Jackson maps
 * only the fields annotated with @JsonProperty and reads and writes them directly, so the computed
 * getters and the DAO lookups never run during serialization or deserialization. A referenced
 * record may be held as a DTO carrying only an oid. The Oid setters create or update such stubs,
 * the Oid getters read the key back, and the object getters swap a dirty stub for the row loaded
 * through the matching DAO singleton. checkErrorDescr reads from the rule through to its service
 * type and to the rule's contract dates, so the rule reference must be set before a live entry is
 * validated.
 */
package com.garsavan.db.dto.cnt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.acnt.TaxCodeDTO;
import com.garsavan.db.dto.apt.AircraftDTO;
import com.garsavan.db.dto.apt.AircraftModelDTO;
import com.garsavan.db.dto.apt.AircraftStandardModelDTO;
import com.garsavan.db.dto.apt.AirportDTO;
import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.apt.FlightLoadTypeDTO;
import com.garsavan.db.dto.apt.FlightTypeDTO;
import com.garsavan.db.dto.geo.NationalityDTO;

import accounting.CustomerSupplierLoader;
import accountingdao.TaxCodeDao;

import app.dao.apt.AircraftDao;
import app.dao.apt.AircraftModelDao;
import app.dao.apt.AircraftStandardModelDao;
import app.dao.apt.AirportDao;
import app.dao.apt.CarrierDao;
import app.dao.apt.FlightLoadTypeDao;
import app.dao.apt.FlightTypeDao;

import contractdao.HandlingContractRuleDao;

import geodao.NationalityDao;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HandlingContractExceptionDTO extends PersistentDTO {
    
    private static final long serialVersionUID = 1L;

    // Returns the validation messages of a flight handling exception, empty when it is valid.
    public String checkErrorDescr() throws Exception {
        // Messages are appended one after another, each wrapped in spaces and brackets, so an
        // empty string means no check failed. Two failures give, for example, " [Invalid pax
        // range]  [Invalid load factor range] ".
        String errors = "";
        // Entries with the deleteMarked flag inherited from PersistentDTO skip every check. They
        // skip it before the rule chain is dereferenced, so a deleted entry needs no rule at all.
        if (this.deleteMarked) {
            return "";
        }

        // getHandlingContractRuleDTO() may reload the rule and store it in the field, and the
        // later direct reads of handlingContractRuleDTO rely on that. A null rule, service,
        // service type or acronym here throws NullPointerException.
        if (this.getHandlingContractRuleDTO().getServiceDTO().getServiceTypeDTO().getAcronym().equals("ATTENDANCE")) {
            return "";
        }
        // Together with the check above, any service type other than FLIGHT_HANDLING returns
        // empty, and none of the range checks below apply to it.
        if (!this.getHandlingContractRuleDTO().getServiceDTO().getServiceTypeDTO().getAcronym().equals("FLIGHT_HANDLING")) {
            return "";
        }
        // At least one of the two flags must be exactly Boolean.TRUE, and null counts as unset, so
        // null and false together fail. Both default to true, so a new entry passes until a caller
        // clears them.
        if (Boolean.TRUE.equals(this.onArrival) || Boolean.TRUE.equals(this.onDeparture)) {
        } else {
            errors += " [Please set onArrival or onDeparture check] ";
        }
        // The tonnage bounds must be both null, or both set with from not above to. For example,
        // 5000 with no upper bound fails, 80000 to 70000 fails, and 70000 to 70000 passes.
        if ((this.aircraftTonnageKgFrom != null && this.aircraftTonnageKgTo == null)
                || (this.aircraftTonnageKgFrom == null && this.aircraftTonnageKgTo != null)
                || (this.aircraftTonnageKgFrom != null && this.aircraftTonnageKgTo != null
                && this.aircraftTonnageKgFrom > this.aircraftTonnageKgTo)) {

            errors += " [invalid aircraft tonnage range] ";
        }
        // Valid when both dates are null, or when both are set and the start is not after the end.
        // Equal instants pass, while a single date on its own fails.
        if (!((this.flightFromDate == null && this.flightToDate == null)
                || (this.flightFromDate != null && this.flightToDate != null && !this.flightFromDate.after(this.flightToDate)))) {
            errors += " [Invalid date piriod range] ";
        }
        // The contract comparison runs only for a fully set flight range and a contract with both
        // validity dates. A half-set range was already reported above and is not compared here.
        if (this.flightFromDate != null && this.flightToDate != null) {
            // The contract is reached through the rule's carrier link, so a null carrier or
            // contract in that chain throws NullPointerException.
            if (handlingContractRuleDTO.getHandlingContractCarrierDTO().getHandlingContractDTO().getValidFromDate() != null
                    && handlingContractRuleDTO.getHandlingContractCarrierDTO().getHandlingContractDTO().getValidToDate() != null) {
                Date contractValidFromDate = handlingContractRuleDTO.getHandlingContractCarrierDTO().getHandlingContractDTO().getValidFromDate();
                Date contractValidToDate = handlingContractRuleDTO.getHandlingContractCarrierDTO().getHandlingContractDTO().getValidToDate();

                // The entry must not start before the contract does. A start equal to the contract
                // start passes, because after() is strict.
                if (contractValidFromDate.after(this.flightFromDate)) {
                    errors += " [Exception from not compatible with contract date range] ";
                }
                // Likewise, the entry must not end after the contract does. With a contract from
                // 01/01 to 31/12 and an entry from 15/12 to 15/01 of the next year, only this
                // message is added.
                if (contractValidToDate.before(this.flightToDate)) {
                    errors += " [Exception to not compatible with contract date range] ";
                }
            }
        }
        // The hour window is checked only for both-or-neither. The two times are never compared,
        // so 22:00 to 06:00 passes just as 06:00 to 22:00 does.
        if ((this.flightAtxFromHour == null && this.flightAtxToHour == null)
                || (this.flightAtxFromHour != null && this.flightAtxToHour != null)) {
        } else {
            errors += " [Invalid hour piriod range] ";
        }
        // Same rule as tonnage: both null, or both set with from <= to. 100 to 100 passes, while
        // 150 to 100 or a lone 100 fails.
        if ((this.flightPaxFrom == null && this.flightPaxTo == null)
                || (this.flightPaxFrom != null && this.flightPaxTo != null
                && this.flightPaxFrom <= this.flightPaxTo)) {
        } else {
            errors += " [Invalid pax range] ";
        }
        // Applies the pax rule to the link-flight counts on their own, so either pax check can
        // fail without the other.
        if ((this.linkFlightPaxFrom == null && this.linkFlightPaxTo == null)
                || (this.linkFlightPaxFrom != null && this.linkFlightPaxTo != null
                && this.linkFlightPaxFrom <= this.linkFlightPaxTo)) {
        } else {
            errors += " [Invalid link flight pax range] ";
        }
        // Written as not-greater-than, so equal bounds pass. Any comparison with a Float NaN is
        // false, so a NaN bound set alongside another value also passes. 0.9 to 0.5 fails.
        if ((this.flightLoadFactorFrom == null && this.flightLoadFactorTo == null)
                || (this.flightLoadFactorFrom != null && this.flightLoadFactorTo != null
                && !(this.flightLoadFactorFrom > this.flightLoadFactorTo))) {
        } else {
            errors += " [Invalid load factor range] ";
        }

        // The string carries every failed check in the order the checks run, so a caller can test
        // it for emptiness or show it whole.
        return errors;
    }

    /**
     * Reference fields like this one may hold a full record or only an oid stub built by the
     * matching Oid setter. The getter decides whether to reload it.
     */
    @JsonProperty
    private AircraftDTO aircraftDTO;

    @JsonProperty
    private AircraftModelDTO aircraftModelDTO;

    @JsonProperty
    private AircraftStandardModelDTO aircraftStandardModelDTO;

    /**
     * Tonnage bounds are whole numbers, and checkErrorDescr requires them to be set as a pair.
     */
    @JsonProperty
    protected Integer aircraftTonnageKgFrom;

    @JsonProperty
    protected Integer aircraftTonnageKgTo;

    @JsonProperty
    private AirportDTO airportFromToDTO;

    @JsonProperty
    protected Boolean cancelled;

    @JsonProperty
    protected Float cancelledHoursBefore;

    @JsonProperty
    private CarrierDTO carrierDTO;

    @JsonProperty
    private CustomerSupplierDTO customerSupplierDTO;

    @JsonProperty
    protected Integer delayMinGT;

    @JsonProperty
    protected Boolean diverted;

    /**
     * Starts at 0 when neither the JSON nor a caller supplies a value.
     */
    @JsonProperty
    protected Integer exceptionOrder = 0;

    /**
     * Serialized as HH:mm text, so only hour and minute travel through JSON. checkErrorDescr
     * checks this pair for both-or-neither only.
     */
    @JsonProperty
    @JsonFormat(pattern = "HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date flightAtxFromHour;

    @JsonProperty
    @JsonFormat(pattern = "HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date flightAtxToHour;

    /**
     * Stored as a plain number; getFlightDayOfWeekName only converts it to text.
     */
    @JsonProperty
    protected Integer flightDayOfWeek;

    /**
     * Flight and service dates use day/month/year with hour and minute. checkErrorDescr compares
     * the flight pair with each other and with the contract's validity dates.
     */
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date flightFromDate;

    @JsonProperty
    protected Float flightLoadFactorFrom;

    @JsonProperty
    protected Float flightLoadFactorTo;

    @JsonProperty
    private FlightLoadTypeDTO flightLoadTypeDTO;

    @JsonProperty
    protected String flightNumber;

    @JsonProperty
    protected Integer flightPaxFrom;

    @JsonProperty
    protected Integer flightPaxTo;

    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date flightToDate;

    @JsonProperty
    private FlightTypeDTO flightTypeDTO;

    /**
     * The rule is the entry's path to its service type and contract, and checkErrorDescr reads
     * both.
     */
    @JsonProperty
    private HandlingContractRuleDTO handlingContractRuleDTO;

    @JsonProperty
    private AirportDTO linkAirportFromToDTO;

    @JsonProperty
    private FlightLoadTypeDTO linkFlightLoadTypeDTO;

    @JsonProperty
    protected Integer linkFlightPaxFrom;

    @JsonProperty
    protected Integer linkFlightPaxTo;

    @JsonProperty
    private FlightTypeDTO linkFlightTypeDTO;

    @JsonProperty
    private NationalityDTO linkNationalityDTO;

    @JsonProperty
    protected Boolean linkPositioningOrFerry;

    @JsonProperty
    private NationalityDTO nationalityDTO;

    @JsonProperty
    protected Boolean nightStop;

    /**
     * onArrival and onDeparture default to true. checkErrorDescr fails when neither of them is
     * Boolean.TRUE.
     */
    @JsonProperty
    protected Boolean onArrival = true;

    @JsonProperty
    protected Boolean onDeparture = true;

    @JsonProperty
    protected Boolean pallet;

    @JsonProperty
    protected Boolean positioningOrFerry;

    @JsonProperty
    protected Boolean serviceConfigException;

    @JsonProperty
    protected Integer serviceDayOfMonth;

    @JsonProperty
    protected Integer serviceDayOfWeek;

    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date serviceFromDate;

    @JsonProperty
    protected Date serviceFromHour;

    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date serviceToDate;

    @JsonProperty
    protected Date serviceToHour;

    @JsonProperty
    private TaxCodeDTO taxCodeDTO;

    @JsonProperty
    protected Integer turnaroundMinGT;

    /**
     * Defaults to FALSE rather than null.
     */
    @JsonProperty
    protected Boolean variation = Boolean.FALSE;

    // Referenced DTOs marked as dirty are reloaded by oid before being returned.
    public AircraftDTO getAircraftDTO() throws Exception {
        // When no reload happens, the held object is returned as is, including a stub with a null
        // oid. When a reload happens, the DAO result replaces the field, so later calls and direct
        // field reads see it, and a null result clears the reference.
        if (aircraftDTO != null && aircraftDTO.getOid() != null && aircraftDTO.isDirtyData()) {
            aircraftDTO = AircraftDao.getInstance().findByOid(aircraftDTO.getOid());
        }
        return aircraftDTO;
    }

    public AircraftModelDTO getAircraftModelDTO() throws Exception {
        if (aircraftModelDTO != null && aircraftModelDTO.getOid() != null && aircraftModelDTO.isDirtyData()) {
            aircraftModelDTO = AircraftModelDao.getInstance().findByOid(aircraftModelDTO.getOid());
        }
        return aircraftModelDTO;
    }

    /**
     * Oid getters only read the key from the held object and never call a DAO, so they work on
     * stubs and throw no checked exception. A missing reference gives null.
     */
    public Long getAircraftModelOid() {
        return aircraftModelDTO != null ? aircraftModelDTO.getOid() : null;
    }

    public Long getAircraftOid() {
        return aircraftDTO != null ? aircraftDTO.getOid() : null;
    }

    public AircraftStandardModelDTO getAircraftStandardModelDTO() throws Exception {
        if (aircraftStandardModelDTO != null && aircraftStandardModelDTO.getOid() != null && aircraftStandardModelDTO.isDirtyData()) {
            aircraftStandardModelDTO = AircraftStandardModelDao.getInstance().findByOid(aircraftStandardModelDTO.getOid());
        }
        return aircraftStandardModelDTO;
    }

    public Long getAircraftStandardModelOid() {
        return aircraftStandardModelDTO != null ? aircraftStandardModelDTO.getOid() : null;
    }

    public Integer getAircraftTonnageKgFrom() {
        return aircraftTonnageKgFrom;
    }

    public Integer getAircraftTonnageKgTo() {
        return aircraftTonnageKgTo;
    }

    public AirportDTO getAirportFromToDTO() throws Exception {
        if (airportFromToDTO != null && airportFromToDTO.getOid() != null && airportFromToDTO.isDirtyData()) {
            airportFromToDTO = AirportDao.getInstance().findByOid(airportFromToDTO.getOid());
        }
        return airportFromToDTO;
    }

    public Long getAirportFromToOid() {
        return airportFromToDTO != null ? airportFromToDTO.getOid() : null;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public Float getCancelledHoursBefore() {
        return cancelledHoursBefore;
    }

    public CarrierDTO getCarrierDTO() throws Exception {
        if (carrierDTO != null && carrierDTO.getOid() != null && carrierDTO.isDirtyData()) {
            carrierDTO = CarrierDao.getInstance().findByOid(carrierDTO.getOid());
        }
        return carrierDTO;
    }

    public Long getCarrierOid() {
        return carrierDTO != null ? carrierDTO.getOid() : null;
    }

    public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
        if (customerSupplierDTO != null && customerSupplierDTO.getOid() != null && customerSupplierDTO.isDirtyData()) {
            customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(customerSupplierDTO.getOid());
        }
        return customerSupplierDTO;
    }

    public Long getCustomerSupplierOid() {
        return customerSupplierDTO != null ? customerSupplierDTO.getOid() : null;
    }

    public Integer getDelayMinGT() {
        return delayMinGT;
    }

    public Boolean getDiverted() {
        return diverted;
    }

    public Integer getExceptionOrder() {
        return exceptionOrder;
    }

    public Date getFlightAtxFromHour() {
        return flightAtxFromHour;
    }

    public Date getFlightAtxToHour() {
        return flightAtxToHour;
    }

    public Integer getFlightDayOfWeek() {
        return flightDayOfWeek;
    }

    /**
     * Plain string conversion of the number, so 3 gives "3" and a null day gives "null".
     */
    public String getFlightDayOfWeekName() {
        return flightDayOfWeek + "";
    }

    public Date getFlightFromDate() {
        return flightFromDate;
    }

    public Float getFlightLoadFactorFrom() {
        return flightLoadFactorFrom;
    }

    public Float getFlightLoadFactorTo() {
        return flightLoadFactorTo;
    }

    public FlightLoadTypeDTO getFlightLoadTypeDTO() throws Exception {
        if (flightLoadTypeDTO != null && flightLoadTypeDTO.getOid() != null && flightLoadTypeDTO.isDirtyData()) {
            flightLoadTypeDTO = FlightLoadTypeDao.getInstance().findByOid(flightLoadTypeDTO.getOid());
        }
        return flightLoadTypeDTO;
    }

    public Long getFlightLoadTypeOid() {
        return flightLoadTypeDTO != null ? flightLoadTypeDTO.getOid() : null;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public Integer getFlightPaxFrom() {
        return flightPaxFrom;
    }

    public Integer getFlightPaxTo() {
        return flightPaxTo;
    }

    public Date getFlightToDate() {
        return flightToDate;
    }

    public FlightTypeDTO getFlightTypeDTO() throws Exception {
        if (flightTypeDTO != null && flightTypeDTO.getOid() != null && flightTypeDTO.isDirtyData()) {
            flightTypeDTO = FlightTypeDao.getInstance().findByOid(flightTypeDTO.getOid());
        }
        return flightTypeDTO;
    }

    public Long getFlightTypeOid() {
        return flightTypeDTO != null ? flightTypeDTO.getOid() : null;
    }

    public HandlingContractRuleDTO getHandlingContractRuleDTO() throws Exception {
        // This is the only reloading getter that checkErrorDescr calls, so a dirty rule is
        // refreshed from HandlingContractRuleDao before validation reads through it.
        if (handlingContractRuleDTO != null && handlingContractRuleDTO.getOid() != null && handlingContractRuleDTO.isDirtyData()) {
            handlingContractRuleDTO = HandlingContractRuleDao.getInstance().findByOid(handlingContractRuleDTO.getOid());
        }
        return handlingContractRuleDTO;
    }

    public Long getHandlingContractRuleOid() {
        return handlingContractRuleDTO != null ? handlingContractRuleDTO.getOid() : null;
    }

    public AirportDTO getLinkAirportFromToDTO() throws Exception {
        if (linkAirportFromToDTO != null && linkAirportFromToDTO.getOid() != null && linkAirportFromToDTO.isDirtyData()) {
            linkAirportFromToDTO = AirportDao.getInstance().findByOid(linkAirportFromToDTO.getOid());
        }
        return linkAirportFromToDTO;
    }

    public Long getLinkAirportFromToOid() {
        return linkAirportFromToDTO != null ? linkAirportFromToDTO.getOid() : null;
    }

    public FlightLoadTypeDTO getLinkFlightLoadTypeDTO() throws Exception {
        if (linkFlightLoadTypeDTO != null && linkFlightLoadTypeDTO.getOid() != null && linkFlightLoadTypeDTO.isDirtyData()) {
            linkFlightLoadTypeDTO = FlightLoadTypeDao.getInstance().findByOid(linkFlightLoadTypeDTO.getOid());
        }
        return linkFlightLoadTypeDTO;
    }

    public Long getLinkFlightLoadTypeOid() {
        return linkFlightLoadTypeDTO != null ? linkFlightLoadTypeDTO.getOid() : null;
    }

    public Integer getLinkFlightPaxFrom() {
        return linkFlightPaxFrom;
    }

    public Integer getLinkFlightPaxTo() {
        return linkFlightPaxTo;
    }

    public FlightTypeDTO getLinkFlightTypeDTO() throws Exception {
        if (linkFlightTypeDTO != null && linkFlightTypeDTO.getOid() != null && linkFlightTypeDTO.isDirtyData()) {
            linkFlightTypeDTO = FlightTypeDao.getInstance().findByOid(linkFlightTypeDTO.getOid());
        }
        return linkFlightTypeDTO;
    }

    public Long getLinkFlightTypeOid() {
        return linkFlightTypeDTO != null ? linkFlightTypeDTO.getOid() : null;
    }

    public NationalityDTO getLinkNationalityDTO() throws Exception {
        if (linkNationalityDTO != null && linkNationalityDTO.getOid() != null && linkNationalityDTO.isDirtyData()) {
            linkNationalityDTO = NationalityDao.getInstance().findByOid(linkNationalityDTO.getOid());
        }
        return linkNationalityDTO;
    }

    public Long getLinkNationalityOid() {
        return linkNationalityDTO != null ? linkNationalityDTO.getOid() : null;
    }

    public Boolean getLinkPositioningOrFerry() {
        return linkPositioningOrFerry;
    }

    public NationalityDTO getNationalityDTO() throws Exception {
        if (nationalityDTO != null && nationalityDTO.getOid() != null && nationalityDTO.isDirtyData()) {
            nationalityDTO = NationalityDao.getInstance().findByOid(nationalityDTO.getOid());
        }
        return nationalityDTO;
    }

    public Long getNationalityOid() {
        return nationalityDTO != null ? nationalityDTO.getOid() : null;
    }

    public Boolean getNightStop() {
        return nightStop;
    }

    public Boolean getOnArrival() {
        return onArrival;
    }

    public Boolean getOnDeparture() {
        return onDeparture;
    }

    public Boolean getPallet() {
        return pallet;
    }

    public Boolean getPositioningOrFerry() {
        return positioningOrFerry;
    }

    public Boolean getServiceConfigException() {
        return serviceConfigException;
    }

    public Integer getServiceDayOfMonth() {
        return serviceDayOfMonth;
    }

    public Integer getServiceDayOfWeek() {
        return serviceDayOfWeek;
    }

    /**
     * Same conversion as getFlightDayOfWeekName, applied to the service day.
     */
    public String getServiceDayOfWeekName() {
        return serviceDayOfWeek + "";
    }

    public Date getServiceFromDate() {
        return serviceFromDate;
    }

    public Date getServiceFromHour() {
        return serviceFromHour;
    }

    public Date getServiceToDate() {
        return serviceToDate;
    }

    public Date getServiceToHour() {
        return serviceToHour;
    }

    public TaxCodeDTO getTaxCodeDTO() throws Exception {
        if (taxCodeDTO != null && taxCodeDTO.getOid() != null && taxCodeDTO.isDirtyData()) {
            taxCodeDTO = TaxCodeDao.getInstance().findByOid(taxCodeDTO.getOid());
        }
        return taxCodeDTO;
    }

    public Long getTaxCodeOid() {
        return taxCodeDTO != null ? taxCodeDTO.getOid() : null;
    }

    public Integer getTurnaroundMinGT() {
        return turnaroundMinGT;
    }

    public Boolean getVariation() {
        return variation;
    }

    public void setAircraftDTO(AircraftDTO aircraftDTO) {
        this.aircraftDTO = aircraftDTO;
    }

    public void setAircraftModelDTO(AircraftModelDTO aircraftModelDTO) {
        this.aircraftModelDTO = aircraftModelDTO;
    }

    /**
     * Oid setters create an empty stub when no reference is held. Otherwise they overwrite the oid
     * of the held instance in place, so its other fields stay as they were and any other holder of
     * that instance sees the new key.
     */
    public void setAircraftModelOid(Long key) {
        if (aircraftModelDTO == null) {
            aircraftModelDTO = new AircraftModelDTO();
        }
        aircraftModelDTO.setOid(key);
    }

    public void setAircraftOid(Long key) {
        if (aircraftDTO == null) {
            aircraftDTO = new AircraftDTO();
        }
        aircraftDTO.setOid(key);
    }

    public void setAircraftStandardModelDTO(AircraftStandardModelDTO aircraftStandardModelDTO) {
        this.aircraftStandardModelDTO = aircraftStandardModelDTO;
    }

    public void setAircraftStandardModelOid(Long key) {
        if (aircraftStandardModelDTO == null) {
            aircraftStandardModelDTO = new AircraftStandardModelDTO();
        }
        aircraftStandardModelDTO.setOid(key);
    }

    public void setAircraftTonnageKgFrom(Integer aircraftTonnageKgFrom) {
        this.aircraftTonnageKgFrom = aircraftTonnageKgFrom;
    }

    public void setAircraftTonnageKgTo(Integer aircraftTonnageKgTo) {
        this.aircraftTonnageKgTo = aircraftTonnageKgTo;
    }

    public void setAirportFromToDTO(AirportDTO airportFromToDTO) {
        this.airportFromToDTO = airportFromToDTO;
    }

    public void setAirportFromToOid(Long key) {
        if (airportFromToDTO == null) {
            airportFromToDTO = new AirportDTO();
        }
        airportFromToDTO.setOid(key);
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCancelledHoursBefore(Float cancelledHoursBefore) {
        this.cancelledHoursBefore = cancelledHoursBefore;
    }

    public void setCarrierDTO(CarrierDTO carrierDTO) {
        this.carrierDTO = carrierDTO;
    }

    public void setCarrierOid(Long key) {
        if (carrierDTO == null) {
            carrierDTO = new CarrierDTO();
        }
        carrierDTO.setOid(key);
    }

    /**
     * Clearing the customer-supplier also drops the tax code; a non-null supplier leaves the tax
     * code untouched.
     */
    public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO) {
        this.customerSupplierDTO = customerSupplierDTO;
        if (this.customerSupplierDTO == null) {
            this.taxCodeDTO = null;
        }
    }

    /**
     * Unlike setCustomerSupplierDTO, this never clears the tax code, even for a null key, because
     * the stub object itself remains.
     */
    public void setCustomerSupplierOid(Long key) {
        if (customerSupplierDTO == null) {
            customerSupplierDTO = new CustomerSupplierDTO();
        }
        customerSupplierDTO.setOid(key);
    }

    public void setDelayMinGT(Integer delayMinGT) {
        this.delayMinGT = delayMinGT;
    }

    public void setDiverted(Boolean diverted) {
        this.diverted = diverted;
    }

    public void setExceptionOrder(Integer exceptionOrder) {
        this.exceptionOrder = exceptionOrder;
    }

    public void setFlightAtxFromHour(Date flightAtxFromHour) {
        this.flightAtxFromHour = flightAtxFromHour;
    }

    public void setFlightAtxToHour(Date flightAtxToHour) {
        this.flightAtxToHour = flightAtxToHour;
    }

    public void setFlightDayOfWeek(Integer flightDayOfWeek) {
        this.flightDayOfWeek = flightDayOfWeek;
    }

    public void setFlightFromDate(Date flightFromDate) {
        this.flightFromDate = flightFromDate;
    }

    public void setFlightLoadFactorFrom(Float flightLoadFactorFrom) {
        this.flightLoadFactorFrom = flightLoadFactorFrom;
    }

    public void setFlightLoadFactorTo(Float flightLoadFactorTo) {
        this.flightLoadFactorTo = flightLoadFactorTo;
    }

    public void setFlightLoadTypeDTO(FlightLoadTypeDTO flightLoadTypeDTO) {
        this.flightLoadTypeDTO = flightLoadTypeDTO;
    }

    public void setFlightLoadTypeOid(Long key) {
        if (flightLoadTypeDTO == null) {
            flightLoadTypeDTO = new FlightLoadTypeDTO();
        }
        flightLoadTypeDTO.setOid(key);
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFlightPaxFrom(Integer flightPaxFrom) {
        this.flightPaxFrom = flightPaxFrom;
    }

    public void setFlightPaxTo(Integer flightPaxTo) {
        this.flightPaxTo = flightPaxTo;
    }

    public void setFlightToDate(Date flightToDate) {
        this.flightToDate = flightToDate;
    }

    public void setFlightTypeDTO(FlightTypeDTO flightTypeDTO) {
        this.flightTypeDTO = flightTypeDTO;
    }

    public void setFlightTypeOid(Long key) {
        if (flightTypeDTO == null) {
            flightTypeDTO = new FlightTypeDTO();
        }
        flightTypeDTO.setOid(key);
    }

    public void setHandlingContractRuleDTO(HandlingContractRuleDTO handlingContractRuleDTO) {
        this.handlingContractRuleDTO = handlingContractRuleDTO;
    }

    /**
     * checkErrorDescr reaches the service type and contract through this object, so a bare stub is
     * enough there only if getHandlingContractRuleDTO replaces it with a loaded rule.
     */
    public void setHandlingContractRuleOid(Long key) {
        if (handlingContractRuleDTO == null) {
            handlingContractRuleDTO = new HandlingContractRuleDTO();
        }
        handlingContractRuleDTO.setOid(key);
    }

    public void setLinkAirportFromToDTO(AirportDTO linkAirportFromToDTO) {
        this.linkAirportFromToDTO = linkAirportFromToDTO;
    }

    public void setLinkAirportFromToOid(Long key) {
        if (linkAirportFromToDTO == null) {
            linkAirportFromToDTO = new AirportDTO();
        }
        linkAirportFromToDTO.setOid(key);
    }

    public void setLinkFlightLoadTypeDTO(FlightLoadTypeDTO linkFlightLoadTypeDTO) {
        this.linkFlightLoadTypeDTO = linkFlightLoadTypeDTO;
    }

    public void setLinkFlightLoadTypeOid(Long key) {
        if (linkFlightLoadTypeDTO == null) {
            linkFlightLoadTypeDTO = new FlightLoadTypeDTO();
        }
        linkFlightLoadTypeDTO.setOid(key);
    }

    public void setLinkFlightPaxFrom(Integer linkFlightPaxFrom) {
        this.linkFlightPaxFrom = linkFlightPaxFrom;
    }

    public void setLinkFlightPaxTo(Integer linkFlightPaxTo) {
        this.linkFlightPaxTo = linkFlightPaxTo;
    }

    public void setLinkFlightTypeDTO(FlightTypeDTO linkFlightTypeDTO) {
        this.linkFlightTypeDTO = linkFlightTypeDTO;
    }

    public void setLinkFlightTypeOid(Long key) {
        if (linkFlightTypeDTO == null) {
            linkFlightTypeDTO = new FlightTypeDTO();
        }
        linkFlightTypeDTO.setOid(key);
    }

    public void setLinkNationalityDTO(NationalityDTO linkNationalityDTO) {
        this.linkNationalityDTO = linkNationalityDTO;
    }

    public void setLinkNationalityOid(Long key) {
        if (linkNationalityDTO == null) {
            linkNationalityDTO = new NationalityDTO();
        }
        linkNationalityDTO.setOid(key);
    }

    public void setLinkPositioningOrFerry(Boolean linkPositioningOrFerry) {
        this.linkPositioningOrFerry = linkPositioningOrFerry;
    }

    public void setNationalityDTO(NationalityDTO nationalityDTO) {
        this.nationalityDTO = nationalityDTO;
    }

    public void setNationalityOid(Long key) {
        if (nationalityDTO == null) {
            nationalityDTO = new NationalityDTO();
        }
        nationalityDTO.setOid(key);
    }

    public void setNightStop(Boolean nightStop) {
        this.nightStop = nightStop;
    }

    /**
     * Setting both onArrival and onDeparture to false or null makes checkErrorDescr report the
     * arrival/departure message.
     */
    public void setOnArrival(Boolean onArrival) {
        this.onArrival = onArrival;
    }

    public void setOnDeparture(Boolean onDeparture) {
        this.onDeparture = onDeparture;
    }

    public void setPallet(Boolean pallet) {
        this.pallet = pallet;
    }

    public void setPositioningOrFerry(Boolean positioningOrFerry) {
        this.positioningOrFerry = positioningOrFerry;
    }

    public void setServiceConfigException(Boolean serviceConfigException) {
        this.serviceConfigException = serviceConfigException;
    }

    public void setServiceDayOfMonth(Integer serviceDayOfMonth) {
        this.serviceDayOfMonth = serviceDayOfMonth;
    }

    public void setServiceDayOfWeek(Integer serviceDayOfWeek) {
        this.serviceDayOfWeek = serviceDayOfWeek;
    }

    public void setServiceFromDate(Date serviceFromDate) {
        this.serviceFromDate = serviceFromDate;
    }

    public void setServiceFromHour(Date serviceFromHour) {
        this.serviceFromHour = serviceFromHour;
    }

    public void setServiceToDate(Date serviceToDate) {
        this.serviceToDate = serviceToDate;
    }

    public void setServiceToHour(Date serviceToHour) {
        this.serviceToHour = serviceToHour;
    }

    /**
     * Replaces the reference outright, whereas setTaxCodeOid edits the oid on whatever tax code
     * object is already held.
     */
    public void setTaxCodeDTO(TaxCodeDTO taxCodeDTO) {
        this.taxCodeDTO = taxCodeDTO;
    }

    /**
     * The stub created here can later be dropped again by setCustomerSupplierDTO(null).
     */
    public void setTaxCodeOid(Long key) {
        if (taxCodeDTO == null) {
            taxCodeDTO = new TaxCodeDTO();
        }
        taxCodeDTO.setOid(key);
    }

    public void setTurnaroundMinGT(Integer turnaroundMinGT) {
        this.turnaroundMinGT = turnaroundMinGT;
    }

    public void setVariation(Boolean variation) {
        this.variation = variation;
    }

}
