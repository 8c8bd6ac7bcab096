package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.apt.FlightLoadTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * Same call set as the other config services, bound to the flightloadtype paths. Its DTO comes
 * from the apt package while FlightLoadDTO comes from flt, so the two must not be swapped. The
 * path strings, not the method names, select the endpoint.
 */
public interface FlightLoadTypeRestService extends DTORestService {

//DTORestService implementation
    @Override
    @o_2("/J-IMS/rest/apt/config/flightloadtype/getDefPageSizeRS")
    public a_2<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/countAllItemRS")
    public a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/countPageRS")
    public a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/getItemRS")
    public a_2<FlightLoadTypeDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/getListRS")
    public a_2<List<FlightLoadTypeDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond, @c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * The item goes out as a String rather than a FlightLoadTypeDTO, so callers serialize it
     * first; the reply is typed.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/updateItemRS")
    public a_2<FlightLoadTypeDTO> UPDATE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/insertItemRS")
    public a_2<FlightLoadTypeDTO> INSERT_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightloadtype/deleteItemRS")
    public a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
