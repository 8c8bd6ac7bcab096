package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.flt.FlightLoadDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

public interface FlightLoadRestService extends DTORestService {

//DTORestService implementation
    @Override
    @o_2("/J-IMS/rest/apt/config/flightload/getDefPageSizeRS")
    public a_2<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/countAllItemRS")
    public a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/countPageRS")
    public a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/getItemRS")
    public a_2<FlightLoadDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    /**
     * filterList, orderCond and extraParamQueryList are passed as plain Strings under these exact
     * keys.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/getListRS")
    public a_2<List<FlightLoadDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond, @c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/updateItemRS")
    public a_2<FlightLoadDTO> UPDATE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/insertItemRS")
    public a_2<FlightLoadDTO> INSERT_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete takes the whole item as a String, not the oid used by GET_ITEM_RS.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightload/deleteItemRS")
    public a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
