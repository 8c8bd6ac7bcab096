/*
 * Describes an external system and its type; the type DTO is the only field this class adds to
 * JSON. setExternalSystemTypeOid can store a placeholder type holding just an oid, and
 * getExternalSystemTypeDTO replaces it with the ExternalSystemTypeDAO record when that placeholder
 * is dirty.
 */
package com.garsavan.db.dto.plaf;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import dao.ExternalSystemTypeDAO;

@JsonAutoDetect(
	fieldVisibility=Visibility.NONE,
	getterVisibility=Visibility.NONE,
	isGetterVisibility=Visibility.NONE,
	setterVisibility=Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown=true)
public class ExternalSystemDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;

    @JsonProperty
    private com.garsavan.db.dto.plaf.ExternalSystemTypeDTO externalSystemTypeDTO;

    public ExternalSystemDTO() {

    }

    public com.garsavan.db.dto.plaf.ExternalSystemTypeDTO getExternalSystemTypeDTO() throws Exception {
        if( externalSystemTypeDTO != null && externalSystemTypeDTO.getOid() != null) {
            /**
             * Don't fetch the external system type in these cases:
             * 1) the oid is null. As in a new DTO.
             * 2) The dto is not dirty, which means all the fields are already set.
             */
            if( externalSystemTypeDTO.isDirtyData() ) {
                // Overwrites the held reference, so any changes made to the placeholder other than
                // its oid are dropped in favour of the loaded record.
                externalSystemTypeDTO = ExternalSystemTypeDAO.getInstance().findByOid(externalSystemTypeDTO.getOid());
            }
        }
        return externalSystemTypeDTO;
    }

    public Long getExternalSystemTypeOid() {
        return externalSystemTypeDTO!=null?externalSystemTypeDTO.getOid():null;
    }

    public void setExternalSystemTypeDTO(com.garsavan.db.dto.plaf.ExternalSystemTypeDTO externalSystemTypeDTO) {
        this.externalSystemTypeDTO = externalSystemTypeDTO;
    }

    /**
     * Accepts null, which leaves a type object whose oid is null; getExternalSystemTypeOid then
     * returns null, and the getter does no lookup.
     */
    public void setExternalSystemTypeOid(Long oid) {
        if (externalSystemTypeDTO == null) {
            externalSystemTypeDTO = new com.garsavan.db.dto.plaf.ExternalSystemTypeDTO();
        }
        externalSystemTypeDTO.setOid(oid);
    }
}
