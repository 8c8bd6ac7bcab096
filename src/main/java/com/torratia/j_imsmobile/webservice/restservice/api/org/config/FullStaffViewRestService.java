package com.torratia.j_imsmobile.webservice.restservice.api.org.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.org.FullStaffViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * These are the standard DTORestService calls, typed on FullStaffViewDTO under
 * /J-IMS/rest/org/config/fullstaffview/. Each override must keep the parameter types of the
 * DTORestService declaration, or it stops compiling as an override.
 */
public interface FullStaffViewRestService extends DTORestService {
    @o_2("/J-IMS/rest/org/config/fullstaffview/countAllItemRS")
    @e_2
    @Override
    a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList,
                           @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/org/config/fullstaffview/countPageRS")
    @e_2
    @Override
    a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/org/config/fullstaffview/deleteItemRS")
    @e_2
    @Override
    a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item,
                                @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/org/config/fullstaffview/getDefPageSizeRS")
    @Override
    a_2<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * Reads one record by its Long oid. The calls that change records send the full record as a
     * String instead.
     */
    @o_2("/J-IMS/rest/org/config/fullstaffview/getItemRS")
    @e_2
    @Override
    a_2<FullStaffViewDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    /**
     * The page number is a Long. Ordering and filters travel as strings in the same call.
     */
    @o_2("/J-IMS/rest/org/config/fullstaffview/getListRS")
    @e_2
    @Override
    a_2<List<FullStaffViewDTO>> GET_LIST_RS(@c_2("page") Long page,
                                            @c_2("orderCond") String orderCond,
                                            @c_2("filterList") String filterList,
                                            @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/org/config/fullstaffview/insertItemRS")
    @e_2
    @Override
    a_2<FullStaffViewDTO> INSERT_ITEM_RS(@c_2("item") String item,
                                         @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/org/config/fullstaffview/updateItemRS")
    @e_2
    @Override
    a_2<FullStaffViewDTO> UPDATE_ITEM_RS(@c_2("item") String item,
                                         @c_2("extraParamQueryList") String extraParamQueryList);
}
