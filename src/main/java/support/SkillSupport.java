/*
 * REST support for SkillDTO records. It hands the SkillRestService class to BaseRestService, and
 * construction may throw.
 */
package support;

import com.garsavan.db.dto.org.SkillDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.org.config.SkillRestService;

import app.rest.BaseRestService;

public class SkillSupport extends BaseRestService<SkillDTO, SkillRestService> {

    public SkillSupport() throws Exception {
        super(SkillRestService.class);
    }
}
