/*
 * Declares the Retrofit client for publish session document holding records. It overrides each
 * standard DTORestService call so that single results are typed as
 * PublishSessionDocumentHoldingDTO. Retrofit generates the implementation, and each method returns
 * a Call that sends nothing until it is executed or enqueued.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.hrvo.config;

import retrofit2.Call;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Each path is /J-IMS/rest/hrvo/config/publishsessiondocumentholding/ plus the operation, for
 * example getItemRS for GET_ITEM_RS. The path string and the @Field names are separate from the Java
 * names, so renaming a method or parameter leaves the request unchanged.
 */
public interface PublishSessionDocumentHoldingRestService extends DTORestService {
    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/countAllItemRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList,
                           @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/countPageRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/deleteItemRS")
    @FormUrlEncoded
    @Override
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item,
                                @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Declared without @FormUrlEncoded because it sends no values.
     */
    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/getDefPageSizeRS")
    @Override
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * A null oid is left out of the form body, so the server gets a request with no oid field at
     * all.
     */
    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/getItemRS")
    @FormUrlEncoded
    @Override
    Call<PublishSessionDocumentHoldingDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/getListRS")
    @FormUrlEncoded
    @Override
    Call<List<PublishSessionDocumentHoldingDTO>> GET_LIST_RS(@Field("page") Long page,
                                                            @Field("orderCond") String orderCond,
                                                            @Field("filterList") String filterList,
                                                            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Insert and update send the entire record as one pre-serialized item string. The converter
     * turns the server's reply into the returned DTO.
     */
    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/insertItemRS")
    @FormUrlEncoded
    @Override
    Call<PublishSessionDocumentHoldingDTO> INSERT_ITEM_RS(@Field("item") String item,
                                                         @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/updateItemRS")
    @FormUrlEncoded
    @Override
    Call<PublishSessionDocumentHoldingDTO> UPDATE_ITEM_RS(@Field("item") String item,
                                                         @Field("extraParamQueryList") String extraParamQueryList);
}
