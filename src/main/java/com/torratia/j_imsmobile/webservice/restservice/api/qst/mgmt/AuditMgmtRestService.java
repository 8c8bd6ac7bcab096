package com.torratia.j_imsmobile.webservice.restservice.api.qst.mgmt;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.qst.AuditDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.FormField;
import http.FormEncoded;
import http.Endpoint;

import java.util.List;

/**
 * Binds the shared DTORestService operations to the audit endpoints under
 * /J-IMS/rest/qst/mgmt/audit; each override only fixes the path and the form-field names.
 */
public interface AuditMgmtRestService extends DTORestService {

    @Override
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/getDefPageSizeRS")
    ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/getListRS")
    public ApiCall<List<AuditDTO>> GET_LIST_RS(
            @FormField("page") Long page,
            @FormField("orderCond") String orderCond,
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/countPageRS")
    public ApiCall<Long> COUNT_PAGE_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * The method name and the path differ: COUNT_ALL_RS maps to countAllItemRS.
     */
    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/countAllItemRS")
    public ApiCall<Long> COUNT_ALL_RS(
            @FormField("filterList") String filterList,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/getItemRS")
    public ApiCall<AuditDTO> GET_ITEM_RS(
            @FormField("oid") Long oid);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/insertItemRS")
    public ApiCall<AuditDTO> INSERT_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/updateItemRS")
    public ApiCall<AuditDTO> UPDATE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    @Override
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/deleteItemRS")
    public ApiCall<Boolean> DELETE_ITEM_RS(
            @FormField("item") String item,
            @FormField("extraParamQueryList") String extraParamQueryList);

    /**
     * Audit-only operation outside the shared contract, and its path has no RS suffix. All four
     * values are strings the caller must already have serialized.
     */
    @FormEncoded
    @Endpoint("/J-IMS/rest/qst/mgmt/audit/createAuditByApp")
    ApiCall<AuditDTO> CREATE_AUDIT_BY_APP_RS(@FormField("audit") String audit,
            @FormField("auditStaffList") String auditStaffList,
            @FormField("auditAnswerList") String auditAnswerList,
            @FormField("auditAnswerDeleteList") String auditAnswerDeleteList);
}
