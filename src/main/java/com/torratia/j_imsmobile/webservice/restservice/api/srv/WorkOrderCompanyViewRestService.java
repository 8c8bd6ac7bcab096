package com.torratia.j_imsmobile.webservice.restservice.api.srv;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.srv.WorkOrderCompanyViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.FormField;
import http.FormEncoded;
import http.Endpoint;

import java.util.List;

/**
 * Although this interface is in the srv package, every path sits under
 * /J-IMS/rest/qst/config/workordercompanyview; the annotation string alone decides the URL.
 */
public interface WorkOrderCompanyViewRestService extends DTORestService {

    @Override
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/getDefPageSizeRS")
    ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * page, orderCond and the two filter strings are passed through unchanged, so the string
     * arguments must already be in the form the server parses.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/getListRS")
    public ApiCall<List<WorkOrderCompanyViewDTO>> GET_LIST_RS(
            @FormField("page") Long page,
            @FormField("orderCond") String orderCond,
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * Only the oid is sent here, with no extraParamQueryList, unlike the other item calls.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/getItemRS")
    public ApiCall<WorkOrderCompanyViewDTO> GET_ITEM_RS(
            @FormField("oid") Long oid);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/insertItemRS")
    public ApiCall<WorkOrderCompanyViewDTO> INSERT_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/updateItemRS")
    public ApiCall<WorkOrderCompanyViewDTO> UPDATE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workordercompanyview/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);
}
