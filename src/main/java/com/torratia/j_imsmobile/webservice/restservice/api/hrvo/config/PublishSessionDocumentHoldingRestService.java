package com.torratia.j_imsmobile.webservice.restservice.api.hrvo.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentHoldingDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * Each path is /J-IMS/rest/hrvo/config/publishsessiondocumentholding/ plus the operation, for
 * example getItemRS for GET_ITEM_RS. The path string and the c_2 names are separate from the Java
 * names, so renaming a method or parameter leaves the request unchanged.
 */
public interface PublishSessionDocumentHoldingRestService extends DTORestService {
    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/countAllItemRS")
    @e_2
    @Override
    a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList,
                           @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/countPageRS")
    @e_2
    @Override
    a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/deleteItemRS")
    @e_2
    @Override
    a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item,
                                @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Declared without e_2 because it sends no values.
     */
    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/getDefPageSizeRS")
    @Override
    a_2<Long> GET_DEF_PAGE_SIZE_RS();

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/getItemRS")
    @e_2
    @Override
    a_2<PublishSessionDocumentHoldingDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/getListRS")
    @e_2
    @Override
    a_2<List<PublishSessionDocumentHoldingDTO>> GET_LIST_RS(@c_2("page") Long page,
                                                            @c_2("orderCond") String orderCond,
                                                            @c_2("filterList") String filterList,
                                                            @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Insert and update return the DTO typed as PublishSessionDocumentHoldingDTO, so the caller
     * gets the record back rather than a flag. Only delete answers with a Boolean.
     */
    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/insertItemRS")
    @e_2
    @Override
    a_2<PublishSessionDocumentHoldingDTO> INSERT_ITEM_RS(@c_2("item") String item,
                                                         @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocumentholding/updateItemRS")
    @e_2
    @Override
    a_2<PublishSessionDocumentHoldingDTO> UPDATE_ITEM_RS(@c_2("item") String item,
                                                         @c_2("extraParamQueryList") String extraParamQueryList);
}
