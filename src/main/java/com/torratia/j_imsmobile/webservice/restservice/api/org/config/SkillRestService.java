/*
 * Declares the Retrofit client for skill records. It maps every DTORestService operation onto a
 * form-encoded POST under /J-IMS/rest/org/config/skill/ and types results as SkillDTO or lists of
 * it. Each method hands back a Call that the caller executes or enqueues, and no network traffic
 * happens before that.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.org.config;

import retrofit2.Call;

import com.garsavan.db.dto.org.SkillDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface SkillRestService extends DTORestService{
    @POST("/J-IMS/rest/org/config/skill/countAllItemRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);
    /**
     * COUNT_ALL_RS and COUNT_PAGE_RS take the same two arguments and differ only in the path they
     * reach. Swapping the two path strings would swap the results without any error.
     */
    @POST("/J-IMS/rest/org/config/skill/countPageRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/skill/deleteItemRS")
    @FormUrlEncoded
    @Override
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item,
                                @Field("extraParamQueryList") String extraParamQueryList);
    /**
     * Carries no @FormUrlEncoded because there are no values to send.
     */
    @POST("/J-IMS/rest/org/config/skill/getDefPageSizeRS")
    @Override
    Call<Long> GET_DEF_PAGE_SIZE_RS();
    @POST("/J-IMS/rest/org/config/skill/getItemRS")
    @FormUrlEncoded
    @Override
    Call<SkillDTO> GET_ITEM_RS(@Field("oid") Long oid);
    @POST("/J-IMS/rest/org/config/skill/getListRS")
    @FormUrlEncoded
    @Override
    Call<List<SkillDTO>> GET_LIST_RS(@Field("page") Long page, @Field("orderCond") String orderCond,
                @Field("filterList") String filterList,
                @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/skill/insertItemRS")
    @FormUrlEncoded
    @Override
    Call<SkillDTO> INSERT_ITEM_RS(@Field("item") String item,
                                        @Field("extraParamQueryList") String extraParamQueryList);
    @POST("/J-IMS/rest/org/config/skill/updateItemRS")
    @FormUrlEncoded
    @Override
    Call<SkillDTO> UPDATE_ITEM_RS(@Field("item") String item,
                                        @Field("extraParamQueryList") String extraParamQueryList);
}
