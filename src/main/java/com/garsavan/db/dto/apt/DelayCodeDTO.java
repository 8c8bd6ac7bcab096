/*
 * Delay code holding a reference to its delay code class, which Jackson serializes only through
 * the annotated field. The Oid setter leaves an oid-only placeholder that getDelayCodeClassDTO
 * replaces through DelayCodeClassDao when it reports dirty data. getDelayCodeClassOid reads the
 * held object without loading it.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.dao.apt.DelayCodeClassDao;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DelayCodeDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	private DelayCodeClassDTO delayCodeClassDTO;

	public DelayCodeClassDTO getDelayCodeClassDTO() throws Exception {
		// Reload the referenced DTO when only a dirty placeholder is held
		if (delayCodeClassDTO != null && delayCodeClassDTO.getOid() != null && delayCodeClassDTO.isDirtyData())
			delayCodeClassDTO = DelayCodeClassDao.getInstance().findByOid(delayCodeClassDTO.getOid());
		return delayCodeClassDTO;
	}

	public Long getDelayCodeClassOid() {
		return (delayCodeClassDTO != null)
				? delayCodeClassDTO.getOid()
				: null;
	}

	public void setDelayCodeClassDTO(
			DelayCodeClassDTO delayCodeClassDTO) {
		this.delayCodeClassDTO = delayCodeClassDTO;
	}

	/**
	 * Reuses and mutates an existing class object rather than replacing it, so any other holder of
	 * that instance sees the new oid. Passing null leaves a non-null object whose oid is null, and
	 * the getter returns it without reloading.
	 */
	public void setDelayCodeClassOid(
			Long oid) {
		if (delayCodeClassDTO == null)
			delayCodeClassDTO = new DelayCodeClassDTO();
		delayCodeClassDTO.setOid(oid);
	}

}
