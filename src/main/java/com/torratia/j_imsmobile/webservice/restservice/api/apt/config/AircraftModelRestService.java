package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.AircraftModelDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Endpoint;
import http.Form;
import http.Param;

import java.util.List;

public interface AircraftModelRestService extends DTORestService {

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/getItemRS")
    public ApiCall<AircraftModelDTO> GET_ITEM_RS(@Param("oid") Long oid);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/getListRS")
    public ApiCall<List<AircraftModelDTO>> GET_LIST_RS(@Param("page") Long page, @Param("orderCond") String orderCond, @Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/insertItemRS")
    public ApiCall<AircraftModelDTO> INSERT_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/updateItemRS")
    public ApiCall<AircraftModelDTO> UPDATE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftmodel/getDefPageSizeRS")
    public ApiCall<Long> GET_DEF_PAGE_SIZE_RS();
}
