/*
 * Declares Retrofit endpoints for flight load type records, each a POST to a path under
 * /J-IMS/rest/apt/config/flightloadtype. Because every path starts with a slash, Retrofit treats
 * it as absolute and discards any path in the base URL. Each method returns an unstarted Call, and
 * nothing is sent until it is executed or enqueued. All methods except GET_DEF_PAGE_SIZE_RS are
 * form encoded, so their arguments travel as fields in the request body.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.FlightLoadTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FlightLoadTypeRestService extends DTORestService {

//DTORestService implementation
    @Override
    @POST("/J-IMS/rest/apt/config/flightloadtype/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();


    /**
     * The path segment is countAllItemRS, which does not follow from the method name, so renaming
     * either side means changing both.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/getItemRS")
    public Call<FlightLoadTypeDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * page, orderCond and the two filter strings are separate form fields, and Retrofit leaves a
     * null one out of the request.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/getListRS")
    public Call<List<FlightLoadTypeDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/updateItemRS")
    public Call<FlightLoadTypeDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/insertItemRS")
    public Call<FlightLoadTypeDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Unlike insert and update, this replies with a Boolean rather than a FlightLoadTypeDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/apt/config/flightloadtype/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
