package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Flight comment endpoints. The segment flightcomment is a prefix of flightcommentdocument, so
 * edits to one route must not drift into the other.
 */
public interface FlightCommentRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/flightcomment/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcomment/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcomment/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcomment/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	@Path(value="/J-IMS/rest/apt/config/flightcomment/getItemRS")
	@Form
	@Override
	ApiCall<FlightCommentDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	@Path(value="/J-IMS/rest/apt/config/flightcomment/getListRS")
	@Form
	@Override
	ApiCall<List<FlightCommentDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Insert and update take extraParamQueryList alongside the item, the same extra field that the
	 * count and list calls use.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightcomment/insertItemRS")
	@Form
	@Override
	ApiCall<FlightCommentDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightcomment/updateItemRS")
	@Form
	@Override
	ApiCall<FlightCommentDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
