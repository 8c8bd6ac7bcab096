/*
 * Retrofit bindings for the aircraftstandardmodelallcodeview endpoints under
 * /J-IMS/rest/apt/config/. Apart from the entity segment in each path and the concrete DTO type,
 * the methods match the other per-entity clients: the same eight operations, the same form field
 * names and the same return types. The set includes insert, update and delete calls, all sent as
 * form-encoded POSTs. Because each path begins with "/", the request resolves against the host
 * root of the base URL.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.AircraftStandardModelAllCodeViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import java.util.List;

public interface AircraftStandardModelAllCodeViewRestService extends DTORestService {

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/getItemRS")
    public Call<AircraftStandardModelAllCodeViewDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/getListRS")
    public Call<List<AircraftStandardModelAllCodeViewDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/insertItemRS")
    public Call<AircraftStandardModelAllCodeViewDTO> INSERT_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/updateItemRS")
    public Call<AircraftStandardModelAllCodeViewDTO> UPDATE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();
}
