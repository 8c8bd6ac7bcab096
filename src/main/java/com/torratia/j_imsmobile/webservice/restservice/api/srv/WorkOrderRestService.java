/*
 * Declares the Retrofit endpoints for work order records under /J-IMS/rest/qst/config/workorder/.
 * It overrides each DTORestService method, so the shared paging and item code can drive work
 * orders. The annotations alone define each request, and Retrofit builds the implementation from
 * this interface at runtime.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.srv;

import retrofit2.Call;

import com.garsavan.db.dto.srv.WorkOrderDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface WorkOrderRestService extends DTORestService {

    /**
     * Sent with an empty body and no form encoding, since the call has no parameters.
     */
    @Override
    @POST("/J-IMS/rest/qst/config/workorder/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * orderCond and filterList go as plain text form fields. Retrofit URL-encodes them, so the
     * caller passes them unencoded.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/getListRS")
    public Call<List<WorkOrderDTO>> GET_LIST_RS(
            @Field("page") Long page,
            @Field("orderCond") String orderCond,
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/countPageRS")
    public Call<Long> COUNT_PAGE_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * This is the only item call that takes a key instead of an item string. oid selects the
     * record, and a null oid omits the field from the body.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/getItemRS")
    public Call<WorkOrderDTO> GET_ITEM_RS(
            @Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/insertItemRS")
    public Call<WorkOrderDTO> INSERT_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/updateItemRS")
    public Call<WorkOrderDTO> UPDATE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workorder/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);
}
