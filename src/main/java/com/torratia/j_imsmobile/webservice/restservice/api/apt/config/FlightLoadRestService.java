/*
 * Declares Retrofit endpoints that read, count, page and change flight load records on the server,
 * each a POST under /J-IMS/rest/apt/config/flightload. Retrofit generates the implementation from
 * these annotations. Every method returns a Call that sends nothing until it is executed or
 * enqueued, and a Call runs only once. The two counts and GET_LIST_RS take the same filterList and
 * extraParamQueryList strings, so one filter drives both a page and its totals.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightLoadDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightLoadRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flightload/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    /**
     * Retrofit drops a form field whose value is null, so a null filter is absent from the request
     * rather than sent empty.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    /**
     * The oid is sent as the decimal text of the Long.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/getItemRS")
    public Call<FlightLoadDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/getListRS")
    public Call<List<FlightLoadDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/updateItemRS")
    public Call<FlightLoadDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * The caller must already have serialized the item to text. The reply body is converted back
     * to a FlightLoadDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/insertItemRS")
    public Call<FlightLoadDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightload/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
