/*
 * Declares Retrofit endpoints for flight type records, each a POST under
 * /J-IMS/rest/apt/config/flighttype. The leading slash makes every path absolute, so Retrofit
 * keeps only the scheme, host and port of the base URL. Each method returns a Call that is sent
 * once it is executed or enqueued. The reply is converted to a Long, a Boolean, a FlightTypeDTO or
 * a list of them.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.FlightTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightTypeRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flighttype/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    /**
     * Retrofit leaves null filter strings out of the form body rather than sending them empty.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    /**
     * Looks up a single record by oid and answers with one FlightTypeDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/getItemRS")
    public Call<FlightTypeDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/getListRS")
    public Call<List<FlightTypeDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/updateItemRS")
    public Call<FlightTypeDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/insertItemRS")
    public Call<FlightTypeDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * The item goes up as text, as it does for insert and update, but the answer is only a
     * Boolean.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flighttype/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
