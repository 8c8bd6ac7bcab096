/*
 * Declares the Retrofit endpoints for audit form records through the generic DTORestService
 * operations: paged list, total and page counts, fetch by oid, insert, update and delete. The
 * caller receives an unsent Call from each method and starts the request with execute or enqueue.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.config;

import retrofit2.Call;

import com.garsavan.db.dto.qst.AuditFormDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Each override fixes the generic call to an auditform path and to AuditFormDTO results.
 */
public interface AuditFormRestService extends DTORestService {

    /**
     * All four arguments are form fields, and a null one is not written to the body at all.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditform/getListRS")
    @FormUrlEncoded
    Call<List<AuditFormDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditform/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditform/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditform/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * A plain POST with no form body, since a FormUrlEncoded method without any Field fails in
     * Retrofit.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditform/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @POST("/J-IMS/rest/qst/config/auditform/getItemRS")
    @FormUrlEncoded
    Call<AuditFormDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @POST("/J-IMS/rest/qst/config/auditform/insertItemRS")
    @FormUrlEncoded
    Call<AuditFormDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Update sends the record as a pre-serialized string with its extra parameters, and converts
     * the reply into AuditFormDTO.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditform/updateItemRS")
    @FormUrlEncoded
    Call<AuditFormDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);
}
