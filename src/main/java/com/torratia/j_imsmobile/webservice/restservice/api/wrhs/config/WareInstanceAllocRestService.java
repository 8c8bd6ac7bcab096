/*
 * Declares the Retrofit endpoints for ware instance allocation records under
 * /J-IMS/rest/wrhs/config/wareinstancealloc/. Every method overrides DTORestService, so code
 * written against that interface can list, count, read and change allocations without knowing
 * these paths. A returned Call can run only once, so a retry needs clone() or a fresh call to the
 * method.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.wrhs.config;

import retrofit2.Call;

import com.garsavan.db.dto.wrhs.WareInstanceAllocDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface WareInstanceAllocRestService extends DTORestService {

    @Override
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/getListRS")
    public Call<List<WareInstanceAllocDTO>> GET_LIST_RS(
            @Field("page") Long page,
            @Field("orderCond") String orderCond,
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * COUNT_PAGE_RS and COUNT_ALL_RS take identical fields and differ only by endpoint. Swapping
     * one for the other still compiles but queries a different count.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/countPageRS")
    public Call<Long> COUNT_PAGE_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/getItemRS")
    public Call<WareInstanceAllocDTO> GET_ITEM_RS(
            @Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/insertItemRS")
    public Call<WareInstanceAllocDTO> INSERT_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Insert and update share one signature, so only the endpoint path decides which write the
     * server performs.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/updateItemRS")
    public Call<WareInstanceAllocDTO> UPDATE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete also sends the whole item string, not an oid.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/wrhs/config/wareinstancealloc/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);
}
