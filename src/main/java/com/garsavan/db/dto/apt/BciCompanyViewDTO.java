/*
 * Extends BciDTO and overrides the company accessors so that the company is held in a nested
 * CompanyDTO field that is serialized with the object. setCompanyOid stores a bare instance
 * carrying only the oid. getCompanyDTO resolves that instance through CompanyManager's findByOid,
 * not a DAO, when it has an oid and reports isDirtyData(). The class carries a DTOCachedItem
 * annotation with maxCacheObjects of 1500.
 */
package com.garsavan.db.dto.apt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.annotation.DTOCachedItem;
import com.garsavan.db.dto.org.CompanyDTO;

import app.model.org.CompanyManager;

@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@DTOCachedItem(maxCacheObjects = 1500)
public class BciCompanyViewDTO extends BciDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private CompanyDTO companyDTO;

    @Override
    public CompanyDTO getCompanyDTO() throws Exception {

	// Only a non-null company with an oid that reports dirty data triggers the lookup. Exceptions
	// from CompanyManager propagate to the caller.
	if ((companyDTO != null) && (companyDTO.getOid() != null)
		&& companyDTO.isDirtyData()) {

	    companyDTO = CompanyManager.getInstance().findByOid(companyDTO.getOid());
	}

	return companyDTO;
    }

    @Override
    public Long getCompanyOid() {

	return (companyDTO != null) ? companyDTO.getOid() : null;
    }

    @Override
    public void setCompanyDTO(CompanyDTO companyDTO) {
        this.companyDTO = companyDTO;
    }

    @Override
    public void setCompanyOid(Long companyOid) {

	if (companyDTO == null) {
	    companyDTO = new CompanyDTO();
	}

	companyDTO.setOid(companyOid);
    }
}
