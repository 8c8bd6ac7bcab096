package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.AircraftStandardModelDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Endpoint;
import http.Form;
import http.Param;

import java.util.List;

public interface AircraftStandardModelRestService extends DTORestService {

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/getItemRS")
    public ApiCall<AircraftStandardModelDTO> GET_ITEM_RS(@Param("oid") Long oid);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/getListRS")
    public ApiCall<List<AircraftStandardModelDTO>> GET_LIST_RS(@Param("page") Long page, @Param("orderCond") String orderCond, @Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/insertItemRS")
    public ApiCall<AircraftStandardModelDTO> INSERT_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/updateItemRS")
    public ApiCall<AircraftStandardModelDTO> UPDATE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodel/getDefPageSizeRS")
    public ApiCall<Long> GET_DEF_PAGE_SIZE_RS();
}
