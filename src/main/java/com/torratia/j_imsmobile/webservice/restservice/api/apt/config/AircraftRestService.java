package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.AircraftDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Endpoint;
import http.Form;
import http.Param;

import java.util.List;

public interface AircraftRestService extends DTORestService {

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/getItemRS")
    public ApiCall<AircraftDTO> GET_ITEM_RS(@Param("oid") Long oid);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/getListRS")
    public ApiCall<List<AircraftDTO>> GET_LIST_RS(@Param("page") Long page, @Param("orderCond") String orderCond, @Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/insertItemRS")
    public ApiCall<AircraftDTO> INSERT_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/updateItemRS")
    public ApiCall<AircraftDTO> UPDATE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraft/getDefPageSizeRS")
    public ApiCall<Long> GET_DEF_PAGE_SIZE_RS();
}
