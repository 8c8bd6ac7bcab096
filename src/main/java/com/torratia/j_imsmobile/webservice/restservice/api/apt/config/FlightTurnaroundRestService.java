/*
 * Declares Retrofit endpoints for flight turnaround records, each a POST under
 * /J-IMS/rest/apt/config/flightturnaround. Retrofit generates the implementation, and every method
 * returns a Call that runs once when executed or enqueued. GET_DEF_PAGE_SIZE_RS sends no fields.
 * The rest are form encoded and send their arguments in the body, and Retrofit omits any null
 * values.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightTurnaroundRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flightturnaround/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    /**
     * Counting and listing take identical filterList and extraParamQueryList strings, so pass the
     * same values to keep totals and pages consistent.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/getItemRS")
    public Call<FlightTurnaroundDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * page is sent as the decimal text of the Long, and orderCond is sent as given.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/getListRS")
    public Call<List<FlightTurnaroundDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/updateItemRS")
    public Call<FlightTurnaroundDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Insert and update send the same fields and differ only in their path. The reply body becomes
     * a FlightTurnaroundDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/insertItemRS")
    public Call<FlightTurnaroundDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightturnaround/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
