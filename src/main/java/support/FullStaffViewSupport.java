/*
 * Binds FullStaffViewDTO records to FullStaffViewRestService by passing that class to the
 * BaseRestService constructor, which may throw.
 */
package support;

import com.garsavan.db.dto.org.FullStaffViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.org.config.FullStaffViewRestService;

import app.rest.BaseRestService;

public class FullStaffViewSupport extends BaseRestService<FullStaffViewDTO, FullStaffViewRestService> {

    public FullStaffViewSupport() throws Exception {
        super(FullStaffViewRestService.class);
    }
}
