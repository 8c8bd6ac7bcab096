package com.torratia.j_imsmobile.webservice.restservice.api.org.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.org.SkillDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * These are the standard calls typed on SkillDTO under /J-IMS/rest/org/config/skill/. As in every
 * other service here, count-all maps to countAllItemRS while the other operations keep their plain
 * names.
 */
public interface SkillRestService extends DTORestService{
    @o_2("/J-IMS/rest/org/config/skill/countAllItemRS")
    @e_2
    @Override
    a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/skill/countPageRS")
    @e_2
    @Override
    a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/skill/deleteItemRS")
    @e_2
    @Override
    a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item,
                                @c_2("extraParamQueryList") String extraParamQueryList);
    /**
     * Carries no e_2 because there are no values to send.
     */
    @o_2("/J-IMS/rest/org/config/skill/getDefPageSizeRS")
    @Override
    a_2<Long> GET_DEF_PAGE_SIZE_RS();
    @o_2("/J-IMS/rest/org/config/skill/getItemRS")
    @e_2
    @Override
    a_2<SkillDTO> GET_ITEM_RS(@c_2("oid") Long oid);
    @o_2("/J-IMS/rest/org/config/skill/getListRS")
    @e_2
    @Override
    a_2<List<SkillDTO>> GET_LIST_RS(@c_2("page") Long page, @c_2("orderCond") String orderCond,
                @c_2("filterList") String filterList,
                @c_2("extraParamQueryList") String extraParamQueryList);
    /**
     * The item must already be serialized to a String before insert or update. The returned
     * SkillDTO is what the caller receives back.
     */
    @o_2("/J-IMS/rest/org/config/skill/insertItemRS")
    @e_2
    @Override
    a_2<SkillDTO> INSERT_ITEM_RS(@c_2("item") String item,
                                        @c_2("extraParamQueryList") String extraParamQueryList);
    @o_2("/J-IMS/rest/org/config/skill/updateItemRS")
    @e_2
    @Override
    a_2<SkillDTO> UPDATE_ITEM_RS(@c_2("item") String item,
                                        @c_2("extraParamQueryList") String extraParamQueryList);
}
