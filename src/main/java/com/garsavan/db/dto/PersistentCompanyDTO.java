/*
 * Links a persistent record to a company through a nested CompanyDTO, set either whole or by oid.
 * When the held CompanyDTO is flagged dirty, getCompanyDTO swaps in CompanyManager's copy for that
 * oid.
 */
package com.garsavan.db.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.org.CompanyDTO;

import app.model.org.CompanyManager;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersistentCompanyDTO extends PersistentDTO {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    protected CompanyDTO companyDTO;

    public CompanyDTO getCompanyDTO() throws Exception {
        // All three checks must pass before the lookup runs; its result replaces the field, and
        // lookup exceptions reach the caller.
        if (this.companyDTO != null && this.companyDTO.getOid() != null && this.companyDTO.isDirtyData()) {
            this.companyDTO = CompanyManager.getInstance().findByOid(this.companyDTO.getOid());
        }
        return this.companyDTO;
    }

    public Long getCompanyOid() {
        return (this.companyDTO != null ? this.companyDTO.getOid() : null);
    }

    public void setCompanyDTO(CompanyDTO companyDTO) {
        this.companyDTO = companyDTO;
    }

    public void setCompanyOid(Long oid) {
        // Makes an empty CompanyDTO to carry the oid, so getCompanyOid returns that oid
        // afterwards.
        if (this.companyDTO == null) {
            this.companyDTO = new CompanyDTO();
        }
        this.companyDTO.setOid(oid);
    }

}
