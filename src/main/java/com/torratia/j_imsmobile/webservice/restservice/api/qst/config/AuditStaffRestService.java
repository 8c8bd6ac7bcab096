/*
 * Declares the Retrofit endpoints for audit staff records, implementing the generic DTORestService
 * operations: paged list, total and page counts, fetch by oid, insert, update and delete. Each
 * method produces a Call that is sent only when the caller runs execute or enqueue on it.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.config;

import retrofit2.Call;

import com.garsavan.db.dto.qst.AuditStaffDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * The overrides bind every inherited call to an auditstaff path and to AuditStaffDTO results.
 */
public interface AuditStaffRestService extends DTORestService {

    /**
     * The page number, order condition and filter strings go as form fields, and a null argument
     * is omitted from the encoded body.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/getListRS")
    @FormUrlEncoded
    Call<List<AuditStaffDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Sent with no body and no FormUrlEncoded, because Retrofit refuses a form-encoded method with
     * no Field.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/getItemRS")
    @FormUrlEncoded
    Call<AuditStaffDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * Insert posts the record as an already-serialized string, and the server's reply is converted
     * into AuditStaffDTO.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/insertItemRS")
    @FormUrlEncoded
    Call<AuditStaffDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditstaff/updateItemRS")
    @FormUrlEncoded
    Call<AuditStaffDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);
}
