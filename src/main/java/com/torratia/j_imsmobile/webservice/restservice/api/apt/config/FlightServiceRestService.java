/*
 * Declares Retrofit endpoints for flight service records, each a POST under
 * /J-IMS/rest/apt/config/flightservice. Retrofit turns the annotations into an implementation
 * whose methods return Calls. A Call sends nothing until it is executed or enqueued and can run
 * only once, so clone it to retry. Filters, extra query parameters and records are all passed as
 * strings in form fields, so the caller must encode any structure they hold.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightServiceRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flightservice/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    /**
     * Fetches one record by oid. Retrofit leaves the field out if oid is null.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/getItemRS")
    public Call<FlightServiceDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/getListRS")
    public Call<List<FlightServiceDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * The item field carries the whole FlightServiceDTO as text, and the reply body is converted
     * back to a FlightServiceDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/updateItemRS")
    public Call<FlightServiceDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/insertItemRS")
    public Call<FlightServiceDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete also sends the whole item rather than its oid, and it answers with a Boolean.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightservice/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
