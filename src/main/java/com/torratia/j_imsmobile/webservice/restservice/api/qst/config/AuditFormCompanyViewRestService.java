/*
 * Declares the Retrofit endpoints for the audit form company view, using the same generic
 * DTORestService operations as the other record services: paged listing, counts, fetch, insert,
 * update and delete. Every method returns a Call that stays idle until the caller executes or
 * enqueues it.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.config;

import retrofit2.Call;

import com.garsavan.db.dto.qst.AuditFormCompanyViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface AuditFormCompanyViewRestService extends DTORestService {

    /**
     * The list request posts its page number, ordering and filter strings as form fields, and any
     * null argument is omitted from the body.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/getListRS")
    @FormUrlEncoded
    Call<List<AuditFormCompanyViewDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * The record to delete is identified by the serialized item string, not by an oid, and the
     * answer is a Boolean.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Has no Field parameters, so it must not carry FormUrlEncoded, which Retrofit rejects on a
     * method with no fields.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * Fetch is keyed by oid alone and takes no extraParamQueryList, unlike the list, count and
     * edit calls.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/getItemRS")
    @FormUrlEncoded
    Call<AuditFormCompanyViewDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/insertItemRS")
    @FormUrlEncoded
    Call<AuditFormCompanyViewDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/auditformcompanyview/updateItemRS")
    @FormUrlEncoded
    Call<AuditFormCompanyViewDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);
}
