/*
 * Holds an audit form's settings for JSON transfer: paired Boolean flags with matching visibility
 * flags, a maximum closure day, and links to an area form and a BCI type. Both links follow one
 * pattern: setting an id alone creates or reuses a stub object that carries only that id. The
 * matching DTO getter swaps the stub for the record found by that id once the stub reports dirty
 * data. Id getters read the held object directly and never fetch.
 */
package com.garsavan.db.dto.qst;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.annotation.DTOCachedItem;
import com.garsavan.db.dto.DescriptedDTO;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.BciTypeDTO;

import app.dao.apt.BciTypeDao;

import app.fetcher.qst.AreaFormDTOFetcher;

/**
 * Only JsonProperty fields take part in JSON mapping because all automatic detection is off, and
 * extra properties in the input are skipped.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@DTOCachedItem
public class AuditFormDTO extends DescriptedDTO {
	private static final long serialVersionUID = 1L;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	/**
	 * Boolean wrappers allow null as a third state, and the getters pass null through unchanged,
	 * so callers must not unbox them blindly.
	 */
	@JsonProperty
	protected Boolean aircraftModel;
	@JsonProperty
	protected Boolean aircraftModelVisible;
	@JsonProperty
	private AreaFormDTO areaFormDTO;
	@JsonProperty
	protected Boolean arrival;
	@JsonProperty
	protected Boolean arrivalVisible;
	@JsonProperty
	protected Boolean bci;
	@JsonProperty
	private BciTypeDTO bciTypeDTO;
	@JsonProperty
	protected Boolean bciVisible;
	@JsonProperty
	protected Boolean departure;
	@JsonProperty
	protected Boolean departureVisible;
	@JsonProperty
	protected Integer maxClosureDay;
	@JsonProperty
	protected Boolean workOrder;
	@JsonProperty
	protected Boolean workOrderVisible;
	
	public Boolean getAircraftModel() {
		return this.aircraftModel;
	}
	public Boolean getAircraftModelVisible() {
		return this.aircraftModelVisible;
	}
	/**
	 * Example: after setAreaFormOid(7L) on an empty object, this returns the stub with id 7 unless
	 * the stub reports dirty data. In that case the fetcher's result for 7 replaces the stub, and
	 * later calls return that instance without a lookup unless it too reports dirty data.
	 */
	public AreaFormDTO getAreaFormDTO() throws Exception {
		if (areaFormDTO != null && areaFormDTO.getOid() != null && areaFormDTO.isDirtyData()) {
			this.areaFormDTO = AreaFormDTOFetcher.getInstance().findByOid(areaFormDTO.getOid());
		}
		return this.areaFormDTO;
	}
	public Long getAreaFormOid() {
		return this.areaFormDTO != null ? this.areaFormDTO.getOid() : null;
	}
	public Boolean getArrival() {
		return this.arrival;
	}
	public Boolean getArrivalVisible() {
		return this.arrivalVisible;
	}
	public Boolean getBci() {
		return this.bci;
	}
	public BciTypeDTO getBciTypeDTO() throws Exception {
		if (bciTypeDTO != null && bciTypeDTO.getOid() != null && bciTypeDTO.isDirtyData()) {
			this.bciTypeDTO = BciTypeDao.getInstance().findByOid(bciTypeDTO.getOid());
		}
		return this.bciTypeDTO;
	}
	public Long getBciTypeOid() {
		return this.bciTypeDTO != null ? this.bciTypeDTO.getOid() : null;
	}
	public Boolean getBciVisible() {
		return this.bciVisible;
	}
	public Boolean getDeparture() {
		return this.departure;
	}
	public Boolean getDepartureVisible() {
		return this.departureVisible;
	}
	public Integer getMaxClosureDay() {
		return this.maxClosureDay;
	}
	public Boolean getWorkOrder() {
		return this.workOrder;
	}
	public Boolean getWorkOrderVisible() {
		return this.workOrderVisible;
	}
	public void setAircraftModel(Boolean newObject) {
		this.aircraftModel = newObject;
	}
	public void setAircraftModelVisible(Boolean newObject) {
		this.aircraftModelVisible = newObject;
	}
	public void setAreaFormDTO(AreaFormDTO newObject) {
		this.areaFormDTO = newObject;
	}
	/**
	 * When an object is already held, the id is written into it, so any other data it carries
	 * stays and any other holder of that object sees the new id.
	 */
	public void setAreaFormOid(Long newObjectOid) {
		if (areaFormDTO == null){
			areaFormDTO = new AreaFormDTO();
		}
		areaFormDTO.setOid(newObjectOid);
	}
	public void setArrival(Boolean newObject) {
		this.arrival = newObject;
	}
	public void setArrivalVisible(Boolean newObject) {
		this.arrivalVisible = newObject;
	}
	public void setBci(Boolean newObject) {
		this.bci = newObject;
	}
	public void setBciTypeDTO(BciTypeDTO newObject) {
		this.bciTypeDTO = newObject;
	}
	public void setBciTypeOid(Long newObjectOid) {
		if (bciTypeDTO == null){
			bciTypeDTO = new BciTypeDTO();
		}
		bciTypeDTO.setOid(newObjectOid);
	}
	public void setBciVisible(Boolean newObject) {
		this.bciVisible = newObject;
	}
	public void setDeparture(Boolean newObject) {
		this.departure = newObject;
	}
	public void setDepartureVisible(Boolean newObject) {
		this.departureVisible = newObject;
	}
	public void setMaxClosureDay(Integer newObject) {
		this.maxClosureDay = newObject;
	}
	public void setWorkOrder(Boolean newObject) {
		this.workOrder = newObject;
	}
	public void setWorkOrderVisible(Boolean newObject) {
		this.workOrderVisible = newObject;
	}
}
