/*
 * Declares two Retrofit calls for staff-to-skill allocation: one lists the staff that can be
 * allocated for a company, skill and time window, and the other assigns a chosen staff member to
 * an allocation record.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.org.solver;

import retrofit2.Call;

import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.garsavan.engine.org.solver.AllocableStaff;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface StaffSkillSolverRestService {

    /**
     * fromTs and toTs are plain string fields, so the caller must format the timestamps before the
     * call.
     */
    @POST("/J-IMS/rest/org/solver/getAllocableStaffListRS")
    @FormUrlEncoded
    Call<List<AllocableStaff>> GET_ALLOCABLE_STAFF_LIST_RS(
    @Field("companyAcronym") String companyAcronym,
    @Field("skillAcronym") String skillAcronym,
    @Field("fromTs") String fromTs,
    @Field("toTs") String toTs);

    @POST("/J-IMS/rest/org/solver/assignStaffRS")
    @FormUrlEncoded
    Call<StaffSkillAllocDTO> ASSIGN_STAFF_RS( @Field("staffSkillAllocOid") Long staffSkillAllocOid, @Field("staffOid") Long staffOid);


}
