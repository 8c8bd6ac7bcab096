/*
 * Declares Retrofit endpoints for flight records, each a POST to a path under
 * /J-IMS/rest/apt/config/flight. Each method returns a Call that Retrofit sends when it is
 * executed or enqueued. The leading slash makes each path absolute against the base URL. Reads
 * take an oid or paging and filter strings, writes take the record already serialized as text, and
 * replies are converted to a FlightDTO, a list of them, a Long or a Boolean.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flight/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    /**
     * Retrofit skips null field values, so a null filterList or extraParamQueryList is left out of
     * the form body.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/getItemRS")
    public Call<FlightDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/getListRS")
    public Call<List<FlightDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Update and insert send the same two fields and differ only in their path. The reply body
     * becomes a FlightDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/updateItemRS")
    public Call<FlightDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/insertItemRS")
    public Call<FlightDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flight/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
