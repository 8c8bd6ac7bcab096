/*
 * Links a carrier to a handling contract, each held as a nested DTO. The oid setters put a
 * placeholder DTO carrying only the oid. The DTO getters reload the full object through its DAO
 * when it has an oid and reports dirty data, then keep the result in the field so later calls
 * return it. The oid getters read the oid without loading anything and never throw.
 */
package com.garsavan.db.dto.cnt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.apt.CarrierDTO;

import app.dao.apt.CarrierDao;

import cntdao.HandlingContractDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE,
                isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HandlingContractCarrierDTO extends PersistentDTO {

	private static final long serialVersionUID = 1L;

	private static final String TAG = HandlingContractCarrierDTO.class.getSimpleName();

	/**
	 * With all auto-detection off, JSON carries the whole nested object; the oid accessors are not
	 * serialized.
	 */
	@JsonProperty private CarrierDTO carrierDTO;
	@JsonProperty private HandlingContractDTO handlingContractDTO;

	public CarrierDTO getCarrierDTO() throws Exception {
		// All three checks are needed: a null DTO or null oid skips the lookup, and the field is
		// replaced by whatever findByOid returns.
		if(this.carrierDTO != null && this.carrierDTO.getOid() != null && this.carrierDTO.isDirtyData()) {
			this.carrierDTO = CarrierDao.getInstance().findByOid(this.carrierDTO.getOid());
		}
		return this.carrierDTO;
	}

	public Long getCarrierOid() {
		return this.carrierDTO != null ? this.carrierDTO.getOid() : null;
	}

	public HandlingContractDTO getHandlingContractDTO() throws Exception {
		if(this.handlingContractDTO != null && this.handlingContractDTO.getOid() != null && this.handlingContractDTO.isDirtyData()) {
			this.handlingContractDTO = HandlingContractDao.getInstance().findByOid(this.handlingContractDTO.getOid());
		}
		return this.handlingContractDTO;
	}

	public Long getHandlingContractOid() {
		return this.handlingContractDTO != null ? this.handlingContractDTO.getOid() : null;
	}

	public void setCarrierDTO(CarrierDTO carrierDTO) {
		this.carrierDTO = carrierDTO;
	}

	public void setCarrierOid(Long carrierDTOOid) {
		// A new empty DTO holds only the oid; an existing DTO has its oid changed in place and
		// keeps its other fields.
		if(this.carrierDTO == null) this.carrierDTO = new CarrierDTO();
		this.carrierDTO.setOid(carrierDTOOid);
	}

	public void setHandlingContractDTO(HandlingContractDTO handlingContractDTO) {
		this.handlingContractDTO = handlingContractDTO;
	}

	public void setHandlingContractOid(Long handlingContractDTOOid) {
		// Same pattern as the carrier: the DTO getter later reloads this placeholder only when it
		// reports dirty data.
		if(this.handlingContractDTO == null) this.handlingContractDTO = new HandlingContractDTO();
		this.handlingContractDTO.setOid(handlingContractDTOOid);
	}

}
