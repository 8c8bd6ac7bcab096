package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.flt.FlightDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

public interface FlightRestService extends DTORestService {

//DTORestService implementation
    @Override
    @o_2("/J-IMS/rest/apt/config/flight/getDefPageSizeRS")
    public a_2<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/countAllItemRS")
    public a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/countPageRS")
    public a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/getItemRS")
    public a_2<FlightDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/getListRS")
    public a_2<List<FlightDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond, @c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/updateItemRS")
    public a_2<FlightDTO> UPDATE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Insert and update share one signature: the item as a String plus extraParamQueryList. Each
     * returns a typed FlightDTO.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/insertItemRS")
    public a_2<FlightDTO> INSERT_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flight/deleteItemRS")
    public a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
