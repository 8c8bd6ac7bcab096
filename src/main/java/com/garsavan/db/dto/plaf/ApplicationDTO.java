/*
 * Carries one platform application record (name, URL, icon folder and type) and loads its related
 * data lazily. Only fields marked @JsonProperty take part in JSON, and unknown JSON properties are
 * skipped when reading. The application type may be held as a placeholder carrying only an oid,
 * which getApplicationTypeDTO swaps for the stored record when that placeholder is dirty. The
 * permission list is not part of JSON and is fetched through ApplicationPermissionManager on first
 * read, or whenever this object is dirty.
 */
package com.garsavan.db.dto.plaf;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import java.util.List;

import plafmanager.ApplicationPermissionManager;
import dao.ApplicationTypeDAO;

@JsonAutoDetect(
	fieldVisibility=Visibility.NONE,
	getterVisibility=Visibility.NONE,
	isGetterVisibility=Visibility.NONE,
	setterVisibility=Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown=true)
public class ApplicationDTO extends DescriptedDTO{

    /**
     * Acronym constants for known applications; the part after the underscore matches a system
     * constant name in SystemDTO, such as ORGSYS.
     */
    public static final String ACNTCFGAPP_ACNTSYS="ACNTCFGAPP";
    public static final String ACNTJEMGMTAPP_ACNTSYS="ACNTJEMGMTAPP";
    public static final String ACNTMVMGMTAPP_ACNTSYS="ACNTMVMGMTAPP";
    public static final String APTACFAPP_APTSYS="APTACFAPP";
    public static final String APTAPTAPP_APTSYS="APTAPTAPP";
    public static final String APTCRRAPP_APTSYS="APTCRRAPP";
    public static final String APTFLTAPP_APTSYS="APTFLTAPP";
    public static final String BACFGAPP_BASYS="BACFGAPP";
    public static final String CNTHANDMGMTAPP_CNTSYS="CNTHANDMGMTAPP";
    public static final String DESKTOPAPP_PLAFSYS="DESKTOPAPP";
    public static final String DOCCFGAPP_DOCSYS="DOCCFGAPP";
    public static final String DOCMGMTAPP_DOCSYS="DOCMGMTAPP";
    public static final String FLIGHTSCHEDULEAPP_APTSYS="FLIGHTSCHEDULEAPP";
    public static final String FLIGHTWATCHAPP_APTSYS="FLIGHTWATCHAPP";
    public static final String FLTSRVINVOICEAPP_ACNTSYS="FLTSRVINVOICEAPP";
    public static final String GEOCFGAPP_GEOSYS="GEOCFGAPP";
    public static final String HDSKCFGAPP_HDSKSYS="HDSKCFGAPP";
    public static final String HDSKFAQAPP_HDSKSYS="HDSKFAQAPP";
    public static final String HDSKMGMTAPP_HDSKSYS="HDSKMGMTAPP";
    public static final String HDSKRPTAPP_HDSKSYS="HDSKRPTAPP";
    public static final String HRVOCFGAPP_HRVOSYS="HRVOCFGAPP";
    public static final String HRVOCNSAPP_HRVOSYS="HRVOCNSAPP";
    public static final String HRVOPUBAPP_HRVOSYS="HRVOPUBAPP";
    public static final String ORGATDAPP_ORGSYS="ORGATDAPP";
    public static final String ORGCFGAPP_ORGSYS="ORGCFGAPP";
    public static final String PLAFCFGAPP_PLAFSYS="PLAFCFGAPP";
    public static final String PROLSESAPP_ORGSYS="PROLSESAPP";
    public static final String PSELCFGAPP_PSELSYS="PSELCFGAPP";
    public static final String PSELMGMTAPP_PSELSYS="PSELMGMTAPP";
    public static final String QSTAUDITAPP_QSTSYS="QSTAUDITAPP";
    public static final String QSTCFGAPP_QSTSYS="QSTCFGAPP";
    public static final String QSTFNDNGAPP_QSTSYS="QSTFNDNGAPP";
    public static final String QSTRPTAPP_QSTSYS="QSTRPTAPP";
    public static final String QSTTRNGAPP_QSTSYS="QSTTRNGAPP";
    public static final String SRVAPP_CNTSYS = "SRVAPP";
    public static final String SRVCFGAPP_CNTSYS="SRVCFGAPP";
    public static final String SRVMGMTAPP_CNTSYS="SRVMGMTAPP";
    /**
     * Same value as STFAVLSUMRPTAPP_ORGSYS below, and STFSUMRPTAPP is likewise shared by its BASYS
     * and ORGSYS constants, so comparing a value cannot tell those two systems apart.
     */
    public static final String STFAVLSUMRPTAPP_BASYS = "STFAVLSUMRPTAPP";
    public static final String STFAVLSUMRPTAPP_ORGSYS = "STFAVLSUMRPTAPP";
    public static final String STFCNSAPP_ORGSYS="STFCNSAPP";
    public static final String STFDLYAVLAPP_ORGSYS="STFDLYAVLAPP";
    public static final String STFDLYJOBAPP_ORGSYS="STFDLYJOBAPP";
    public static final String STFMONAVLAPP_ORGSYS="STFMONAVLAPP";
    public static final String STFSUMRPTAPP_BASYS = "STFSUMRPTAPP";
    public static final String STFSUMRPTAPP_ORGSYS="STFSUMRPTAPP";
    public static final String STFYEAAVLAPP_ORGSYS="STFYEAAVLAPP";
    public static final String TRAININGAPP_QSTSYS="TRAININGAPP";
    public static final String USERAPP_PLAFSYS="USERAPP";
    public static final String WRHSAPP_WRHSSYS = "WRHSAPP";
    public static final String WRHSCFGAPP_WRHSSYS="WRHSCFGAPP";
    public static final String WRHSINSTAPP_WRHSSYS="WRHSINSTAPP";

	private static final long serialVersionUID = 1L;

	protected transient List<com.garsavan.db.dto.plaf.ApplicationPermissionDTO> applicationPermissionDTOList;

    /**
     * Written to and read from JSON as a nested object; when only setApplicationTypeOid was used,
     * it holds a placeholder with just the oid.
     */
    @JsonProperty
    private com.garsavan.db.dto.plaf.ApplicationTypeDTO applicationTypeDTO;

    @JsonProperty
    protected String imageCtxPath;

    @JsonProperty
    protected String name;

    @JsonProperty
    protected String url;

    public ApplicationDTO() {

	}

	/**
	 * return a list of application permissions for this application.
	 */
	public List<com.garsavan.db.dto.plaf.ApplicationPermissionDTO> getApplicationPermissionDTOList() throws Exception {
        /**
         * Fetch the permissions of this application if:
         * 1) the application DTO has an oid (not a fresh instance) and the list is null, or
         * 2) the dto is dirty.
         */
		if ((oid!=null && applicationPermissionDTOList == null) ||
			(dirtyData)
           ) {
			// The result is cached in the field, so a list passed to the setter lasts only until
			// the next call made while dirtyData is true. Each call made while dirty queries
			// again, and with a null oid it still passes this object to the manager.
			applicationPermissionDTOList = ApplicationPermissionManager.getInstance().findByApplication(this);
		}
		return applicationPermissionDTOList;
	}

    /**
     * return the application type
     */
    public com.garsavan.db.dto.plaf.ApplicationTypeDTO getApplicationTypeDTO() throws Exception {
        // The type is only replaced here, never created: a null field, or a placeholder whose oid
        // is null, is returned unchanged.
        if (applicationTypeDTO != null && applicationTypeDTO.getOid() != null) {
            /**
             * Don't fetch the application type in these cases:
             * 1) the oid is null. As in a new DTO.
             * 2) The dto is not dirty, which means all the fields are already set.
             */
            if (applicationTypeDTO.isDirtyData()) {
                // The placeholder is swapped for whatever the DAO returns for that oid, so
                // getApplicationTypeOid afterwards reads from the loaded object.
                applicationTypeDTO = ApplicationTypeDAO.getInstance().findByOid(applicationTypeDTO.getOid());
            }
        }
        return applicationTypeDTO;
    }

    public Long getApplicationTypeOid() {
        return applicationTypeDTO!=null?applicationTypeDTO.getOid():null;
    }

    public String getImageCtxPath() {
        return imageCtxPath;
    }

    /**
     * Plain string concatenation with the inherited acronym: imageCtxPath "/img" and acronym
     * "DOCMGMTAPP" give "/img/DOCMGMTAPP.png". A null path or acronym appears as the text null.
     */
    public String getImagePath() {
        //The icon naming convention is <application acronym>.png
        return imageCtxPath+"/"+acronym+".png";
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setApplicationPermissionDTOList(List<com.garsavan.db.dto.plaf.ApplicationPermissionDTO> applicationPermissionDTOList) {
        this.applicationPermissionDTOList = applicationPermissionDTOList;
    }

    public void setApplicationTypeDTO(com.garsavan.db.dto.plaf.ApplicationTypeDTO applicationTypeDTO) {
        this.applicationTypeDTO = applicationTypeDTO;
    }

    /**
     * Keeps an existing type object and only changes its oid, creating a bare ApplicationTypeDTO
     * first if none is held. For example, setApplicationTypeOid(5L) on a new DTO makes
     * getApplicationTypeOid return 5, and a later getApplicationTypeDTO loads type 5 if the
     * placeholder reports dirty.
     */
    public void setApplicationTypeOid(Long oid) {
        if (applicationTypeDTO == null) {
            applicationTypeDTO = new com.garsavan.db.dto.plaf.ApplicationTypeDTO();
        }
        applicationTypeDTO.setOid(oid);
    }

    public void setImageCtxPath(String imageCtxPath) {
        this.imageCtxPath = imageCtxPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
