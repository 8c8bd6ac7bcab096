package com.torratia.j_imsmobile.webservice.restservice.api.hrvo.mgmt;

import app.rest.call.a_2;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import d7.c_2;
import d7.e_2;
import d7.o_2;
import d7.w_2;

import okhttp3.ResponseBody;

/**
 * None of these calls override DTORestService. The console returns okhttp3 ResponseBody for
 * document content instead of a DTO.
 */
public interface HRVOConsoleRestService extends DTORestService {
    /**
     * The caller owns every ResponseBody returned here and must close it after reading, or the
     * connection stays held. Only the two download calls carry w_2; SIGN_RS and VIEW_RS do not.
     */
    @o_2("/J-IMS/rest/hrvo/mgmt/publishconsole/downloadHoldingRS")
    @e_2
    @w_2
    a_2<ResponseBody> DOWNLOAD_HOLDING_RS(@c_2("publishSessionDocumentHoldingOid") Long publishSessionDocumentHoldingOid);
    @o_2("/J-IMS/rest/hrvo/mgmt/publishconsole/downloadRS")
    @e_2
    @w_2
    a_2<ResponseBody> DOWNLOAD_RS(@c_2("publishSessionDocumentOid") Long publishSessionDocumentOid);
    /**
     * Looks up one document by document, user, year and month together. refYear and refMonth are
     * boxed Integers, unlike the Long oids.
     */
    @o_2("/J-IMS/rest/hrvo/mgmt/publishconsole/getPublishSessionDocumentByOldestActionRS")
    @e_2
    a_2<PublishSessionDocumentDTO> GET_PUBLISH_SESSION_DOCUMENT_BY_OLDEST_ACTION_RS(@c_2("publishSessionDocumentOid") Long publishSessionDocumentOid,
                                                                                    @c_2("userOid") Long userOid,
                                                                                    @c_2("refYear") Integer refYear,
                                                                                    @c_2("refMonth") Integer refMonth);
    @o_2("/J-IMS/rest/hrvo/mgmt/publishconsole/signRS")
    @e_2
    a_2<ResponseBody> SIGN_RS(@c_2("publishSessionDocumentOid") Long publishSessionDocumentOid);
    @o_2("/J-IMS/rest/hrvo/mgmt/publishconsole/viewRS")
    @e_2
    a_2<ResponseBody> VIEW_RS(@c_2("publishSessionDocumentOid") Long publishSessionDocumentOid);
}
