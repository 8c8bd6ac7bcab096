package com.torratia.j_imsmobile.webservice.restservice.api.hrvo.config;

import app.rest.call.a_2;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;

import java.util.List;

/**
 * This has the same operations as PublishSessionDocumentHoldingRestService, typed on
 * PublishSessionDocumentDTO. The two path prefixes differ only by the holding suffix, so check the
 * prefix when copying a method between them.
 */
public interface PublishSessionDocumentRestService extends DTORestService {
    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/countAllItemRS")
    @e_2
    @Override
    a_2<Long> COUNT_ALL_RS(@c_2("filterList") String filterList,
                           @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/countPageRS")
    @e_2
    @Override
    a_2<Long> COUNT_PAGE_RS(@c_2("filterList") String filterList,
                            @c_2("extraParamQueryList") String extraParamQueryList);

    /**
     * Deletes by sending the whole item as a String, not an oid. The result is a boxed Boolean.
     */
    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/deleteItemRS")
    @e_2
    @Override
    a_2<Boolean> DELETE_ITEM_RS(@c_2("item") String item,
                                @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/getDefPageSizeRS")
    @Override
    a_2<Long> GET_DEF_PAGE_SIZE_RS();

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/getItemRS")
    @e_2
    @Override
    a_2<PublishSessionDocumentDTO> GET_ITEM_RS(@c_2("oid") Long oid);

    /**
     * Only page is numeric. orderCond, filterList and extraParamQueryList go out as text exactly
     * as the caller passes them.
     */
    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/getListRS")
    @e_2
    @Override
    a_2<List<PublishSessionDocumentDTO>> GET_LIST_RS(@c_2("page") Long page,
                                                     @c_2("orderCond") String orderCond,
                                                     @c_2("filterList") String filterList,
                                                     @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/insertItemRS")
    @e_2
    @Override
    a_2<PublishSessionDocumentDTO> INSERT_ITEM_RS(@c_2("item") String item,
                                                  @c_2("extraParamQueryList") String extraParamQueryList);

    @o_2("/J-IMS/rest/hrvo/config/publishsessiondocument/updateItemRS")
    @e_2
    @Override
    a_2<PublishSessionDocumentDTO> UPDATE_ITEM_RS(@c_2("item") String item,
                                                  @c_2("extraParamQueryList") String extraParamQueryList);
}
