/*
 * Binds StaffSkillAllocDTO records to StaffSkillAllocRestService by passing that class to the
 * BaseRestService constructor, which may throw.
 */
package support;

import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.org.config.StaffSkillAllocRestService;

import app.rest.BaseRestService;

public class StaffSkillAllocSupport extends BaseRestService<StaffSkillAllocDTO, StaffSkillAllocRestService> {

    public StaffSkillAllocSupport() throws Exception {
        super(StaffSkillAllocRestService.class);
    }
}
