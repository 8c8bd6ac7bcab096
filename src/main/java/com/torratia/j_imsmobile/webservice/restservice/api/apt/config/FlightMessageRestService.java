package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.flt.FlightMessageDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * Binds the DTORestService calls to the flightmessage paths. Keep each path string as it is when
 * renaming methods, since they differ (COUNT_PAGE_RS is countPageRS, COUNT_ALL_RS is
 * countAllItemRS).
 */
public interface FlightMessageRestService extends DTORestService {

//DTORestService implementation
    @Override
    @o_2("/J-IMS/rest/apt/config/flightmessage/getDefPageSizeRS")
    public a_2<Long> GET_DEF_PAGE_SIZE_RS();


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/countAllItemRS")
    public a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/countPageRS")
    public a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);


    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/getItemRS")
    public a_2<FlightMessageDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    /**
     * page is a Long and the page size comes from GET_DEF_PAGE_SIZE_RS. The filter and order
     * arguments are Strings keyed by these exact names.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/getListRS")
    public a_2<List<FlightMessageDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond, @c_2("filterList") String filterList, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/updateItemRS")
    public a_2<FlightMessageDTO> UPDATE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/insertItemRS")
    public a_2<FlightMessageDTO> INSERT_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Both delete and update send the full item as a String; only GET_ITEM_RS looks an item up by
     * oid.
     */
    @Override
    @e_2
    @o_2("/J-IMS/rest/apt/config/flightmessage/deleteItemRS")
    public a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item, @c_2("extraParamQueryList") String extraParamQueryList);

//END DTORestService implementation
    
}
