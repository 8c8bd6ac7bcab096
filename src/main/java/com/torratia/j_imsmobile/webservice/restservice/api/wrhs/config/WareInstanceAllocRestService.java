package com.torratia.j_imsmobile.webservice.restservice.api.wrhs.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.wrhs.WareInstanceAllocDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.FormField;
import http.FormEncoded;
import http.Endpoint;

import java.util.List;

/**
 * Binds the shared DTORestService operations to /J-IMS/rest/wrhs/config/wareinstancealloc. The
 * compiler does not check these path strings, so a wrong path shows up only when the call is made.
 */
public interface WareInstanceAllocRestService extends DTORestService {

    @Override
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/getDefPageSizeRS")
    ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/getListRS")
    public ApiCall<List<WareInstanceAllocDTO>> GET_LIST_RS(
            @FormField("page") Long page,
            @FormField("orderCond") String orderCond,
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/getItemRS")
    public ApiCall<WareInstanceAllocDTO> GET_ITEM_RS(
            @FormField("oid") Long oid);

    /**
     * Insert and update both send the item as a string and get a WareInstanceAllocDTO back.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/insertItemRS")
    public ApiCall<WareInstanceAllocDTO> INSERT_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/updateItemRS")
    public ApiCall<WareInstanceAllocDTO> UPDATE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete sends the full item string and returns only a Boolean, not the DTO.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/wrhs/config/wareinstancealloc/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);
}
