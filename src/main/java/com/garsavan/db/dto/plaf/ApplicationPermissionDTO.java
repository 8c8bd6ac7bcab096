/*
 * Links one permission record to the application it belongs to, and only the @JsonProperty
 * application field is added to JSON. The application may be a placeholder carrying only an oid,
 * which getApplicationDTO replaces with the record ApplicationManager finds when that placeholder
 * is dirty.
 */
package com.garsavan.db.dto.plaf;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import plafmanager.ApplicationManager;

@JsonAutoDetect(
	fieldVisibility=Visibility.NONE,
	getterVisibility=Visibility.NONE,
	isGetterVisibility=Visibility.NONE,
	setterVisibility=Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown=true)
public class ApplicationPermissionDTO extends DescriptedDTO{

	private static final long serialVersionUID = 1L;

	/**
	 * What application is this permission associated
	 */
	@JsonProperty
	private com.garsavan.db.dto.plaf.ApplicationDTO applicationDTO;

	public ApplicationPermissionDTO() {

	}

	/**
	 * Return the application that this permission pays attention too
	 */
	public com.garsavan.db.dto.plaf.ApplicationDTO getApplicationDTO() throws Exception {
		if( applicationDTO != null && applicationDTO.getOid() != null) {
			if( applicationDTO.isDirtyData() ) {
				applicationDTO = ApplicationManager.getInstance().findByOid(applicationDTO.getOid());
			}
		}
		return applicationDTO;
	}
	
	public Long getApplicationOid() {
		return applicationDTO!=null?applicationDTO.getOid():null;
	}

	public void setApplicationDTO(com.garsavan.db.dto.plaf.ApplicationDTO applicationDTO) {
		this.applicationDTO = applicationDTO;
	}
	
	/**
	 * Takes a primitive long, so unlike the Long setters of the other DTOs it cannot clear the
	 * oid. It creates an empty ApplicationDTO when none is held, and otherwise changes the oid of
	 * the existing one.
	 */
	public void setApplicationOid(long oid) {
		if( applicationDTO == null ) {
			applicationDTO = new com.garsavan.db.dto.plaf.ApplicationDTO();
		}
		applicationDTO.setOid(oid);
	}
}
