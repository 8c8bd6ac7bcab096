/*
 * Declares the Retrofit client for full staff view records. It binds each standard DTORestService
 * call to a form-encoded POST under /J-IMS/rest/org/config/fullstaffview/, with FullStaffViewDTO
 * as the item type. Retrofit builds the implementation at runtime from these annotations, so the
 * compiler does not catch a misspelled path or field name.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.org.config;

import retrofit2.Call;

import com.garsavan.db.dto.org.FullStaffViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface FullStaffViewRestService extends DTORestService {
    @POST("/J-IMS/rest/org/config/fullstaffview/countAllItemRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList,
                           @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/org/config/fullstaffview/countPageRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete returns the server's Boolean answer instead of the item. Like insert and update, it
     * takes the whole record as a serialized string.
     */
    @POST("/J-IMS/rest/org/config/fullstaffview/deleteItemRS")
    @FormUrlEncoded
    @Override
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item,
                                @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/org/config/fullstaffview/getDefPageSizeRS")
    @Override
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @POST("/J-IMS/rest/org/config/fullstaffview/getItemRS")
    @FormUrlEncoded
    @Override
    Call<FullStaffViewDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * Each list query sends page, orderCond, filterList and extraParamQueryList as form fields.
     * Passing null for orderCond drops that field from the body.
     */
    @POST("/J-IMS/rest/org/config/fullstaffview/getListRS")
    @FormUrlEncoded
    @Override
    Call<List<FullStaffViewDTO>> GET_LIST_RS(@Field("page") Long page,
                                            @Field("orderCond") String orderCond,
                                            @Field("filterList") String filterList,
                                            @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/org/config/fullstaffview/insertItemRS")
    @FormUrlEncoded
    @Override
    Call<FullStaffViewDTO> INSERT_ITEM_RS(@Field("item") String item,
                                         @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/org/config/fullstaffview/updateItemRS")
    @FormUrlEncoded
    @Override
    Call<FullStaffViewDTO> UPDATE_ITEM_RS(@Field("item") String item,
                                         @Field("extraParamQueryList") String extraParamQueryList);
}
