/*
 * Declares the Retrofit client for the cysanor management endpoints. Retrofit builds the
 * implementation from these annotations and turns each call into a POST whose reply becomes the
 * declared type. The three added calls work with flight services and their service instance items.
 * The overridden calls from DTORestService read and write flight turnaround records. Every method
 * returns an unstarted Call, so no request goes out until the caller executes or enqueues it, and
 * a Call can be run only once, so a retry needs clone().
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.mgmt;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Each path begins with a slash, so Retrofit resolves it against the host root. A base URL whose
 * path is /app/ still sends to /J-IMS/rest/..., not /app/J-IMS/rest/....
 */
public interface CysaNorRestService extends DTORestService {

    /**
     * ==================================
     * Custom added service call
     * ==================================
     */
    @POST("/J-IMS/rest/apt/mgmt/cysanor/addFlightService")
    @FormUrlEncoded
    Call<FlightServiceDTO> ADD_FLIGHT_SERVICE_RS(@Field("flightServiceRestRequest") String flightServiceRestRequest);

    /**
     * flightOid is a boxed Long, so it may be null. Retrofit then leaves the field out of the form
     * body instead of sending an empty value.
     */
    @POST("/J-IMS/rest/apt/mgmt/cysanor/getFlightServiceList")
    @FormUrlEncoded
    Call<List<FlightServiceDTO>> GET_FLIGHT_SERVICE_LIST_RS(@Field("flightOid") Long flightOid);

    /**
     * This call is keyed by a flight service oid, not a flight oid. It answers with service
     * instance items rather than flight services.
     */
    @POST("/J-IMS/rest/apt/mgmt/cysanor/getServiceSkillWareList")
    @FormUrlEncoded
    Call<List<ServiceInstanceItemDTO>> GET_SERVICE_SKILL_WARE_LIST_RS(@Field("flightServiceOid") Long flightServiceOid);


    /**
     * ==================================
     * Standardized service call
     * ==================================
     */

    @POST("/J-IMS/rest/apt/mgmt/cysanor/countAllItemRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_ALL_RS(@Field("filterList") String filterList,
                           @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/apt/mgmt/cysanor/countPageRS")
    @FormUrlEncoded
    @Override
    Call<Long> COUNT_PAGE_RS(@Field("filterList") String filterList,
                            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * The record to remove travels whole as the item string, not as an oid. The caller must
     * serialize it first, in the form the server expects.
     */
    @POST("/J-IMS/rest/apt/mgmt/cysanor/deleteItemRS")
    @FormUrlEncoded
    @Override Call<Boolean> DELETE_ITEM_RS(@Field("item") String item,
                                          @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * This is the only call here with neither @FormUrlEncoded nor any @Field value, since it takes no input.
     */
    @POST("/J-IMS/rest/apt/mgmt/cysanor/getDefPageSizeRS")
    @Override
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @POST("/J-IMS/rest/apt/mgmt/cysanor/getItemRS")
    @FormUrlEncoded
    @Override
    Call<FlightTurnaroundDTO> GET_ITEM_RS(@Field("oid") Long oid);

    /**
     * All four values go as separate form fields in one request, and any that is null is left out.
     */
    @POST("/J-IMS/rest/apt/mgmt/cysanor/getListRS")
    @FormUrlEncoded
    @Override Call<List<FlightTurnaroundDTO>> GET_LIST_RS(@Field("page") Long page,
                                                         @Field("orderCond") String orderCond,
                                                         @Field("filterList") String filterList,
                                                         @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/apt/mgmt/cysanor/insertItemRS")
    @FormUrlEncoded
    @Override
    Call<FlightTurnaroundDTO> INSERT_ITEM_RS(@Field("item") String item,
                                            @Field("extraParamQueryList") String extraParamQueryList);

    @POST("/J-IMS/rest/apt/mgmt/cysanor/updateItemRS")
    @FormUrlEncoded
    @Override
    Call<FlightTurnaroundDTO> UPDATE_ITEM_RS(@Field("item") String item,
                                            @Field("extraParamQueryList") String extraParamQueryList);
}
