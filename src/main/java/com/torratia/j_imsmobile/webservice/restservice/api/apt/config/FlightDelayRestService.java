package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Flight delay endpoints for FlightDelayDTO from the flt package. The paths sit under
 * /apt/config/flightdelay.
 */
public interface FlightDelayRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/flightdelay/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightdelay/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Deletion is keyed by the serialised item, so the caller sends the item string rather than
	 * just an oid.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightdelay/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightdelay/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	@Path(value="/J-IMS/rest/apt/config/flightdelay/getItemRS")
	@Form
	@Override
	ApiCall<FlightDelayDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	/**
	 * Returns a typed List<FlightDelayDTO>. page is the only numeric argument; the rest are
	 * strings.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightdelay/getListRS")
	@Form
	@Override
	ApiCall<List<FlightDelayDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightdelay/insertItemRS")
	@Form
	@Override
	ApiCall<FlightDelayDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightdelay/updateItemRS")
	@Form
	@Override
	ApiCall<FlightDelayDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
