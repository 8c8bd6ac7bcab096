/*
 * Describes a system that groups applications, with an activation code, an icon folder and a sort
 * order value. Only the @JsonProperty fields go into JSON, so the application list travels through
 * Java serialization but not JSON. That list is only ever filled through its setter and is never
 * loaded here.
 */
package com.garsavan.db.dto.plaf;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import java.util.List;

@JsonAutoDetect(
	fieldVisibility=Visibility.NONE,
	getterVisibility=Visibility.NONE,
	isGetterVisibility=Visibility.NONE,
	setterVisibility=Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown=true)
public class SystemDTO extends DescriptedDTO {

    /**
     * System acronym constants; ApplicationDTO constant names end with one of these, as ORGSYS
     * ends STFCNSAPP_ORGSYS.
     */
    public static final String ACNTSYS="ACNTSYS";
    public static final String APTSYS="APTSYS";
    public static final String BASYS = "BASYS";
    public static final String CNTSYS="CNTSYS";
    public static final String DOCSYS="DOCSYS";
    public static final String GEOSYS="GEOSYS";
    public static final String HDSKSYS="HDSKSYS";
    public static final String HRVOSYS="HRVOSYS";
    public static final String ORGSYS="ORGSYS";
    public static final String PLAFSYS="PLAFSYS";
    public static final String PSELSYS="PSELSYS";
    public static final String QSTSYS="QSTSYS";
    public static final String WRHSSYS="WRHSSYS";

	private static final long serialVersionUID = 1L;

    @JsonProperty
    protected String activationCode;

	/**
	 * Not annotated, so it is absent from JSON output and stays null after JSON reading until
	 * setApplicationDTOList is called.
	 */
	private List<ApplicationDTO> applicationDTOList;

    @JsonProperty
    protected String imageCtxPath;

    @JsonProperty
    protected Integer orderValue;

    public SystemDTO() {

    }

    public String getActivationCode() {
        return activationCode;
    }

    public List<ApplicationDTO> getApplicationDTOList() {
		 return applicationDTOList;
	}

    public String getImageCtxPath() {
        return imageCtxPath;
    }

    /**
     * Same rule as in ApplicationDTO: imageCtxPath "/img" with acronym "ORGSYS" yields
     * "/img/ORGSYS.png".
     */
    public String getImagePath() {
        //The icon naming convention is <system acronym>.png
        return imageCtxPath+"/"+acronym+".png";
    }

    public Integer getOrderValue() {
        return orderValue;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setApplicationDTOList(List<ApplicationDTO> applicationDTOList) {
		 this.applicationDTOList=applicationDTOList;
	}

    public void setImageCtxPath(String imageCtxPath) {
        this.imageCtxPath = imageCtxPath;
    }

    public void setOrderValue(Integer orderValue) {
        this.orderValue = orderValue;
    }
}
