/*
 * Retrofit client for aircraft standard models, with every route under
 * /J-IMS/rest/apt/config/aircraftstandardmodel/. The interface holds no state: Retrofit creates a
 * proxy from these annotations, and each method call returns a new Call object. The paging calls,
 * count, page count, list and default page size, all share the filterList and extraParamQueryList
 * form fields. This lets a caller pass the same filter to the count and list calls.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.AircraftStandardModelDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import java.util.List;

public interface AircraftStandardModelRestService extends DTORestService {

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/getItemRS")
    public Call<AircraftStandardModelDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/getListRS")
    public Call<List<AircraftStandardModelDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/insertItemRS")
    public Call<AircraftStandardModelDTO> INSERT_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/updateItemRS")
    public Call<AircraftStandardModelDTO> UPDATE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @POST("/J-IMS/rest/apt/config/aircraftstandardmodel/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();
}
