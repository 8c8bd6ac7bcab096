package com.torratia.j_imsmobile.webservice.restservice.api.srv;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.srv.WorkOrderDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.FormField;
import http.FormEncoded;
import http.Endpoint;

import java.util.List;

/**
 * All paths are under /J-IMS/rest/qst/config/workorder even though the interface is in the srv
 * package.
 */
public interface WorkOrderRestService extends DTORestService {

    @Override
    @Endpoint("/J-IMS/rest/qst/config/workorder/getDefPageSizeRS")
    ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/getListRS")
    public ApiCall<List<WorkOrderDTO>> GET_LIST_RS(
            @FormField("page") Long page,
            @FormField("orderCond") String orderCond,
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * Takes the same filterList and extraParamQueryList fields as GET_LIST_RS, but no page or
     * orderCond.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * The path ends in countAllItemRS, not a name matching COUNT_ALL_RS.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/getItemRS")
    public ApiCall<WorkOrderDTO> GET_ITEM_RS(
            @FormField("oid") Long oid);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/insertItemRS")
    public ApiCall<WorkOrderDTO> INSERT_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/updateItemRS")
    public ApiCall<WorkOrderDTO> UPDATE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/config/workorder/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);
}
