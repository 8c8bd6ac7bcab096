package com.torratia.j_imsmobile.webservice.restservice.api.org.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * This uses the same operation set as SkillRestService, typed on StaffSkillAllocDTO under
 * /J-IMS/rest/org/config/staffskillalloc/. Paths are plain strings, so a wrong prefix still
 * compiles and only fails at request time.
 */
public interface StaffSkillAllocRestService extends DTORestService{
    @o_2("/J-IMS/rest/org/config/staffskillalloc/countAllItemRS")
    @e_2
    @Override
    a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/staffskillalloc/countPageRS")
    @e_2
    @Override
    a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/staffskillalloc/deleteItemRS")
    @e_2
    @Override
    a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item,
                                @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/staffskillalloc/getDefPageSizeRS")
    @Override
    a_2<Long> GET_DEF_PAGE_SIZE_RS();
    /**
     * Fetched by oid alone; no filter or extra parameters apply to a single-item read.
     */
    @o_2("/J-IMS/rest/org/config/staffskillalloc/getItemRS")
    @e_2
    @Override
    a_2<StaffSkillAllocDTO> GET_ITEM_RS(@c_2("oid") Long oid);
    @o_2("/J-IMS/rest/org/config/staffskillalloc/getListRS")
    @e_2
    @Override
    a_2<List<StaffSkillAllocDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond,
              @c_2("filterList") String filterList,
              @c_2("extraParamQueryList") String extraParamQueryList);
    /**
     * Insert and update both take the item as a String plus extraParamQueryList, and return the
     * StaffSkillAllocDTO.
     */
    @o_2("/J-IMS/rest/org/config/staffskillalloc/insertItemRS")
    @e_2
    @Override
    a_2<StaffSkillAllocDTO> INSERT_ITEM_RS(@c_2("item") String item,
                                   @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/staffskillalloc/updateItemRS")
    @e_2
    @Override
    a_2<StaffSkillAllocDTO> UPDATE_ITEM_RS(@c_2("item") String item,
                                   @c_2("extraParamQueryList") String extraParamQueryList);
}
