package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.flt.FlightHoldLoadDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Hold-load endpoints for FlightHoldLoadDTO. The flightholdload segment must match the server
 * route, since nothing in this interface checks it.
 */
public interface FlightHoldLoadRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/flightholdload/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightholdload/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Returns a Boolean outcome rather than the DTO, unlike insert and update.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightholdload/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightholdload/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	/**
	 * Single-record read keyed by oid. Apart from the page-size query, it is the only call that
	 * does not take extraParamQueryList.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightholdload/getItemRS")
	@Form
	@Override
	ApiCall<FlightHoldLoadDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	@Path(value="/J-IMS/rest/apt/config/flightholdload/getListRS")
	@Form
	@Override
	ApiCall<List<FlightHoldLoadDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightholdload/insertItemRS")
	@Form
	@Override
	ApiCall<FlightHoldLoadDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightholdload/updateItemRS")
	@Form
	@Override
	ApiCall<FlightHoldLoadDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
