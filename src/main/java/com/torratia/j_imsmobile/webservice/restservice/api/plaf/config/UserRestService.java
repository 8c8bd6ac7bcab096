/*
 * Declares the Retrofit endpoints for user records. It has the standard paged list, count, fetch,
 * insert, update and delete calls from DTORestService, plus lookups that go from a user to its
 * systems, from a system to its applications and from an application to its permissions. It also
 * lists the user's companies and has an account update and a login call. Each method returns an
 * unsent Call that the caller runs with execute or enqueue.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.plaf.config;

import retrofit2.Call;

import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.plaf.ApplicationDTO;
import com.garsavan.db.dto.plaf.ApplicationPermissionDTO;
import com.garsavan.db.dto.plaf.SystemDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * The overrides narrow each generic DTORestService call to UserDTO and to this resource's paths.
 */
public interface UserRestService extends DTORestService {

    /**
     * Null arguments are dropped from the form body, so an unset filter or order is simply absent
     * from the request.
     */
    @Override
    @POST("/J-IMS/rest/plaf/config/user/getListRS")
    @FormUrlEncoded
    Call<List<UserDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/plaf/config/user/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/plaf/config/user/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/plaf/config/user/deleteItemRS")
    @FormUrlEncoded
    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * No FormUrlEncoded here, because Retrofit refuses a form-encoded method that has no Field
     * parameter.
     */
    @Override
    @POST("/J-IMS/rest/plaf/config/user/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @POST("/J-IMS/rest/plaf/config/user/getItemRS")
    @FormUrlEncoded
    Call<UserDTO> GET_ITEM_RS(@Field("oid") Long oid);

    @Override
    @POST("/J-IMS/rest/plaf/config/user/insertItemRS")
    @FormUrlEncoded
    Call<UserDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/plaf/config/user/updateItemRS")
    @FormUrlEncoded
    Call<UserDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**************************** ADDITIONAL METHODS ******************************/


    @POST("/J-IMS/rest/plaf/config/user/getUserSystemListRS")
    @FormUrlEncoded
    Call<List<SystemDTO>> GET_USER_SYSTEM_LIST_RS(@Field("userOid") Long userOid);


    /**
     * Takes only a system oid and sends no user field, so any user context must be resolved by the
     * server.
     */
    @POST("/J-IMS/rest/plaf/config/user/getUserSystemApplicationListRS")
    @FormUrlEncoded
    Call<List<ApplicationDTO>> GET_USER_SYSTEM_APPLICATION_LIST_RS(@Field("systemOid") Long systemOid);

    @POST("/J-IMS/rest/plaf/config/user/getUserApplicationPermissionListRS")
    @FormUrlEncoded
    Call<List<ApplicationPermissionDTO>> GET_USER_APPLICATION_PERMISSION_LIST_RS(@Field("applicationOid") Long applicationOid);

    @POST("/J-IMS/rest/plaf/config/user/getUserCompanyListRS")
    @FormUrlEncoded
    Call<List<CompanyDTO>> GET_USER_COMPANY_LIST_RS(@Field("userOid") Long userOid);



    /**
     * All account values go in one form body, and a null argument produces no field, so the
     * request carries only the values the caller supplied.
     */
    @POST("/J-IMS/rest/plaf/config/user/updateAccountRS")
    @FormUrlEncoded
    Call<UserDTO> UPDATE_ACCOUNT_RS(@Field("userOid") Long userOid, @Field("nickName") String nickName,
                                       @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword,
                                       @Field("email") String email, @Field("mobilePhone") String mobilePhone,
                                       @Field("policyPrivacy") Boolean policyPrivacy);


    /**
     * Takes no arguments and sends no form body, which is why it has no FormUrlEncoded; the reply
     * is converted to UserDTO.
     */
    @POST("/J-IMS/rest/plaf/config/user/loginRS")
    Call<UserDTO> LOGIN_RS();


}
