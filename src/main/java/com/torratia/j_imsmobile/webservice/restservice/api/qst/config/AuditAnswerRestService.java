/*
 * Declares the Retrofit endpoints for audit answer records, matching the generic DTORestService
 * contract: paged list with order and filters, total and page counts, fetch by oid, insert, update
 * and delete. Each call is built lazily, and nothing reaches the server until execute or enqueue
 * runs on the returned Call.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.config;

import retrofit2.Call;

import com.garsavan.db.dto.qst.AuditAnswerDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface AuditAnswerRestService extends DTORestService {

    /**
     * page, orderCond, filterList and extraParamQueryList are sent as form fields, and null ones
     * are left out of the body.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/getListRS")
    @FormUrlEncoded
    Call<List<AuditAnswerDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete receives the whole serialized item rather than an oid, and reports the outcome as a
     * Boolean.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Sent as a bare POST without FormUrlEncoded, since there is no Field to encode.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/getItemRS")
    @FormUrlEncoded
    Call<AuditAnswerDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * The item is passed as a string the caller has already serialized, and the reply body is
     * converted to AuditAnswerDTO.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/insertItemRS")
    @FormUrlEncoded
    Call<AuditAnswerDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditanswer/updateItemRS")
    @FormUrlEncoded
    Call<AuditAnswerDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);
}
