/*
 * Describes a skill linked to a skill group and a skill type, both written and read in JSON as
 * nested objects because they carry @JsonProperty. Each link getter replaces its held object with
 * the manager's findByOid result when it has an oid and reports dirty data. The oid getters read
 * the held object directly. The oid setters create an empty placeholder when no link is held, so a
 * skill can be linked by oid alone and resolved by the getter whenever that placeholder reports
 * dirty data.
 */
package com.garsavan.db.dto.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.DescriptedDTO;

import app.model.org.SkillGroupManager;
import app.model.org.SkillTypeManager;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)

public class SkillDTO extends DescriptedDTO {

	private static final long serialVersionUID = 1L;
	@JsonProperty
	private SkillGroupDTO skillGroupDTO;
	@JsonProperty
	private SkillTypeDTO skillTypeDTO;

	public SkillDTO() {
		super();
	}

	/**
	 * The SkillGroupManager result replaces the field even when it is null. Later calls return it
	 * without a new lookup unless it reports dirty data.
	 */
	public SkillGroupDTO getSkillGroupDTO() throws Exception {
		if (skillGroupDTO != null && skillGroupDTO.getOid() != null && skillGroupDTO.isDirtyData()) {
			skillGroupDTO = SkillGroupManager.getInstance().findByOid(skillGroupDTO.getOid());
		}
		return skillGroupDTO;
	}

	public Long getSkillGroupOid() {
		return skillGroupDTO != null ? skillGroupDTO.getOid() : null;
	}

	/**
	 * Same reload rule, through SkillTypeManager.
	 */
	public SkillTypeDTO getSkillTypeDTO() throws Exception {
		if (skillTypeDTO != null && skillTypeDTO.getOid() != null && skillTypeDTO.isDirtyData()) {
			skillTypeDTO = SkillTypeManager.getInstance().findByOid(skillTypeDTO.getOid());
		}
		return skillTypeDTO;
	}

	public Long getSkillTypeOid() {
		return skillTypeDTO != null ? skillTypeDTO.getOid() : null;
	}

	public void setSkillGroupDTO(SkillGroupDTO skillGroupDTO) {
		this.skillGroupDTO = skillGroupDTO;
	}

	/**
	 * Reuses the held group if there is one and overwrites its oid in place, which also alters an
	 * object passed earlier to setSkillGroupDTO.
	 */
	public void setSkillGroupOid(Long skillGroupOid) {
		if (this.skillGroupDTO == null) {
			this.skillGroupDTO = new SkillGroupDTO();
		}
		this.skillGroupDTO.setOid(skillGroupOid);
	}

	public void setSkillTypeDTO(SkillTypeDTO skillTypeDTO) {
		this.skillTypeDTO = skillTypeDTO;
	}

	/**
	 * Same placeholder rule, for the skill type link.
	 */
	public void setSkillTypeOid(Long skillTypeOid) {
		if (this.skillTypeDTO == null) {
			this.skillTypeDTO = new SkillTypeDTO();
		}
		this.skillTypeDTO.setOid(skillTypeOid);
	}
	
}
