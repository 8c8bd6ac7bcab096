/*
 * Retrofit client for aircraft records, with every endpoint under
 * /J-IMS/rest/apt/config/aircraft/. GET_LIST_RS posts page, orderCond, filterList and
 * extraParamQueryList as form fields, and the two count calls post only the filter pair.
 * Single-item reads and writes post the oid or the "item" string. Each call returns a Retrofit
 * Call that performs the POST only when executed or enqueued.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.AircraftDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import java.util.List;

/**
 * Binds each shared operation to an aircraft endpoint and restates generic results as AircraftDTO,
 * since Retrofit needs a concrete response type. Write calls still take a String, so the caller
 * encodes the aircraft before passing it in. The page-size call carries no fields and therefore
 * skips the form encoding the other seven use.
 */
public interface AircraftRestService extends DTORestService {

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/getItemRS")
    public Call<AircraftDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/getListRS")
    public Call<List<AircraftDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/insertItemRS")
    public Call<AircraftDTO> INSERT_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/updateItemRS")
    public Call<AircraftDTO> UPDATE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @POST("/J-IMS/rest/apt/config/aircraft/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();
}
