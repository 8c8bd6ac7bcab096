/*
 * Declares the Retrofit endpoints for work order company view records under
 * /J-IMS/rest/qst/config/workordercompanyview/, although the interface sits in the srv package. It
 * adds nothing beyond the DTORestService set: a default page size, paged listing, two counts, and
 * fetch, insert, update and delete of one item. Each method returns an unexecuted Call. Executing
 * or enqueuing it sends the POST and converts the reply into the declared type.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.srv;

import retrofit2.Call;

import com.garsavan.db.dto.srv.WorkOrderCompanyViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

public interface WorkOrderCompanyViewRestService extends DTORestService {

    @Override
    @POST("/J-IMS/rest/qst/config/workordercompanyview/getDefPageSizeRS")
    Call<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/getListRS")
    public Call<List<WorkOrderCompanyViewDTO>> GET_LIST_RS(
            @Field("page") Long page,
            @Field("orderCond") String orderCond,
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Takes the same filter fields as GET_LIST_RS, but neither page nor orderCond.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/countPageRS")
    public Call<Long> COUNT_PAGE_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/countAllItemRS")
    public Call<Long> COUNT_ALL_RS(
            @Field("filterList") String filterList,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/getItemRS")
    public Call<WorkOrderCompanyViewDTO> GET_ITEM_RS(
            @Field("oid") Long oid);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/insertItemRS")
    public Call<WorkOrderCompanyViewDTO> INSERT_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/updateItemRS")
    public Call<WorkOrderCompanyViewDTO> UPDATE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);

    /**
     * Insert and update return a WorkOrderCompanyViewDTO, but delete returns only a Boolean from
     * the server.
     */
    @Override
    @FormUrlEncoded
    @POST("/J-IMS/rest/qst/config/workordercompanyview/deleteItemRS")
    public Call<Boolean> DELETE_ITEM_RS(
            @Field("item") String item,
            @Field("extraParamQueryList") String extraParamQueryList);
}
