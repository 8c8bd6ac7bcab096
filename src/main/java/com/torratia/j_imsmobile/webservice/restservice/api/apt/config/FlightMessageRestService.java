/*
 * Declares Retrofit endpoints that list, count, fetch, insert, update and delete flight message
 * records, each a POST under /J-IMS/rest/apt/config/flightmessage. Retrofit builds the
 * implementation from the annotations. Each method hands back a Call that can run once, through
 * execute or enqueue. Records go up as text in the item field and come back converted to
 * FlightMessageDTO, so callers must serialize them before calling.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightMessageDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightMessageRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flightmessage/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Sends the same form fields as COUNT_ALL_RS and differs only in the path, countPageRS, so
     * both totals come from the same filter.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/getItemRS")
    public Call<FlightMessageDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * Returns a whole page as a List of FlightMessageDTO. The page number is sent as the decimal
     * text of the Long.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/getListRS")
    public Call<List<FlightMessageDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/updateItemRS")
    public Call<FlightMessageDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/insertItemRS")
    public Call<FlightMessageDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightmessage/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
