/*
 * Declares the Retrofit endpoints for service configuration records under
 * /J-IMS/rest/srv/config/service/. Each method issues a POST. Methods marked @FormUrlEncoded send
 * their arguments as form fields, and the reply is converted into the declared DTO, list, count or
 * flag. The overridden methods form the shared DTORestService set, and
 * GET_FLIGHT_DEFAULT_ITEM_LIST_RS adds a lookup of flight default items keyed by a service oid.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.srv;

import retrofit2.Call;

import com.garsavan.db.dto.srv.FlightDefaultItemDTO;
import com.garsavan.db.dto.srv.ServiceDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface ServiceRestService extends DTORestService {

    @Override
    @POST("/J-IMS/rest/srv/config/service/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * page is a boxed Long, and Retrofit omits a form field whose value is null. So passing null
     * sends no page field at all, rather than an empty value.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/getListRS")
    public Call<List<ServiceDTO>> GET_LIST_RS(
            @Field("page") Long page,
            @Field("orderCond") String orderCond,
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/countPageRS")
    public Call<Long> COUNT_PAGE_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/getItemRS")
    public Call<ServiceDTO> GET_ITEM_RS(
            @Field("oid") Long oid);

    /**
     * item is a plain string field, so the caller must turn any object into text before this call.
     * Only the response is converted into a ServiceDTO.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/insertItemRS")
    public Call<ServiceDTO> INSERT_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/updateItemRS")
    public Call<ServiceDTO> UPDATE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);
    
    @FormUrlEncoded
    @POST("/J-IMS/rest/srv/config/service/getFlightDefaultItemList")
    public Call<List<FlightDefaultItemDTO>> GET_FLIGHT_DEFAULT_ITEM_LIST_RS(
            @Field("serviceOid") Long serviceOid);
}
