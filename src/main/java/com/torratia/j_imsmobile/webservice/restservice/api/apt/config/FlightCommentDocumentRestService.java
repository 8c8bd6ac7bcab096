package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.flt.FlightCommentDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Flight comment document endpoints, using FlightCommentDocumentDTO from the flt package. The
 * route segment flightcommentdocument is a single word and must match the server's spelling.
 */
public interface FlightCommentDocumentRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	/**
	 * oid is a boxed Long, so null can be passed in. This interface does not reject it.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/getItemRS")
	@Form
	@Override
	ApiCall<FlightCommentDocumentDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	/**
	 * All filtering and ordering travel as plain strings; only the page number is typed.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/getListRS")
	@Form
	@Override
	ApiCall<List<FlightCommentDocumentDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/insertItemRS")
	@Form
	@Override
	ApiCall<FlightCommentDocumentDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcommentdocument/updateItemRS")
	@Form
	@Override
	ApiCall<FlightCommentDocumentDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
