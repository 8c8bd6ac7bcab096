package com.torratia.j_imsmobile.webservice.restservice.api.srv;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.srv.FlightDefaultItemDTO;
import com.garsavan.db.dto.srv.ServiceDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.FormField;
import http.FormEncoded;
import http.Endpoint;

import java.util.List;

/**
 * Binds the shared DTORestService operations to /J-IMS/rest/srv/config/service. The quoted
 * form-field names are what goes on the wire, so renaming a Java parameter is harmless but
 * changing a quoted name is not.
 */
public interface ServiceRestService extends DTORestService {

    @Override
    @Endpoint("/J-IMS/rest/srv/config/service/getDefPageSizeRS")
    ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/getListRS")
    public ApiCall<List<ServiceDTO>> GET_LIST_RS(
            @FormField("page") Long page,
            @FormField("orderCond") String orderCond,
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/getItemRS")
    public ApiCall<ServiceDTO> GET_ITEM_RS(
            @FormField("oid") Long oid);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/insertItemRS")
    public ApiCall<ServiceDTO> INSERT_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/updateItemRS")
    public ApiCall<ServiceDTO> UPDATE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete sends the whole item as a string, not just its oid, and gets back only a Boolean.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);
    
    /**
     * Service-only call outside the shared contract; it takes the service's oid in the serviceOid
     * field and returns a list of flight default items.
     */
    @FormEncoded
    @Endpoint("/J-IMS/rest/srv/config/service/getFlightDefaultItemList")
    public ApiCall<List<FlightDefaultItemDTO>> GET_FLIGHT_DEFAULT_ITEM_LIST_RS(
            @FormField("serviceOid") Long serviceOid);
}
