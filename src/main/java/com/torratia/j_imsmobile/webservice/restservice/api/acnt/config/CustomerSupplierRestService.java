/*
 * Declares the Retrofit client for customer and supplier records under
 * /J-IMS/rest/acnt/config/customersupplier/. Retrofit builds the implementation, and each method
 * returns a Call that sends nothing until it is executed or enqueued. All eight calls are POSTs,
 * and seven of them send their arguments as a URL-encoded form keyed by the @Field names. Because
 * of those names, the server receives the write payload under "item", not "obj". Each path starts
 * with "/", so it replaces any path part of the Retrofit base URL.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.acnt.config;

import retrofit2.Call;

import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import java.util.List;

public interface CustomerSupplierRestService extends DTORestService {

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/countPageRS")
    public Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/getItemRS")
    public Call<CustomerSupplierDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/getListRS")
    public Call<List<CustomerSupplierDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond, @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/insertItemRS")
    public Call<CustomerSupplierDTO> INSERT_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @FormUrlEncoded
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/updateItemRS")
    public Call<CustomerSupplierDTO> UPDATE_ITEM_RS(@Field("item") String obj, @Field("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @POST("/J-IMS/rest/acnt/config/customersupplier/getDefPageSizeRS")
    public Call<Long> GET_DEF_PAGE_SIZE_RS();
}
