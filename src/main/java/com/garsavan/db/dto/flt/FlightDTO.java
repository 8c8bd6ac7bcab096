/*
 * Holds one flight record that Jackson maps to and from JSON, plus an in-memory list of validation
 * issues attached to it. Reference fields such as airport, carrier, statuses, schedule, turnaround
 * and handling agent may hold only an oid. When such an object has an oid and reports dirty data,
 * its DTO getter replaces it with the copy returned by the matching DAO, repository or loader
 * findByOid, so that getter can hit storage and throw. The oid setters create an empty placeholder
 * when none exists and then set its oid. Errors and warnings collect in one transient list that
 * the detection methods scan by class.
 */
package com.garsavan.db.dto.flt;

import android.util.Log;

import app.errors.CodedErrorDTO;
import app.errors.ErrorDTO;
import app.errors.PlainErrorDTO;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.apt.AirportDTO;
import com.garsavan.db.dto.apt.AirsideStatusDTO;
import com.garsavan.db.dto.apt.CarrierDTO;
import com.garsavan.db.dto.apt.EstimatedTimeTypeDTO;
import com.garsavan.db.dto.apt.FlightLoadTypeDTO;
import com.garsavan.db.dto.apt.FlightTypeDTO;
import com.garsavan.db.dto.apt.LandsideStatusDTO;
import com.garsavan.db.serialization.jackson.UTCDateDESddMMyyyy;
import com.garsavan.db.serialization.jackson.UTCDateSERddMMyyyy;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import app.dao.apt.AirportDao;
import app.dao.apt.AirsideStatusDao;
import app.dao.apt.CarrierDao;
import app.dao.apt.EstimatedTimeTypeDao;
import app.dao.apt.FlightLoadTypeDao;
import app.dao.apt.FlightTypeDao;
import app.dao.apt.LandsideStatusDao;
import accounting.CustomerSupplierLoader;
import db.flight.FlightScheduleRepository;
import db.flight.FlightTurnaroundRepository;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightDTO extends PersistentCompanyDTO {

    /**
     * Each flag is a distinct power of two, so flags can be combined with bitwise OR and tested
     * with AND; for example ADULT_FLAG | BAG_NUM_FLAG is 17, and 17 & CHILD_FLAG is 0.
     */
    public static final int ADULT_FLAG = 1;
    public static final int BAG_NUM_FLAG = 16;
    public static final int BAG_WEIGHT_FLAG = 32;
    public static final int CARGO_NUM_FLAG = 64;
    public static final int CARGO_WEIGHT_FLAG = 128;
    public static final int CHILD_FLAG =  2;
    public static final int EXEMPT_FLAG= 8;
    public static final int INFANT_FLAG = 4;
    public static final int MAIL_NUM_FLAG =  256;
    public static final int MAIL_WEIGHT_FLAG = 512;

    /**
     * Log tag used by every catch block below that swallows an exception.
     */
    private static final String TAG = FlightDTO.class.getSimpleName();

    private static final long serialVersionUID = 1L;


    @JsonProperty
    protected Integer aircraftSeat;
    @JsonProperty
    protected Integer aircraftTonnageKg;

    @JsonProperty
    private AirportDTO airportDivertedDTO;
    /**
     * WRITE_ONLY means Jackson fills this field when reading JSON but leaves it out when writing,
     * which also applies to each of the *Present booleans.
     */
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private String airportFromToFullCode;
    @JsonProperty
    private AirsideStatusDTO airsideStatusDTO;
    /**
     * Direction of the flight: true produces the A labels and selects the departure side in
     * getLinkFlightDTO, false produces the D labels. Null is tolerated by getShortDescription but
     * makes getFullDescription and getLinkFlightDTO throw on unboxing.
     */
    @JsonProperty
    protected Boolean arrival;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean bciPresent;

    @JsonProperty
    protected Integer cabinCrew;
    /**
     * Timestamps with this annotation travel as strings in the dd/MM/yyyy HH:mm pattern, so
     * seconds are lost on a JSON round trip.
     */
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date cancellationTs;
    @JsonProperty
    protected String captain;
    @JsonProperty
    private CarrierDTO carrierDTO;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean chatPresent;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean codeSharingPresent;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean commentPresent;

    @JsonProperty
    protected Integer deckCrew;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean delayPresent;

    @JsonProperty
    private EstimatedTimeTypeDTO estimatedTimeTypeDTO;
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date estimatedTs;
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date expectedActualTs;
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date externalAirportTs;

    @JsonProperty
    private FlightLoadTypeDTO flightLoadTypeDTO;
    @JsonProperty
    protected String flightNumber;
    /**
     * Like the other reference DTO fields, this may be a placeholder that carries only an oid
     * until its getter loads the full object.
     */
    @JsonProperty
    private FlightScheduleDTO flightScheduleDTO;
    @JsonProperty
    private FlightTurnaroundDTO flightTurnaroundDTO;
    @JsonProperty
    private FlightTypeDTO flightTypeDTO;

    @JsonProperty
    private CustomerSupplierDTO handlingAgentDTO;

    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date landingTakeoffTs;
    @JsonProperty
    private LandsideStatusDTO landsideStatusDTO;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean loadPresent;

    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean messagePresent;
    /**
     * Date-only field whose JSON form is written and parsed by the custom serializer and
     * deserializer classes named here, not by Jackson's default date handling.
     */
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy", shape = JsonFormat.Shape.STRING)
    @JsonDeserialize(using = UTCDateDESddMMyyyy.class)
    @JsonSerialize(using = UTCDateSERddMMyyyy.class)
    protected Date operativeDate;
    @JsonProperty
    protected Boolean pallet;
    @JsonProperty
    @JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
    protected Date scheduleTs;
    @JsonProperty (access = JsonProperty.Access.WRITE_ONLY)
    private boolean servicePresent;

    private transient List<ErrorDTO> issueList = new ArrayList<>();

    /**
     * Goes through getFlightIssueList so that a null list is recreated before adding. Duplicates
     * are kept, since the list performs no uniqueness check.
     */
    public void addError(PlainErrorDTO error) {
        this.getFlightIssueList().add(error);
    }

    /**
     * The error is tagged with the current arrival value, which may be null. Calling setArrival
     * afterwards does not update issues already added.
     */
    public void addError(int errorCode) {
        addError(new PlainErrorDTO(errorCode, this.arrival));
    }

    public void addError(int errorCode, String tooltipMessage) {
        addError(new PlainErrorDTO(errorCode, getArrival(), tooltipMessage));
    }

    /**
     * Warnings are stored as CodedErrorDTO in the same list as errors, and isWarningDetected
     * relies on that class to tell them apart.
     */
    public void addWarning(CodedErrorDTO error) {
        this.getFlightIssueList().add(error);
    }

    public void addWarning(int warningCode) {
        addWarning(new CodedErrorDTO(warningCode, this.arrival));
    }

    public void addWarning(int warningCode, String tooltipMessage) {
        addWarning(new CodedErrorDTO(warningCode, arrival, tooltipMessage));
    }

    /**
     * Removes errors and warnings alike. Nothing here clears only one kind.
     */
    public void clearAllIssue() {
        this.getFlightIssueList().clear();
    }

    /**
     * Builds a probe error with the current arrival value and relies on PlainErrorDTO's equals to
     * find a match. It reads the field directly and returns false for a null list instead of
     * allocating one.
     */
    public boolean containsError(int errorCode) {
        return issueList != null && issueList.contains(new PlainErrorDTO(errorCode, this.arrival));
    }

    public Integer getAircraftSeat() {
        return aircraftSeat;
    }

    public Integer getAircraftTonnageKg() {
        return aircraftTonnageKg;
    }

    /**
     * Refreshes the reference only when it is non-null, has an oid and reports dirty data.
     * Otherwise the stored object, which may be a bare placeholder, is returned as is. Any DAO
     * failure propagates as Exception.
     */
    public AirportDTO getAirportDivertedDTO() throws Exception {
        if(airportDivertedDTO!=null && airportDivertedDTO.getOid()!=null && this.airportDivertedDTO.isDirtyData()){
            this.airportDivertedDTO = AirportDao.getInstance().findByOid(airportDivertedDTO.getOid());
        }
        return airportDivertedDTO;
    }

    /**
     * Reads the oid straight from the held object without triggering a lookup, so it is cheap and
     * never throws.
     */
    public Long getAirportDivertedOid() {
        return airportDivertedDTO!=null ? airportDivertedDTO.getOid() : null;
    }

    public String getAirportFromToFullCode() {
        return airportFromToFullCode;
    }

    public AirsideStatusDTO getAirsideStatusDTO() throws Exception {
        if(airsideStatusDTO!=null && airsideStatusDTO.getOid()!=null && this.airsideStatusDTO.isDirtyData()){
            this.airsideStatusDTO = AirsideStatusDao.getInstance().findByOid(airsideStatusDTO.getOid());
        }
        return airsideStatusDTO;
    }

    public Long getAirsideStatusOid() {
        return airsideStatusDTO!=null ? airsideStatusDTO.getOid() : null;
    }

    public Boolean getArrival() {
        return arrival;
    }

    /**
     * Prefers expectedActualTs and falls back to scheduleTs. The result is null only when both are
     * null.
     */
    public Date getBestTime(){
        Date best = scheduleTs;
        if(expectedActualTs!=null){
            best=expectedActualTs;
        }

        return best;
    }

    public Integer getCabinCrew() {
        return cabinCrew;
    }

    public Date getCancellationTs() {
        return cancellationTs;
    }

    public String getCaptain() {
        return captain;
    }

    public CarrierDTO getCarrierDTO() throws Exception {
        if(carrierDTO!=null && carrierDTO.getOid()!=null && carrierDTO.isDirtyData()){
            this.carrierDTO = CarrierDao.getInstance().findByOid(this.carrierDTO.getOid());
        }
        return carrierDTO;
    }

    public Long getCarrierOid() {
        return carrierDTO!=null ? carrierDTO.getOid() : null;
    }

    public Integer getDeckCrew() {
        return deckCrew;
    }

    public EstimatedTimeTypeDTO getEstimatedTimeTypeDTO() throws Exception {
        if(estimatedTimeTypeDTO!=null && estimatedTimeTypeDTO.getOid()!=null && estimatedTimeTypeDTO.isDirtyData()){
            estimatedTimeTypeDTO = EstimatedTimeTypeDao.getInstance().findByOid(estimatedTimeTypeDTO.getOid());
        }
        return estimatedTimeTypeDTO;
    }

    public Long getEstimatedTimeTypeOid() {
        return estimatedTimeTypeDTO!=null ? estimatedTimeTypeDTO.getOid() : null;
    }

    public Date getEstimatedTs() {
        return estimatedTs;
    }

    public Date getExpectedActualTs() {
        return expectedActualTs;
    }

    public Date getExternalAirportTs() {
        return externalAirportTs;
    }

    /**
     * The first getCarrierDTO call may load the carrier, and the second then returns the refreshed
     * object. With full code XX and number 123 the result is "XX 123", and with no carrier it is
     * an empty string.
     */
    public String getFlightCode() throws Exception {
        return this.getCarrierDTO()!=null ? getCarrierDTO().getFullCode() + " "+ flightNumber : "";
    }

    /**
     * Lazily recreates the list, so callers always get a non-null, live list whose changes affect
     * this flight.
     */
    public List<ErrorDTO> getFlightIssueList() {
        if (issueList == null) {
            issueList = new ArrayList<>();
        }

        return issueList;
    }

    public FlightLoadTypeDTO getFlightLoadTypeDTO() throws Exception {
        if(this.flightLoadTypeDTO!=null && flightLoadTypeDTO.getOid()!=null && flightLoadTypeDTO.isDirtyData()){
            flightLoadTypeDTO = FlightLoadTypeDao.getInstance().findByOid(flightLoadTypeDTO.getOid());
        }

        return flightLoadTypeDTO;
    }

    public Long getFlightLoadTypeOid() {
        return flightLoadTypeDTO!=null ? flightLoadTypeDTO.getOid() : null;
    }

    public String getFlightNumber() {

        return flightNumber;
    }

    public FlightScheduleDTO getFlightScheduleDTO() throws Exception {
        if(this.flightScheduleDTO!=null && this.flightScheduleDTO.getOid()!=null && this.flightScheduleDTO.isDirtyData()){
            this.flightScheduleDTO = FlightScheduleRepository.getInstance().findByOid(this.flightScheduleDTO.getOid());
        }

        return flightScheduleDTO;
    }

    public Long getFlightScheduleOid() {
        return flightScheduleDTO!=null ? flightScheduleDTO.getOid() : null;
    }

    public FlightTurnaroundDTO getFlightTurnaroundDTO() throws Exception {
        if(flightTurnaroundDTO!=null && flightTurnaroundDTO.getOid()!=null && flightTurnaroundDTO.isDirtyData()){
            flightTurnaroundDTO = FlightTurnaroundRepository.getInstance().findByOid(flightTurnaroundDTO.getOid());
        }
        return flightTurnaroundDTO;
    }

    public Long getFlightTurnaroundOid() {
        return flightTurnaroundDTO!=null ? flightTurnaroundDTO.getOid() : null;
    }

    public FlightTypeDTO getFlightTypeDTO() throws Exception {
        if(flightTypeDTO!=null && flightTypeDTO.getOid()!=null && flightTypeDTO.isDirtyData()){
            flightTypeDTO = FlightTypeDao.getInstance().findByOid(flightTypeDTO.getOid());
        }
        return flightTypeDTO;
    }

    public Long getFlightTypeOid() {
        return flightTypeDTO!=null ? flightTypeDTO.getOid() : null;
    }

    /**
     * arrival must be non-null, because booleanValue throws on null. The operative date is
     * appended through Date.toString, and a missing carrier prints UNK. For an arrival with
     * carrier XX and flight 123 the text is "A -->  <date> XX 123", with two spaces after the
     * arrow because the prefix already ends in one.
     */
    public String getFullDescription() throws Exception {
        String arrivalFormatted = arrival.booleanValue() ? "A --> " : "D --> ";
        arrivalFormatted += " " + (operativeDate==null ? "" : operativeDate);
        arrivalFormatted += " " + ( carrierDTO==null || getCarrierDTO()==null ? "UNK" : getCarrierDTO().getFullCode() );
        arrivalFormatted += " "+(flightNumber!=null ? flightNumber : "");

        return arrivalFormatted;
    }

    /**
     * Delegates to the overload with a null connection.
     */
    public CustomerSupplierDTO getHandlingAgentDTO() throws Exception {

        return getHandlingAgentDTO(null);
    }

    /**
     * Same dirty-reload rule as the other references, using CustomerSupplierLoader for the lookup.
     */
    public CustomerSupplierDTO getHandlingAgentDTO(Connection conn) throws Exception {
        if(handlingAgentDTO!=null &&  handlingAgentDTO.getOid()!=null && handlingAgentDTO.isDirtyData()){
            handlingAgentDTO = CustomerSupplierLoader.getInstance().findByOid(handlingAgentDTO.getOid());
        }

        return handlingAgentDTO;
    }

    public Long getHandlingAgentOid() {
        return handlingAgentDTO!=null ? handlingAgentDTO.getOid() : null;
    }

    public Date getLandingTakeoffTs() {
        return landingTakeoffTs;
    }

    public LandsideStatusDTO getLandsideStatusDTO() throws Exception {
        if(landsideStatusDTO!=null && landsideStatusDTO.getOid()!=null && landsideStatusDTO.isDirtyData()){
            landsideStatusDTO = LandsideStatusDao.getInstance().findByOid(landsideStatusDTO.getOid());
        }

        return landsideStatusDTO;
    }

    public Long getLandsideStatusOid() {
        return landsideStatusDTO!=null ? landsideStatusDTO.getOid() : null;
    }

    /**
     * A turnaround pairs an arrival with a departure. An arrival flight gets the turnaround's
     * departure flight, and a departure flight gets its arrival flight. Returns null when there is
     * no turnaround or it has no oid. A null arrival throws. getFlightTurnaroundDTO may reload on
     * the first of its calls here.
     */
    public FlightDTO getLinkFlightDTO() throws Exception {
        FlightDTO linkFlightDTO = null;
        if(getFlightTurnaroundDTO()!=null && getFlightTurnaroundDTO().getOid()!=null){
            linkFlightDTO = arrival.booleanValue() ? getFlightTurnaroundDTO().getDepartureFlightDTO() : getFlightTurnaroundDTO().getArrivalFlightDTO();
        }
        return linkFlightDTO;
    }

    public Date getOperativeDate() {
        return operativeDate;
    }

    public Boolean getPallet() {
        return pallet;
    }

    public Date getScheduleTs() {
        return scheduleTs;
    }

    /**
     * Never throws: any failure, such as a lookup error or a missing resource, is logged and the
     * initial empty string is returned. The date pattern comes from an Android string resource
     * through AppHolder. For example, short code XX, number 123, a date and arrival false give "XX
     * 123 [formatted date] (D)". Without a carrier the text starts with a space, and a null
     * arrival omits the suffix.
     */
    public String getShortDescription(){
        String description = "";
        try {
            String shortDescription = getCarrierDTO() !=null ? getCarrierDTO().getShortCode() : "";
            shortDescription += " "+ (getFlightNumber()!=null ? getFlightNumber() : "");
            if(getOperativeDate()!=null) {
                SimpleDateFormat sdf = new SimpleDateFormat(AppHolder.getInstance().getResources().getString(R.string.def_format_dateshortyear));
                shortDescription += " [" + sdf.format(getOperativeDate()) + "]";
            }
            description = getArrival()!=null ? shortDescription + " "+ (getArrival().booleanValue() ? "(A)" : "(D)") : shortDescription;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return description;
    }

    public boolean isBciPresent() {
        return bciPresent;
    }

    public boolean isChatPresent() {
        return chatPresent;
    }

    public boolean isCodeSharingPresent() {
        return codeSharingPresent;
    }

    public boolean isCommentPresent() {
        return commentPresent;
    }

    public boolean isDelayPresent() {
        return delayPresent;
    }

    /**
     * When the carrier is missing or has no oid, the flight counts as empty only if the flight
     * number is null or empty. When the carrier has an oid, it is never empty. A lookup failure is
     * logged and reported as not empty.
     */
    public boolean isEmptyFlight() {
        try {
            return getCarrierDTO() == null || getCarrierDTO().getOid() == null ? getFlightNumber() == null || getFlightNumber().isEmpty() : false;

        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * The loop condition rereads the list through getFlightIssueList on each pass and ends at the
     * first PlainErrorDTO found. Warnings alone give false.
     */
    public boolean isErrorDetected() {
        /*stop as soon as an error is found*/
        boolean foundError = false;
        for (int row = 0; row < getFlightIssueList().size() && !foundError; row++) {
            ErrorDTO flightAlert = getFlightIssueList().get(row);
            if (flightAlert instanceof PlainErrorDTO) {
                foundError = true;
            }
        }

        return foundError;
    }

    /**
     * Requires all of these: a non-empty flight, a direction, an operative date, and a company
     * with an oid from the superclass. Any exception is logged and treated as false.
     */
    public boolean isFlightDataKeyPresent() {
        try {
            return !isEmptyFlight() && arrival != null && operativeDate != null && getCompanyDTO()!=null && getCompanyDTO().getOid()!=null;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public boolean isLoadPresent() {
        return loadPresent;
    }

    public boolean isMessagePresent() {
        return messagePresent;
    }

    public boolean isServicePresent() {
        return servicePresent;
    }

    /**
     * Mirrors isErrorDetected but looks for CodedErrorDTO entries. It stops at the first one
     * found.
     */
    public boolean isWarningDetected() {
        boolean foundError = false;
        for (int row = 0; row < getFlightIssueList().size() && !foundError; row++) {
            ErrorDTO flightAlert = getFlightIssueList().get(row);
            if (flightAlert instanceof CodedErrorDTO) {
                foundError = true;
            }
        }

        return foundError;
    }

    public void setAircraftSeat(Integer aircraftSeat) {
        this.aircraftSeat = aircraftSeat;
    }

    public void setAircraftTonnageKg(Integer aircraftTonnageKg) {
        this.aircraftTonnageKg = aircraftTonnageKg;
    }

    public void setAirportDivertedDTO(AirportDTO airportDivertedDTO) {
        this.airportDivertedDTO = airportDivertedDTO;
    }

    /**
     * Creates a placeholder only when no airport is held. Otherwise it overwrites the oid on the
     * existing object, which changes that same instance for any other holder of it. Passing null
     * leaves a placeholder whose oid is null, so getAirportDivertedOid returns null while the
     * getter still returns a non-null object.
     */
    public void setAirportDivertedOid(Long airportDivertedOid) {
        if(airportDivertedDTO==null){
            this.airportDivertedDTO = new AirportDTO();
        }
        this.airportDivertedDTO.setOid(airportDivertedOid);
    }

    public void setAirportFromToFullCode(String airportFromToCode) {
        this.airportFromToFullCode = airportFromToCode;
    }

    public void setAirsideStatusDTO(AirsideStatusDTO airsideStatusDTO) {
        this.airsideStatusDTO = airsideStatusDTO;
    }

    /**
     * Same placeholder rule as setAirportDivertedOid. The other oid setters below follow it too,
     * each creating its own DTO type.
     */
    public void setAirsideStatusOid(Long airsideStatusOid) {
        if(airsideStatusDTO==null){
            this.airsideStatusDTO = new AirsideStatusDTO();
        }
        airsideStatusDTO.setOid(airsideStatusOid);
    }

    public void setArrival(Boolean arrival) {
        this.arrival = arrival;
    }

    public void setBciPresent(boolean bciPresent) {
        this.bciPresent = bciPresent;
    }

    public void setCabinCrew(Integer cabinCrew) {
        this.cabinCrew = cabinCrew;
    }

    public void setCancellationTs(Date cancellationTs) {
        this.cancellationTs = cancellationTs;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setCarrierDTO(CarrierDTO carrierDTO) {
        this.carrierDTO = carrierDTO;
    }

    /**
     * The carrier oid affects isEmptyFlight: once a non-null oid is set, the flight stops counting
     * as empty regardless of its number.
     */
    public void setCarrierOid(Long carrierOid) {
        if(carrierDTO==null){
            this.carrierDTO = new CarrierDTO();
        }
        carrierDTO.setOid(carrierOid);
    }

    public void setChatPresent(boolean chatPresent) {
        this.chatPresent = chatPresent;
    }

    public void setCodeSharingPresent(boolean codeSharingPresent) {
        this.codeSharingPresent = codeSharingPresent;
    }

    public void setCommentPresent(boolean commentPresent) {
        this.commentPresent = commentPresent;
    }

    public void setDeckCrew(Integer deckCrew) {
        this.deckCrew = deckCrew;
    }

    public void setDelayPresent(boolean delayPresent) {
        this.delayPresent = delayPresent;
    }

    public void setEstimatedTimeTypeDTO(EstimatedTimeTypeDTO estimatedTimeTypeDTO) {
        this.estimatedTimeTypeDTO = estimatedTimeTypeDTO;
    }

    public void setEstimatedTimeTypeOid(Long estimatedTimeTypeOid) {
        if(estimatedTimeTypeDTO==null){
            this.estimatedTimeTypeDTO = new EstimatedTimeTypeDTO();
        }
        estimatedTimeTypeDTO.setOid(estimatedTimeTypeOid);
    }

    public void setEstimatedTs(Date estimatedTs) {
        this.estimatedTs = estimatedTs;
    }

    public void setExpectedActualTs(Date expectedActualTs) {
        this.expectedActualTs = expectedActualTs;
    }

    public void setExternalAirportTs(Date externalAirportTs) {
        this.externalAirportTs = externalAirportTs;
    }

    public void setFlightLoadTypeDTO(FlightLoadTypeDTO flightLoadTypeDTO) {
        this.flightLoadTypeDTO = flightLoadTypeDTO;
    }

    public void setFlightLoadTypeOid(Long flightLoadTypeOid) {
        if(flightLoadTypeDTO==null){
            this.flightLoadTypeDTO = new FlightLoadTypeDTO();
        }
        flightLoadTypeDTO.setOid(flightLoadTypeOid);
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFlightScheduleDTO(FlightScheduleDTO flightScheduleDTO) {
        this.flightScheduleDTO = flightScheduleDTO;
    }

    public void setFlightScheduleOid(Long flightScheduleOid) {
        if(flightScheduleDTO==null){
            this.flightScheduleDTO = new FlightScheduleDTO();
        }
        flightScheduleDTO.setOid(flightScheduleOid);
    }

    public void setFlightTurnaroundDTO(FlightTurnaroundDTO flightTurnaroundDTO) {
        this.flightTurnaroundDTO = flightTurnaroundDTO;
    }

    /**
     * Setting this oid makes getLinkFlightDTO consult the turnaround, which may then be reloaded
     * through FlightTurnaroundRepository.
     */
    public void setFlightTurnaroundOid(Long flightTurnaroundOid) {
        if(flightTurnaroundDTO==null){
            this.flightTurnaroundDTO = new FlightTurnaroundDTO();
        }
        flightTurnaroundDTO.setOid(flightTurnaroundOid);
    }

    public void setFlightTypeDTO(FlightTypeDTO flightTypeDTO) {
        this.flightTypeDTO = flightTypeDTO;
    }

    public void setFlightTypeOid(Long flightTypeOid) {
        if(flightTypeDTO==null){
            this.flightTypeDTO = new FlightTypeDTO();
        }
        flightTypeDTO.setOid(flightTypeOid);
    }

    public void setHandlingAgentDTO(CustomerSupplierDTO handlingAgentDTO) {
        this.handlingAgentDTO = handlingAgentDTO;
    }

    public void setHandlingAgentOid(Long handlingAgentOid) {
        if(handlingAgentDTO==null){
            this.handlingAgentDTO = new CustomerSupplierDTO();
        }
        handlingAgentDTO.setOid(handlingAgentOid);
    }

    public void setLandingTakeoffTs(Date landingTakeoffTs) {
        this.landingTakeoffTs = landingTakeoffTs;
    }

    public void setLandsideStatusDTO(LandsideStatusDTO landsideStatusDTO) {
        this.landsideStatusDTO = landsideStatusDTO;
    }

    public void setLandsideStatusOid(Long landsideStatusOid) {
        if(landsideStatusDTO==null){
            this.landsideStatusDTO = new LandsideStatusDTO();
        }
        landsideStatusDTO.setOid(landsideStatusOid);
    }

    public void setLoadPresent(boolean loadPresent) {
        this.loadPresent = loadPresent;
    }

    public void setMessagePresent(boolean messagePresent) {
        this.messagePresent = messagePresent;
    }

    public void setOperativeDate(Date operativeDate) {
        this.operativeDate = operativeDate;
    }

    public void setPallet(Boolean pallet) {
        this.pallet = pallet;
    }

    public void setScheduleTs(Date scheduleTs) {
        this.scheduleTs = scheduleTs;
    }

    public void setServicePresent(boolean servicePresent) {
        this.servicePresent = servicePresent;
    }

    /**
     * Empty flights fall back to the superclass text. Otherwise the full description is used. Any
     * exception, such as a failed carrier lookup or a null arrival, is logged and also falls back
     * to the superclass text, so toString itself does not throw.
     */
    @Override
    public String toString() {
        String description;
        try {
            description = isEmptyFlight() ? super.toString() : getFullDescription();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            description = super.toString();
        }

        return description;
    }
}
