/*
 * Declares the Retrofit client for staff skill allocation records. It pairs each overridden
 * DTORestService call with a form-encoded POST under /J-IMS/rest/org/config/staffskillalloc/,
 * using StaffSkillAllocDTO as the item type. The count, list and write calls carry filter, paging
 * and item data as form fields, while the page-size call sends a bodiless POST.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.org.config;

import retrofit2.Call;

import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface StaffSkillAllocRestService extends DTORestService{
    @POST("/J-IMS/rest/org/config/staffskillalloc/countAllItemRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/staffskillalloc/countPageRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/staffskillalloc/deleteItemRS")
    @FormUrlEncoded
    @Override
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item,
                                @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/staffskillalloc/getDefPageSizeRS")
    @Override
    Call<Long> GET_DEF_PAGE_SIZE_RS();
    /**
     * oid is boxed, so GET_ITEM_RS(null) compiles. Because Retrofit skips null fields, it then
     * sends a POST with an empty form body.
     */
    @POST("/J-IMS/rest/org/config/staffskillalloc/getItemRS")
    @FormUrlEncoded
    @Override
    Call<StaffSkillAllocDTO> GET_ITEM_RS(@Field("oid") Long oid);
    @POST("/J-IMS/rest/org/config/staffskillalloc/getListRS")
    @FormUrlEncoded
    @Override
    Call<List<StaffSkillAllocDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond,
              @Field("filterList") String filterList,
              @Field("extraParamQueryList") String extraParamQueryList);
    /**
     * Insert and update take the same parameters and differ only in path. The path chosen decides
     * whether the server is asked to create or to change the record.
     */
    @POST("/J-IMS/rest/org/config/staffskillalloc/insertItemRS")
    @FormUrlEncoded
    @Override
    Call<StaffSkillAllocDTO> INSERT_ITEM_RS(@Field("item") String item,
                                   @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/staffskillalloc/updateItemRS")
    @FormUrlEncoded
    @Override
    Call<StaffSkillAllocDTO> UPDATE_ITEM_RS(@Field("item") String item,
                                   @Field("extraParamQueryList") String extraParamQueryList);
}
