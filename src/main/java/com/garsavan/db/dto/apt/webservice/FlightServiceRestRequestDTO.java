/*
 * Holds the JSON body of a flight-service request: a flight oid, a service oid and a list of
 * service instance items. Jackson reads and writes only the three annotated fields, directly and
 * not through the accessors, and ignores unknown keys. The item list is created lazily by the add
 * method, so callers must allow for it being null.
 */
package com.garsavan.db.dto.apt.webservice;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;

import java.util.ArrayList;
import java.util.List;

/** DTO for a request body in JSON. */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE,
                isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightServiceRestRequestDTO extends PersistentDTO {

	@JsonProperty private Long flightOid;
	/**
	 * Stays null until add, the setter or incoming JSON fills it; a JSON body without this key
	 * leaves it null.
	 */
	@JsonProperty private List<ServiceInstanceItemDTO> serviceInstanceItemDTOList;
	@JsonProperty private Long serviceOid;

	public void addServiceInstanceItemDTO(ServiceInstanceItemDTO serviceInstanceItemDTO) {
		// The list is created before the null check on the argument, so add(null) on a fresh
		// object leaves an empty list rather than null.
		if(this.serviceInstanceItemDTOList == null) this.serviceInstanceItemDTOList = new ArrayList<>();
		if(serviceInstanceItemDTO != null) this.serviceInstanceItemDTOList.add(serviceInstanceItemDTO);
	}

	public void clearServiceInstanceItemDTOList() {
		// Does nothing when the list was never created, so the getter can still return null
		// afterwards.
		if(this.serviceInstanceItemDTOList != null) this.serviceInstanceItemDTOList.clear();
	}

	public Long getFlightOid() {
		return flightOid;
	}

	/**
	 * Returns the field itself, so changes made by the caller show up in this object.
	 */
	public List<ServiceInstanceItemDTO> getServiceInstanceItemDTOList() {
		return serviceInstanceItemDTOList;
	}

	public Long getServiceOid() {
		return serviceOid;
	}

	public void setFlightOid(Long flightOid) {
		this.flightOid = flightOid;
	}

	public void setServiceInstanceItemDTOList(List<ServiceInstanceItemDTO> serviceInstanceItemDTOList) {
		// Stores the caller's list as is; later add and clear calls change that same list.
		this.serviceInstanceItemDTOList = serviceInstanceItemDTOList;
	}

	public void setServiceOid(Long serviceOid) {
		this.serviceOid = serviceOid;
	}

}
