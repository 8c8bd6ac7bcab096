package com.torratia.j_imsmobile.webservice.restservice.api.acnt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Endpoint;
import http.Form;
import http.Param;

import java.util.List;

public interface CustomerSupplierRestService extends DTORestService {

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/getItemRS")
    public ApiCall<CustomerSupplierDTO> GET_ITEM_RS(@Param("oid") Long oid);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/getListRS")
    public ApiCall<List<CustomerSupplierDTO>> GET_LIST_RS(@Param("page") Long page, @Param("orderCond") String orderCond, @Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/insertItemRS")
    public ApiCall<CustomerSupplierDTO> INSERT_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/updateItemRS")
    public ApiCall<CustomerSupplierDTO> UPDATE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @Endpoint("/J-IMS/rest/acnt/config/customersupplier/getDefPageSizeRS")
    public ApiCall<Long> GET_DEF_PAGE_SIZE_RS();
}
