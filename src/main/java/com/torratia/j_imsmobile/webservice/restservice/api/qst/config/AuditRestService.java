/*
 * Declares the Retrofit endpoints for audit records, covering the generic DTORestService
 * operations of paged listing, counting, fetching by oid, inserting, updating and deleting. A
 * returned Call sends nothing until execute or enqueue is run, and one Call can be run only once.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.config;

import retrofit2.Call;

import com.garsavan.db.dto.qst.AuditDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * The overrides tie each inherited call to an audit path and to AuditDTO results.
 */
public interface AuditRestService extends DTORestService {

    /**
     * Paging, ordering and filters are posted as form fields, and null values are skipped instead
     * of sent.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/audit/getListRS")
    @FormUrlEncoded
    Call<List<AuditDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/audit/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/audit/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/audit/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Has no Field, so it leaves out FormUrlEncoded, which Retrofit would reject on a method
     * without fields.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/audit/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @POST("/J-IMS/rest/qst/config/audit/getItemRS")
    @FormUrlEncoded
    Call<AuditDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @POST("/J-IMS/rest/qst/config/audit/insertItemRS")
    @FormUrlEncoded
    Call<AuditDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * The updated record travels as a string the caller has already serialized, and the response
     * converts to AuditDTO.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/audit/updateItemRS")
    @FormUrlEncoded
    Call<AuditDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);
}
