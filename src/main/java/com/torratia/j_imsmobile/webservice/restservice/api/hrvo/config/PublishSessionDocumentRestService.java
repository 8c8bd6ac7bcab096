/*
 * Declares the Retrofit client for publish session document records. It has the same standard call
 * set as the holding client, but under the publishsessiondocument path and typed with
 * PublishSessionDocumentDTO. Retrofit builds form-encoded POSTs from the annotations, and nothing
 * is sent until the returned Call is executed or enqueued.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.hrvo.config;

import retrofit2.Call;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface PublishSessionDocumentRestService extends DTORestService {
    /**
     * filterList and extraParamQueryList arrive as ready-made strings. This interface does nothing
     * to them beyond URL-encoding them as form values.
     */
    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/countAllItemRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList,
                           @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/countPageRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/deleteItemRS")
    @FormUrlEncoded
    @Override
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item,
                                @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/getDefPageSizeRS")
    @Override
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/getItemRS")
    @FormUrlEncoded
    @Override
    Call<PublishSessionDocumentDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * page is a boxed Long that Retrofit writes as decimal text, so a page of 3 goes out as
     * page=3.
     */
    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/getListRS")
    @FormUrlEncoded
    @Override
    Call<List<PublishSessionDocumentDTO>> GET_LIST_RS(@Field("page") Long page,
                                                     @Field("orderCond") String orderCond,
                                                     @Field("filterList") String filterList,
                                                     @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/insertItemRS")
    @FormUrlEncoded
    @Override
    Call<PublishSessionDocumentDTO> INSERT_ITEM_RS(@Field("item") String item,
                                                  @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/hrvo/config/publishsessiondocument/updateItemRS")
    @FormUrlEncoded
    @Override
    Call<PublishSessionDocumentDTO> UPDATE_ITEM_RS(@Field("item") String item,
                                                  @Field("extraParamQueryList") String extraParamQueryList);
}
