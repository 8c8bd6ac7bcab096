/*
 * Gives the CRUD calls of BaseRestService for WorkOrderCompanyViewDTO and adds nothing of its own.
 */
package app.repository;

import com.garsavan.db.dto.srv.WorkOrderCompanyViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.srv.WorkOrderCompanyViewRestService;

import app.rest.BaseRestService;

public class WorkOrderCompanyViewRepository extends BaseRestService<WorkOrderCompanyViewDTO, WorkOrderCompanyViewRestService> {

    public WorkOrderCompanyViewRepository() throws Exception {
        // Client and credentials are fixed at construction.
        super(WorkOrderCompanyViewRestService.class);
    }
}
