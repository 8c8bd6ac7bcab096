package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * Binds the DTORestService calls to the flightservice paths, with a DTO from the flt package. The
 * path strings, not the method names, pick the endpoint, so rename methods freely but keep the
 * paths as they are.
 */
public interface FlightServiceRestService extends DTORestService {

//DTORestService implementation
    @Override
    @o_2("/J-IMS/rest/apt/config/flightservice/getDefPageSizeRS")
    public a_2<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/countAllItemRS")
    public a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/countPageRS")
    public a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/getItemRS")
    public a_2<FlightServiceDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/getListRS")
    public a_2<List<FlightServiceDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond, @c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/updateItemRS")
    public a_2<FlightServiceDTO> UPDATE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/insertItemRS")
    public a_2<FlightServiceDTO> INSERT_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete answers with a Boolean rather than a DTO and takes the full item as a String.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightservice/deleteItemRS")
    public a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
