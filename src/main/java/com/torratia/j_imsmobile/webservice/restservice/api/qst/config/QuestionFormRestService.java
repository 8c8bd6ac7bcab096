/*
 * Declares the Retrofit endpoints for question form records through the generic DTORestService
 * operations: paged list, counts, fetch by oid, insert, update and delete. Each method returns a
 * Call that stays unsent until the caller runs execute or enqueue, and a retry needs a clone of
 * that Call.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.qst.config;

import retrofit2.Call;

import com.garsavan.db.dto.qst.QuestionFormDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Every override narrows the generic call to a questionform path and to QuestionFormDTO results.
 */
public interface QuestionFormRestService extends DTORestService {

    /**
     * The list arguments are encoded as form fields, and null ones are dropped from the request
     * body.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/questionform/getListRS")
    @FormUrlEncoded
    Call<List<QuestionFormDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/questionform/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/questionform/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/questionform/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Takes no Field, so it has no FormUrlEncoded, which Retrofit rejects on a method without
     * fields.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/questionform/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @POST("/J-IMS/rest/qst/config/questionform/getItemRS")
    @FormUrlEncoded
    Call<QuestionFormDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * The caller passes the new record as a serialized string, and the reply body is converted
     * into QuestionFormDTO.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/questionform/insertItemRS")
    @FormUrlEncoded
    Call<QuestionFormDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/qst/config/questionform/updateItemRS")
    @FormUrlEncoded
    Call<QuestionFormDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);
}
