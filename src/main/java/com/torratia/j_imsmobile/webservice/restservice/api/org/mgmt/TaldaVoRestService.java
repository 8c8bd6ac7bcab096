/*
 * Declares the Retrofit endpoints for staff daily availability records: paged listing, total and
 * page counts, fetch by oid, insert, update and delete, plus two monthly availability queries.
 * Each method only builds a Call, and nothing is sent until the caller runs execute or enqueue on
 * it. A Call can run once, so a retry needs clone.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.org.mgmt;

import retrofit2.Call;

import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilitySummaryDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Extends DTORestService so generic list and edit code can drive this resource, while the
 * overrides bind each call to this resource's paths and to StaffDailyAvailabilityDTO results.
 */
public interface TaldaVoRestService extends DTORestService {

    /**
     * The page, sort and filter values travel as form fields, and an argument passed as null is
     * left out of the body instead of being sent empty.
     */
    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/getListRS")
    @FormUrlEncoded
    Call<List<StaffDailyAvailabilityDTO>> GET_LIST_RS(
        @Field("page") Long page, @Field("orderCond") String orderCond,
        @Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/countAllItemRS")
    @FormUrlEncoded
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/countPageRS")
    @FormUrlEncoded
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList, @Field("extraParamQueryList") String extraParamQueryList);


    /**
     * Delete takes the whole record as a serialized string under item, not an oid, and answers
     * with a Boolean.
     */
    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/deleteItemRS")
    @FormUrlEncoded

    Call<Boolean> DELETE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Carries no form fields, so it leaves out FormUrlEncoded, which Retrofit rejects on a method
     * without any Field.
     */
    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/getItemRS")
    @FormUrlEncoded
    Call<StaffDailyAvailabilityDTO> GET_ITEM_RS(@Field("oid") Long oid);



    /**
     * The record goes in as a string the caller has already serialized, and the response body is
     * converted into StaffDailyAvailabilityDTO.
     */
    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/insertItemRS")
    @FormUrlEncoded
    Call<StaffDailyAvailabilityDTO> INSERT_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @POST("/J-IMS/rest/org/mgmt/taldavo/updateItemRS")
    @FormUrlEncoded
    Call<StaffDailyAvailabilityDTO> UPDATE_ITEM_RS(@Field("item") String item, @Field("extraParamQueryList") String extraParamQueryList);

    /**************************** ADDITIONAL METHODS ******************************/


    @POST("/J-IMS/rest/org/mgmt/taldavo/getStaffMonthlyAvailabilityListRS")
    @FormUrlEncoded
    Call<List<StaffDailyAvailabilityDTO>> GET_STAFF_MONTHLY_AVAILABILITY_LIST_RS(
        @Field("userOid") Long userOid, @Field("refYear") Integer refYear,
        @Field("refMonth") Integer refMonth, @Field("type") Integer type);

    /**
     * Neither this nor the monthly list call above overrides DTORestService; this one narrows by a
     * single availability record oid instead of by user, year, month and type.
     */
    @POST("/J-IMS/rest/org/mgmt/taldavo/getStaffMonthlyAvailabilitySummaryListRS")
    @FormUrlEncoded
    Call<List<StaffDailyAvailabilitySummaryDTO>> GET_STAFF_MONTHLY_AVAILABILITY_SUMMARY_LIST_RS(@Field("staffDailyAvailabilityOid") Long staffDailyAvailabilityOid);

}
