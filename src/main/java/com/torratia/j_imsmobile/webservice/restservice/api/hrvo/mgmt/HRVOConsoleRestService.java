/*
 * Declares the Retrofit client for the publish console. Four calls return raw response bodies for
 * a publish session document or a holding, and one looks up a document from a document oid, user
 * oid, reference year and month. The ResponseBody results skip conversion, so the caller reads the
 * bytes itself, while the lookup comes back as a converted PublishSessionDocumentDTO.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.hrvo.mgmt;

import retrofit2.Call;

import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

public interface HRVOConsoleRestService extends DTORestService {
    /**
     * The caller owns every ResponseBody returned here and must close it after reading, or the
     * connection stays held. Only the two download calls carry @Streaming; SIGN_RS and VIEW_RS do not.
     */
    @POST("/J-IMS/rest/hrvo/mgmt/publishconsole/downloadHoldingRS")
    @FormUrlEncoded
    @Streaming
    Call<ResponseBody> DOWNLOAD_HOLDING_RS(@Field("publishSessionDocumentHoldingOid") Long publishSessionDocumentHoldingOid);
    @POST("/J-IMS/rest/hrvo/mgmt/publishconsole/downloadRS")
    @FormUrlEncoded
    @Streaming
    Call<ResponseBody> DOWNLOAD_RS(@Field("publishSessionDocumentOid") Long publishSessionDocumentOid);
    /**
     * refYear and refMonth are boxed Integers sent as separate form fields. Any of the four
     * arguments that is null is left out of the request.
     */
    @POST("/J-IMS/rest/hrvo/mgmt/publishconsole/getPublishSessionDocumentByOldestActionRS")
    @FormUrlEncoded
    Call<PublishSessionDocumentDTO> GET_PUBLISH_SESSION_DOCUMENT_BY_OLDEST_ACTION_RS(@Field("publishSessionDocumentOid") Long publishSessionDocumentOid,
                                                                                    @Field("userOid") Long userOid,
                                                                                    @Field("refYear") Integer refYear,
                                                                                    @Field("refMonth") Integer refMonth);
    @POST("/J-IMS/rest/hrvo/mgmt/publishconsole/signRS")
    @FormUrlEncoded
    Call<ResponseBody> SIGN_RS(@Field("publishSessionDocumentOid") Long publishSessionDocumentOid);
    @POST("/J-IMS/rest/hrvo/mgmt/publishconsole/viewRS")
    @FormUrlEncoded
    Call<ResponseBody> VIEW_RS(@Field("publishSessionDocumentOid") Long publishSessionDocumentOid);
}
