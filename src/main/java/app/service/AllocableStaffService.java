package app.service;

import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.garsavan.db.dto.srv.ServiceInstanceSkillDTO;
import com.garsavan.engine.org.solver.AllocableStaff;
import com.torratia.j_imsmobile.webservice.restservice.api.org.solver.StaffSkillSolverRestService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.rest.BaseRestService;

/**
 * The staff solver calls of the services tab: which staff can take a skill allocation, and the
 * assignment of one of them to it.
 */
public class AllocableStaffService extends BaseRestService<StaffSkillAllocDTO, StaffSkillSolverRestService> {

    public AllocableStaffService() throws Exception {
        super(StaffSkillSolverRestService.class);
    }

    /**
     * The time range goes out as text in the DTOs' JSON date form (UTC).
     */
    private static String formatTs(Date ts) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(ts);
    }

    /**
     * Staff of the service's company with the allocation's skill, each with its free share of the
     * allocation's time range and a busy mark.
     */
    public List<AllocableStaff> findAllocable(StaffSkillAllocDTO alloc) throws Exception {
        ServiceInstanceSkillDTO item = alloc.getServiceInstanceSkillDTO();
        return execute(restService.GET_ALLOCABLE_STAFF_LIST_RS(
                item.getServiceInstanceDTO().getCompanyDTO().getAcronym(),
                item.getSkillDTO().getAcronym(),
                formatTs(alloc.getFromTs()), formatTs(alloc.getToTs())));
    }

    /**
     * Assigns the staff member to the allocation (no staff leaves it unassigned) and returns the
     * allocation as the server saved it.
     */
    public StaffSkillAllocDTO assign(StaffSkillAllocDTO alloc, StaffDTO staff) throws Exception {
        return execute(restService.ASSIGN_STAFF_RS(alloc.getOid(), staff != null ? staff.getOid() : null));
    }
}
