package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.apt.FlightTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * Binds the DTORestService calls to the flighttype paths, with a DTO from the apt package rather
 * than flt. Keep each path string unchanged when renaming methods, since getListRS, countPageRS
 * and the others differ from the method names.
 */
public interface FlightTypeRestService extends DTORestService {

//DTORestService implementation
    @Override
    @o_2("/J-IMS/rest/apt/config/flighttype/getDefPageSizeRS")
    public a_2<Long> GET_DEF_PAGE_SIZE_RS();


    /**
     * Counting takes the same filterList and extraParamQueryList keys as GET_LIST_RS, so both
     * should receive the same filter strings.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/countAllItemRS")
    public a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/countPageRS")
    public a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/getItemRS")
    public a_2<FlightTypeDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/getListRS")
    public a_2<List<FlightTypeDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond, @c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/updateItemRS")
    public a_2<FlightTypeDTO> UPDATE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/insertItemRS")
    public a_2<FlightTypeDTO> INSERT_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete takes the whole item as a String and returns only a Boolean.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flighttype/deleteItemRS")
    public a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
