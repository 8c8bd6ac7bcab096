package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.apt.AircraftStandardModelDTO;
import com.garsavan.db.dto.apt.BciDTO;
import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.garsavan.db.dto.srv.WorkOrderDTO;
import com.garsavan.db.serialization.jackson.UTCDateDESddMMyyyy;
import com.garsavan.db.serialization.jackson.UTCDateSERddMMyyyy;

import accounting.CustomerSupplierLoader;

import app.dao.apt.AircraftStandardModelDao;
import app.dao.apt.BciDao;
import app.dao.apt.CarrierDao;

import java.sql.Connection;
import java.util.Date;

import db.flight.FlightRepository;

import app.model.org.StaffManager;

import platform.UserService;

import questionnaire.AuditFormDao;

import app.dao2.WorkOrderDao;

/**
 * Classe che rappresenta un Audit.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuditDTO extends PersistentCompanyDTO {

	private static final long serialVersionUID = 1L;
	/**
	 * {@link AuditFormDTO} associato
	 * @see AuditFormDTO
	 */
	@JsonProperty
	private AuditFormDTO auditFormDTO;
	/**
	 * {@link AircraftStandardModelDTO} associato
	 * @see AircraftStandardModelDTO
	 */
	@JsonProperty
	private AircraftStandardModelDTO aircraftStandardModelDTO;
	/**
	 * {@link UserDTO} dell'auditor.-
	 */
	@JsonProperty
	private UserDTO auditorDTO;
	/**
	 * dto.apt.BciDTO associato
	 * @see BciDTO
	 */
	@JsonProperty
	private BciDTO bciDTO;
	/**
	 * dto.acnt.CustomerSupplierDTO associato
	 * @see CustomerSupplierDTO
	 */
	@JsonProperty
	private CustomerSupplierDTO customerSupplierDTO;
	/**
	 * Nota associata all'audit
	 */
	@JsonProperty
	protected String note;
	/**
	 * {@link WorkOrderDTO} associato all'audit
	 * @see WorkOrderDTO
	 */
	@JsonProperty
	private WorkOrderDTO workOrderDTO;
	
	/**
	 * {@link StaffDTO} del supervisor dell'audit
	 */
	@JsonProperty
	private StaffDTO supervisorStaffDTO;
	/**
	 * numero totale di risposte negative (letto dal JSON ma mai scritto).-
	 */
	@JsonProperty(access=JsonProperty.Access.WRITE_ONLY)
	private int totalNegativeAnswer;
	
	/**
	 * {@link CarrierDTO} di arrivo.-
	 * @see CarrierDTO
	 */
	@JsonProperty
	private CarrierDTO arrivalCarrierDTO;
	/**
	 * Data del volo di arrivo.-
	 */
	@JsonFormat(pattern = "dd/MM/yyyy", shape = JsonFormat.Shape.STRING)
	@JsonProperty @JsonDeserialize(using = UTCDateDESddMMyyyy.class)
	@JsonSerialize(using = UTCDateSERddMMyyyy.class)
	protected Date arrivalFlightDate;
	/**
	 * {@link FlightDTO} di arrivo
	 * @see FlightDTO
	 */
	@JsonProperty
	private FlightDTO arrivalFlightDTO;
	/**
	 * Numero del volo di arrivo.-
	 */
	@JsonProperty
	protected String arrivalFlightNumber;
	/**
	 * {@link CarrierDTO} di partenza.-
	 * @see CarrierDTO
	 */
	@JsonProperty
	private CarrierDTO departureCarrierDTO;
	/**
	 * Data del volo di partenza.-
	 */
	@JsonFormat(pattern = "dd/MM/yyyy", shape = JsonFormat.Shape.STRING)
	@JsonProperty @JsonDeserialize(using = UTCDateDESddMMyyyy.class)
	@JsonSerialize(using = UTCDateSERddMMyyyy.class)
	protected Date departureFlightDate;
	/**
	 * {@link FlightDTO} di partenza
	 * @see FlightDTO
	 */
	@JsonProperty
	private FlightDTO departureFlightDTO;
	/**
	 * Numero del volo di partenza.-
	 */
	@JsonProperty
	protected String departureFlightNumber;
	/**
	 * Data di riferimento
	 */
	@JsonFormat(pattern = "dd/MM/yyyy", shape = JsonFormat.Shape.STRING)
	@JsonProperty 
	@JsonDeserialize(using = UTCDateDESddMMyyyy.class)
	@JsonSerialize(using = UTCDateSERddMMyyyy.class)
	protected Date refDate;
	
	/**
	 * {@link UserDTO} dell'utente associato all'audit.-
	 */
	@JsonProperty
	private UserDTO userDTO;
	/**
	 * Data di creazione dell'audit.-
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty 
	protected Date creationTs;
	/**
	 * Data della chiusura dell'audit
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty 
	protected Date closeTs;
	
	/**
	 * Restituisce il codice completo del {@link AircraftStandardModelDTO} associato
	 * seguito dall'acronimo del {@link BciDTO} associato
	 * @see AircraftStandardModelDTO
	 */
	public String getAircraftAndBCI() throws Exception {
        // Builds "<model full code> <BCI acronym>". For example, "A320" and "XY" give "A320 XY". A
        // model without a BCI gives "A320", a BCI alone gives "XY", and with neither the result is
        // "".
        String ret = "";
        // A missing model or model code is replaced by a blank, which the final trim removes. Each
        // getter call here can reload from the database and throw.
        String aircraftFullCode = (this.getAircraftStandardModelDTO() != null && this.getAircraftStandardModelDTO().getFullCode() != null) ?
                this.getAircraftStandardModelDTO().getFullCode() :
                " ";
        ret += aircraftFullCode;
        ret += " ";
        String bciAcronim = (this.getBciDTO() != null && this.getBciDTO().getAcronym() != null) ?
                this.getBciDTO().getAcronym() :
                "";
        ret += bciAcronim;
        // The trim removes the separator and placeholder blanks whenever either part is empty.
        return ret.trim();
    }
	/**
	 * Restituisce l'{@link AircraftStandardModelDTO}
	 * @see AircraftStandardModelDTO
	 */
	public AircraftStandardModelDTO getAircraftStandardModelDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.aircraftStandardModelDTO != null && this.aircraftStandardModelDTO.getOid() != null
				&& this.aircraftStandardModelDTO.isDirtyData()) {
			// This is the reload rule used by every related DTO. Only a DTO with an oid and the
			// dirty flag set is re-read. A DTO without an oid, or one not marked dirty, is
			// returned as it is. The field is replaced by whatever the lookup returns, so the stub
			// and any unsaved changes on it are dropped. Lookup exceptions propagate to the
			// caller.
			this.aircraftStandardModelDTO = 
					(AircraftStandardModelDTO)AircraftStandardModelDao.getInstance().findByOid(this.aircraftStandardModelDTO.getOid());  // Read from DB
		}
		return this.aircraftStandardModelDTO;
	}
	/**
	 * Restituisce l'id dell'{@link AircraftStandardModelDTO} collegato
	 * @see AircraftStandardModelDTO
	 */
	public Long getAircraftStandardModelOid() {
		// The oid accessors read the field directly. They never reload and never throw, so they
		// can be used where the checked exception of the DTO getter is unwanted.
		return (this.aircraftStandardModelDTO != null) ? this.aircraftStandardModelDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il {@link CarrierDTO} associato al volo di arrivo.-
	 * @see CarrierDTO
	 */
	public CarrierDTO getArrivalCarrierDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.arrivalCarrierDTO != null && this.arrivalCarrierDTO.getOid() != null
				&& this.arrivalCarrierDTO.isDirtyData()) {
			// Same reload rule, through CarrierDao. The departure carrier uses the same lookup.
			this.arrivalCarrierDTO = 
					(CarrierDTO)CarrierDao.getInstance().findByOid(this.arrivalCarrierDTO.getOid());  // Read from DB
		}
		return this.arrivalCarrierDTO;
	}
	/**
	 * Restituisce l'id del {@link CarrierDTO} collegato
	 * @see CarrierDTO
	 */
	public Long getArrivalCarrierOid() {
		return (this.arrivalCarrierDTO != null) ? this.arrivalCarrierDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il codice del {@link CarrierDTO} 
	 * e il numero della tratta ({@link #getArrivalFlightNumber()}) associato al volo di arrivo
	 * @see CarrierDTO
	 */
	public String getArrivalFlightCode() throws Exception {
		String ret = "";
		// A missing carrier yields " " and a carrier without a code yields "". After the trim both
		// end up as nothing.
		String carrierFullCode = (this.getArrivalCarrierDTO() != null) ?
				(this.getArrivalCarrierDTO().getFullCode() != null) ? this.getArrivalCarrierDTO().getFullCode() : "" :
				" ";
		ret += carrierFullCode;
		ret += " ";
		String flightNumberString = (this.getArrivalFlightNumber() != null) ?
				this.getArrivalFlightNumber() :
				"";
		ret += flightNumberString;
		// For example, carrier code "AZ" and number "123" give "AZ 123". A number alone gives
		// "123", a carrier alone gives "AZ", and with neither the result is "".
		return ret.trim();
	}
	/**
	 * Restituisce il {@link FlightDTO} di arrivo
	 * @see FlightDTO
	 */
	public FlightDTO getArrivalFlightDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.arrivalFlightDTO != null && this.arrivalFlightDTO.getOid() != null
				&& this.arrivalFlightDTO.isDirtyData()) {
			// Same reload rule, through FlightRepository. The departure flight uses the same
			// lookup.
			this.arrivalFlightDTO = 
					(FlightDTO)FlightRepository.getInstance().findByOid(this.arrivalFlightDTO.getOid());  // Read from DB
		}
		return this.arrivalFlightDTO;
	}
	/**
	 * Restituisce la data del {@link FlightDTO} di arrivo
	 * @see FlightDTO
	 * @see #arrivalFlightDate
 	 */
	public Date getArrivalFlightDate() {
		return this.arrivalFlightDate;
	}
	/**
	 * Restituisce il numero del {@link FlightDTO} di arrivo
	 * @see FlightDTO
	 */
	public String getArrivalFlightNumber() {
		return this.arrivalFlightNumber;
	}
	/**
	 * Restituisce l'id del {@link FlightDTO} collegato
	 * @see FlightDTO
	 */
	public Long getArrivalFlightOid() {
		return (this.arrivalFlightDTO != null) ? this.arrivalFlightDTO.getOid() : null;
	}
	
	/**
	 * Restituisce l' {@link AuditFormDTO} associato
	 * @see AuditFormDTO
	 */
	public AuditFormDTO getAuditFormDTO() throws Exception {
		// Passing null is fine because the overload never uses the connection.
		return this.getAuditFormDTO(null);
	}
	/**
	 * Restituisce l'id dell' {@link AuditFormDTO} collegato
	 * @see AuditFormDTO
	 */
	public Long getAuditFormOid() {
		return (this.auditFormDTO != null) ? this.auditFormDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il {@link UserDTO} dell'auditor associato all'audit
	 * @see UserDTO
	 */
	public UserDTO getAuditorDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.auditorDTO != null && this.auditorDTO.getOid() != null
				&& this.auditorDTO.isDirtyData()) {
			this.auditorDTO = 
					(UserDTO)UserService.getInstance().findByOid(this.auditorDTO.getOid());  // Read from DB
		}
		return this.auditorDTO;
	}
	/**
	 * Restituisce l'id dell' {@link UserDTO} collegato
	 * @see UserDTO
	 */
	public Long getAuditorOid() {
		return (this.auditorDTO != null) ? this.auditorDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il {@link BciDTO} collegato
	 * @see BciDTO
	 * @return bciDTO
	 */
	public BciDTO getBciDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.bciDTO != null && this.bciDTO.getOid() != null
				&& this.bciDTO.isDirtyData()) {
			this.bciDTO = 
					(BciDTO)BciDao.getInstance().findByOid(this.bciDTO.getOid());  // Read from DB
		}
		return this.bciDTO;
	}
	/**
	 * Restituisce l'id del {@link BciDTO} collegato
	 * @see BciDTO
	 */
	public Long getBciOid() {
		return (this.bciDTO != null) ? this.bciDTO.getOid() : null;
	}
	/**
	 * Restituisce il nickname dell'auditor o, in mancanza, quello dell'{@link UserDTO} associato
	 */
	public String getBestAuditor() throws Exception {
		// The auditor's nickname takes priority over the associated user's. Each check calls the
		// getter again, so each one may trigger a reload.
		if(this.getAuditorDTO() != null && this.getAuditorDTO().getNickName() != null)
			return this.getAuditorDTO().getNickName();
		if(this.getUserDTO() != null && this.getUserDTO().getNickName() != null)
			return this.getUserDTO().getNickName();
		// This returns null when neither nickname is set, even if one or both user DTOs are
		// present.
		return null;
	}
	/**
	 * Restituisce la data di chiusura dell'audit
	 * @see #closeTs
	 */
	public Date getCloseTs() {
		return this.closeTs;
	}
	/**
	 * Restituisce la data di creazione dell'audit
	 * @see #creationTs
	 */
	public Date getCreationTs() {
		return this.creationTs;
	}
	
	/**
	 * Restituisce il {@link CustomerSupplierDTO} collegato
	 * @see CustomerSupplierDTO
	 */
	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.customerSupplierDTO != null && this.customerSupplierDTO.getOid() != null
				&& this.customerSupplierDTO.isDirtyData()) {
			this.customerSupplierDTO = 
					(CustomerSupplierDTO)CustomerSupplierLoader.getInstance().findByOid(this.customerSupplierDTO.getOid());  // Read from DB
		}
		return this.customerSupplierDTO;
	}
	/**
	 * Restituisce l'id del {@link CustomerSupplierDTO} collegato
	 * @see CustomerSupplierDTO
	 */
	public Long getCustomerSupplierOid() {
		return (this.customerSupplierDTO != null) ? this.customerSupplierDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il {@link CarrierDTO} associato al volo di partenza.-
	 * @see CarrierDTO
	 */
	public CarrierDTO getDepartureCarrierDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.departureCarrierDTO != null && this.departureCarrierDTO.getOid() != null
				&& this.departureCarrierDTO.isDirtyData()) {
			this.departureCarrierDTO = 
					(CarrierDTO)CarrierDao.getInstance().findByOid(this.departureCarrierDTO.getOid());  // Read from DB
		}
		return this.departureCarrierDTO;
	}
	/**
	 * Restituisce l'id del {@link CarrierDTO} collegato.-
	 * @see CarrierDTO
	 */
	public Long getDepartureCarrierOid() {
		return (this.departureCarrierDTO != null) ? this.departureCarrierDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il codice del {@link CarrierDTO} associato
	 * e il numero della tratta ({@link #getDepartureFlightNumber()}) al volo di partenza.-
	 * @see CarrierDTO
	 */
	public String getDepartureFlightCode() throws Exception {
		String ret = "";
		// Same composition and trimming as getArrivalFlightCode. "AZ" and "456" give "AZ 456".
		String carrierFullCode = (this.getDepartureCarrierDTO() != null) ?
				(this.getDepartureCarrierDTO().getFullCode() != null) ? this.getDepartureCarrierDTO().getFullCode() : "" :
				" ";
		ret += carrierFullCode;
		ret += " ";
		String flightNumberString = (this.getDepartureFlightNumber() != null) ?
				this.getDepartureFlightNumber() :
				"";
		ret += flightNumberString;
		return ret.trim();
	}
	/**
	 * Restituisce il {@link FlightDTO} di partenza
	 * @see FlightDTO
	 */
	public FlightDTO getDepartureFlightDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.departureFlightDTO != null && this.departureFlightDTO.getOid() != null
				&& this.departureFlightDTO.isDirtyData()) {
			this.departureFlightDTO = 
					(FlightDTO)FlightRepository.getInstance().findByOid(this.departureFlightDTO.getOid());  // Read from DB
		}
		return this.departureFlightDTO;
	}
	/**
	 * Restituisce la data del {@link FlightDTO} di partenza
	 * @see FlightDTO
	 * @see #departureFlightDate
	 */
	public Date getDepartureFlightDate() {
		return this.departureFlightDate;
	}
	/**
	 * Restituisce il numero del {@link FlightDTO} di partenza
	 * @see FlightDTO
	 */
	public String getDepartureFlightNumber() {
		return this.departureFlightNumber;
	}
	/**
	 * Restituisce l'id del {@link FlightDTO} di partenza
	 * @see FlightDTO
	 */
	public Long getDepartureFlightOid() {
		return (this.departureFlightDTO != null) ? this.departureFlightDTO.getOid() : null;
	}
	
	/**
	 * Restituisce la Nota relativa all'audit
	 * @see #note
	 */
	public String getNote() {
		return this.note;
	}
	
	/**
	 * Restituisce la data di riferimento
	 * @see #refDate
	 */
	public Date getRefDate() {
		return refDate;
	}

	/**
	 * Restituisce il {@link StaffDTO} del supervisor associato all'audit
	 * @see StaffDTO
	 */
	public StaffDTO getSupervisorStaffDTO() throws Exception {
		// Passing null is fine because the overload never uses the connection.
		return this.getSupervisorStaffDTO(null);
	}
	/**
	 * Restituisce l'id dello {@link StaffDTO} collegato
	 * @see StaffDTO
	 */
	public Long getSupervisorStaffOid() {
		return (this.supervisorStaffDTO != null) ? this.supervisorStaffDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il numero totale di risposte negative
	 * @see #totalNegativeAnswer
 	 */
	public int getTotalNegativeAnswer() {
		// The value only arrives from JSON or from the setter. It is never written out to JSON, so
		// a client never receives a count computed on this side.
		return this.totalNegativeAnswer;
	}
	
	/**
	 * Restituisce l'{@link UserDTO} dell'utente associato all'audit
	 * @see UserDTO
	 */
	public UserDTO getUserDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.userDTO != null && this.userDTO.getOid() != null
				&& this.userDTO.isDirtyData()) {
			this.userDTO = 
					(UserDTO)UserService.getInstance().findByOid(this.userDTO.getOid());  // Read from DB
		}
		return this.userDTO;
	}
	/**
	 * Restituisce l'id dell' {@link UserDTO} collegato
	 * @see UserDTO
	 */
	public Long getUserOid() {
		return (this.userDTO != null) ? this.userDTO.getOid() : null;
	}
	
	/**
	 * Restituisce il {@link WorkOrderDTO} collegato
	 * @see WorkOrderDTO
	 */
	public WorkOrderDTO getWorkOrderDTO() throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.workOrderDTO != null && this.workOrderDTO.getOid() != null
				&& this.workOrderDTO.isDirtyData()) {
			this.workOrderDTO = 
					(WorkOrderDTO)WorkOrderDao.getInstance().findByOid(this.workOrderDTO.getOid());  // Read from DB
		}
		return this.workOrderDTO;
	}
	/**
	 * Restituisce l'id del {@link WorkOrderDTO} collegato
	 * @see WorkOrderDTO
	 */
	public Long getWorkOrderOid() {
		return (this.workOrderDTO != null) ? this.workOrderDTO.getOid() : null;
	}
	
	/**
	 * Setta il dto.apt.AircraftStandardModelDTO
	 * @see AircraftStandardModelDTO
	 */
	public void setAircraftStandardModelDTO(AircraftStandardModelDTO aircraftStandardModelDTO) {
		this.aircraftStandardModelDTO = aircraftStandardModelDTO;
	}
	/**
	 * Setta l'id del {@link AircraftStandardModelDTO}
	 */
	public void setAircraftStandardModelOid(Long id) {
		// Every set...Oid method follows this pattern. An existing DTO has its oid overwritten in
		// place and keeps its other fields, so an already-loaded object ends up holding old data
		// under the new oid. Any other holder of the same instance sees the change too. Calling it
		// with null on an empty field still creates a stub with a null oid, and the getter returns
		// that stub without reloading.
		if(this.aircraftStandardModelDTO == null)
			this.aircraftStandardModelDTO = new AircraftStandardModelDTO();
		this.aircraftStandardModelDTO.setOid(id);
	}
	
	/** setta il campo arrivalCarrierDTO.- */
	public void setArrivalCarrierDTO(CarrierDTO arrivalCarrierDTO) {
		this.arrivalCarrierDTO = arrivalCarrierDTO;
	}
	/** setta l'id di arrivalCarrierDTO.- */
	public void setArrivalCarrierOid(Long id) {
		if(this.arrivalCarrierDTO == null)
			this.arrivalCarrierDTO = new CarrierDTO();
		this.arrivalCarrierDTO.setOid(id);
	}
	
	/** setta il campo arrivalFlightDTO.- */
	public void setArrivalFlightDTO(FlightDTO arrivalFlightDTO) {
		this.arrivalFlightDTO = arrivalFlightDTO;
	}
	/** setta il campo arrivalFlightDate.- */
	public void setArrivalFlightDate(Date arrivalFlightDate) {
		this.arrivalFlightDate = arrivalFlightDate;
	}
	/** setta il campo arrivalFlightNumber.- */
	public void setArrivalFlightNumber(String arrivalFlightNumber) {
		this.arrivalFlightNumber = arrivalFlightNumber;
	}
	/** setta l'id di arrivalFlightDTO.- */
	public void setArrivalFlightOid(Long id) {
		if(this.arrivalFlightDTO == null)
			this.arrivalFlightDTO = new FlightDTO();
		this.arrivalFlightDTO.setOid(id);
	}
	
	/**
	 * Setta l' {@link AuditFormDTO}
	 * @see AuditFormDTO
	 */
	public void setAuditFormDTO(AuditFormDTO dto) {
		this.auditFormDTO = dto;
	}
	/**
	 * Setta l'id dell' {@link AuditFormDTO}
	 * @see AuditFormDTO
	 */
	public void setAuditFormOid(Long id) {
		if(this.auditFormDTO == null)
			this.auditFormDTO = new AuditFormDTO();
		this.auditFormDTO.setOid(id);
	}
	
	/**
	 * Setta l'auditorDTO
	 * @see UserDTO
	 */
	public void setAuditorDTO(UserDTO auditorDTO) {
		this.auditorDTO = auditorDTO;
	}
	/**
	 * Setta l'id dell' {@link UserDTO}
	 * @see UserDTO
	 */
	public void setAuditorOid(Long id) {
		if(this.auditorDTO == null)
			this.auditorDTO = new UserDTO();
		this.auditorDTO.setOid(id);
	}
	
	/**
	 * Setta il dto.apt.BciDTO
	 * @see BciDTO
	 */
	public void setBciDTO(BciDTO bciDTO) {
		this.bciDTO = bciDTO;
	}
	/**
	 * Setta l'id del {@link BciDTO}
	 */
	public void setBciOid(Long id) {
		if(this.bciDTO == null)
			this.bciDTO = new BciDTO();
		this.bciDTO.setOid(id);
	}
	
	/** setta la data di chiusura dell'audit */
	public void setCloseTs(Date closeTs) {
		this.closeTs = closeTs;
	}
	
	/** setta la data di creazione */
	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}
	
	/**
	 * Setta il dto.acnt.CustomerSupplierDTO
	 * @see CustomerSupplierDTO
	 */
	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO) {
		this.customerSupplierDTO = customerSupplierDTO;
	}
	/**
	 * Setta l'id del {@link CustomerSupplierDTO} 
	 */
	public void setCustomerSupplierOid(Long id) {
		if(this.customerSupplierDTO == null)
			this.customerSupplierDTO = new CustomerSupplierDTO();
		this.customerSupplierDTO.setOid(id);
	}
	
	/**
	 * Setta il dto.apt.CarrierDTO di partenza
	 * @see CarrierDTO
	 */
	public void setDepartureCarrierDTO(CarrierDTO departureCarrierDTO) {
		this.departureCarrierDTO = departureCarrierDTO;
	}
	/**
	 * Setta l'id del {@link CarrierDTO} di partenza
	 */
	public void setDepartureCarrierOid(Long id) {
		if(this.departureCarrierDTO == null)
			this.departureCarrierDTO = new CarrierDTO();
		this.departureCarrierDTO.setOid(id);
	}
	
	/**
	 * Setta il dto.flt.FlightDTO di partenza
	 * @see FlightDTO 
	 * */
	public void setDepartureFlightDTO(FlightDTO departureFlightDTO) {
		this.departureFlightDTO = departureFlightDTO;
	}
	/** setta la data departureFlightDate  */
	public void setDepartureFlightDate(Date departureFlightDate) {
		this.departureFlightDate = departureFlightDate;
	}
	/** setta il numero del volo di partenza  */
	public void setDepartureFlightNumber(String departureFlightNumber) {
		this.departureFlightNumber = departureFlightNumber;
	}
	/**
	 * Setta l'id del {@link FlightDTO} di partenza
	 */
	public void setDepartureFlightOid(Long id) {
		if(this.departureFlightDTO == null)
			this.departureFlightDTO = new FlightDTO();
		this.departureFlightDTO.setOid(id);
	}
	
	/** setta la nota dell'audit */
	public void setNote(String note) {
		this.note = note;
	}
	
	/** setta la data di riferimento */
	public void setRefDate(Date refDate) {
		this.refDate = refDate;
	}

	/** 
	 * Setta il {@link StaffDTO} del supervisor.-
	 * @see StaffDTO
	 * */
	public void setSupervisorStaffDTO(StaffDTO staffDTO) {
		this.supervisorStaffDTO = staffDTO;
	}
	/** 
	 * Setta l'id dello {@link StaffDTO} del supervisor.-
	 * @see StaffDTO
	 * */
	public void setSupervisorStaffOid(Long id) {
		if(this.supervisorStaffDTO == null)
			this.supervisorStaffDTO = new StaffDTO();
		this.supervisorStaffDTO.setOid(id);
	}

	/**
	 * Setta il numero totale di risposte negative
	 * @see #totalNegativeAnswer
 	 */
	public void setTotalNegativeAnswer(int totalNegativeAnswer) {
		this.totalNegativeAnswer = totalNegativeAnswer;
	}
	
	/**
	 * Setta l'userDTO
	 * @see UserDTO
	 */
	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
	/**
	 * Setta l'id dell' {@link UserDTO}
	 * @see UserDTO
	 */
	public void setUserOid(Long id) {
		if(this.userDTO == null)
			this.userDTO = new UserDTO();
		this.userDTO.setOid(id);
	}
	
	/**
	 * Setta il {@link WorkOrderDTO}
	 * @see WorkOrderDTO
	 */
	public void setWorkOrderDTO(WorkOrderDTO workOrderDTO) {
		this.workOrderDTO = workOrderDTO;
	}
	/**
	 * Setta l'id del {@link WorkOrderDTO}
	 * @see WorkOrderDTO
	 */
	public void setWorkOrderOid(Long id) {
		if(this.workOrderDTO == null)
			this.workOrderDTO = new WorkOrderDTO();
		this.workOrderDTO.setOid(id);
	}
	
	/**
	 * Restituisce l' {@link AuditFormDTO} associato (la connessione non viene usata)
	 * @see AuditFormDTO
	 */
	public AuditFormDTO getAuditFormDTO(Connection conn) throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.auditFormDTO != null && this.auditFormDTO.getOid() != null
				&& this.auditFormDTO.isDirtyData()) {
			// Same reload rule, through AuditFormDao. Because the connection is ignored, the
			// lookup runs on whatever connection the DAO uses itself.
			this.auditFormDTO = (AuditFormDTO)AuditFormDao.getInstance().findByOid(this.auditFormDTO.getOid());  // Read from DB
		}
		return this.auditFormDTO;
	}
	/**
	 * Restituisce lo {@link StaffDTO} del supervisor associato all'audit (la connessione non viene usata)
	 * @see StaffDTO
	 */
	public StaffDTO getSupervisorStaffDTO(Connection conn) throws Exception {
		// Se devo rileggere il DTO da DB
		if(this.supervisorStaffDTO != null && this.supervisorStaffDTO.getOid() != null
				&& this.supervisorStaffDTO.isDirtyData()) {
			// Same reload rule, through StaffManager. The connection is ignored here as well.
			this.supervisorStaffDTO = (StaffDTO)StaffManager.getInstance().findByOid(this.supervisorStaffDTO.getOid());  // Read from DB
		}
		return this.supervisorStaffDTO;
	}
}
