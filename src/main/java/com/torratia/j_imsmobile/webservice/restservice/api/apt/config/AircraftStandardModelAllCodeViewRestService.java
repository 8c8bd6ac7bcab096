package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.AircraftStandardModelAllCodeViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Endpoint;
import http.Form;
import http.Param;

import java.util.List;

public interface AircraftStandardModelAllCodeViewRestService extends DTORestService {

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(@Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/getItemRS")
    public ApiCall<AircraftStandardModelAllCodeViewDTO> GET_ITEM_RS(@Param("oid") Long oid);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/getListRS")
    public ApiCall<List<AircraftStandardModelAllCodeViewDTO>> GET_LIST_RS(@Param("page") Long page, @Param("orderCond") String orderCond, @Param("filterList") String filterList, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/insertItemRS")
    public ApiCall<AircraftStandardModelAllCodeViewDTO> INSERT_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Form
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/updateItemRS")
    public ApiCall<AircraftStandardModelAllCodeViewDTO> UPDATE_ITEM_RS(@Param("item") String obj, @Param("extraParamQueryList") String extraParamQueryList);

    /** {@inheritDoc} */
    @Override
    @Endpoint("/J-IMS/rest/apt/config/aircraftstandardmodelallcodeview/getDefPageSizeRS")
    public ApiCall<Long> GET_DEF_PAGE_SIZE_RS();
}
