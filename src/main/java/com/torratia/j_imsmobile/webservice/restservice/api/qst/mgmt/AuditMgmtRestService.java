/*
 * Declares the Retrofit endpoints for audit management records under /J-IMS/rest/qst/mgmt/audit/.
 * Retrofit builds each request from the annotations, sends the arguments as form fields and
 * converts the reply into the declared type. The list, count and item methods override the shared
 * DTORestService set. CREATE_AUDIT_BY_APP_RS adds an audit-specific call.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.mgmt;

import retrofit2.Call;

import com.garsavan.db.dto.qst.AuditDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface AuditMgmtRestService extends DTORestService {

    @Override
    @POST("/J-IMS/rest/qst/mgmt/audit/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root of the base URL and
     * drops any path the base URL itself holds.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/getListRS")
    public Call<List<AuditDTO>> GET_LIST_RS(
            @Field("page") Long page,
            @Field("orderCond") String orderCond,
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/countPageRS")
    public Call<Long> COUNT_PAGE_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/getItemRS")
    public Call<AuditDTO> GET_ITEM_RS(
            @Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/insertItemRS")
    public Call<AuditDTO> INSERT_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/updateItemRS")
    public Call<AuditDTO> UPDATE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/mgmt/audit/createAuditByApp")
    Call<AuditDTO> CREATE_AUDIT_BY_APP_RS(@Field("audit") String audit,
            @Field("auditStaffList") String auditStaffList,
            @Field("auditAnswerList") String auditAnswerList,
            @Field("auditAnswerDeleteList") String auditAnswerDeleteList);
}
