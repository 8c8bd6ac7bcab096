package com.torratia.j_imsmobile.webservice.restservice.api.apt.mgmt;

import app.rest.call.a_2;

import com.garsavan.db.dto.flt.FlightServiceDTO;
import com.garsavan.db.dto.flt.FlightTurnaroundDTO;
import com.garsavan.db.dto.srv.ServiceInstanceItemDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * The overrides below work on FlightTurnaroundDTO. The three calls above the standardized block
 * return FlightServiceDTO and ServiceInstanceItemDTO instead. The add call sends its whole request
 * as one String that the caller builds, not as a DTO.
 */
public interface CysaNorRestService extends DTORestService {

    /**
     * ==================================
     * Custom added service call
     * ==================================
     */
    @o_2("/J-IMS/rest/apt/mgmt/cysanor/addFlightService")
    @e_2
    a_2<FlightServiceDTO> ADD_FLIGHT_SERVICE_RS(@c_2("flightServiceRestRequest") String flightServiceRestRequest);

    /**
     * Takes the flight's oid, while the next call takes a flight service's oid. Both ids are Long,
     * so the compiler will not catch a swap.
     */
    @o_2("/J-IMS/rest/apt/mgmt/cysanor/getFlightServiceList")
    @e_2
    a_2<List<FlightServiceDTO>> GET_FLIGHT_SERVICE_LIST_RS(@c_2("flightOid") Long flightOid);

    @o_2("/J-IMS/rest/apt/mgmt/cysanor/getServiceSkillWareList")
    @e_2
    a_2<List<ServiceInstanceItemDTO>> GET_SERVICE_SKILL_WARE_LIST_RS(@c_2("flightServiceOid") Long flightServiceOid);


    /**
     * ==================================
     * Standardized service call
     * ==================================
     */

    @o_2("/J-IMS/rest/apt/mgmt/cysanor/countAllItemRS")
    @e_2
    @Override
    a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList,
                           @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Takes the same two strings as COUNT_ALL_RS, so only the path separates the two counts. Note
     * that the count-all path ends in countAllItemRS, not in the method name.
     */
    @o_2("/J-IMS/rest/apt/mgmt/cysanor/countPageRS")
    @e_2
    @Override
    a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Delete, insert and update send the item as a String under "item", so the caller serializes
     * it first. Only GET_ITEM_RS looks up a record by oid.
     */
    @o_2("/J-IMS/rest/apt/mgmt/cysanor/deleteItemRS")
    @e_2
    @Override a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item,
                                          @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * This is the only call here with neither e_2 nor any c_2 value, since it takes no input.
     */
    @o_2("/J-IMS/rest/apt/mgmt/cysanor/getDefPageSizeRS")
    @Override
    a_2<Long> GET_DEF_PAGE_SIZE_RS();

    @o_2("/J-IMS/rest/apt/mgmt/cysanor/getItemRS")
    @e_2
    @Override
    a_2<FlightTurnaroundDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    /**
     * Alongside filterList and extraParamQueryList, which the count calls also take, this call
     * adds a Long page and an orderCond string.
     */
    @o_2("/J-IMS/rest/apt/mgmt/cysanor/getListRS")
    @e_2
    @Override a_2<List<FlightTurnaroundDTO>> GET_LIST_RS(@c_2("page") Long page,
                                                         @c_2("orderCond") String orderCond,
                                                         @c_2("filterList") String filterList,
                                                         @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/apt/mgmt/cysanor/insertItemRS")
    @e_2
    @Override
    a_2<FlightTurnaroundDTO> INSERT_ITEM_RS(@c_2("item") String item,
                                            @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/apt/mgmt/cysanor/updateItemRS")
    @e_2
    @Override
    a_2<FlightTurnaroundDTO> UPDATE_ITEM_RS(@c_2("item") String item,
                                            @c_2("extraParamQueryList") String extraParamQueryList);
}
