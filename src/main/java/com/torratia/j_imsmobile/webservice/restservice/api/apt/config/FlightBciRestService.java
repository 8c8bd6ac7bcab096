package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.flt.FlightBciDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Lives in the apt.config package but works with FlightBciDTO from the flt DTO package. The route
 * still sits under /apt/config/flightbci.
 */
public interface FlightBciRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/flightbci/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightbci/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightbci/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightbci/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	@Path(value="/J-IMS/rest/apt/config/flightbci/getItemRS")
	@Form
	@Override
	ApiCall<FlightBciDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	@Path(value="/J-IMS/rest/apt/config/flightbci/getListRS")
	@Form
	@Override
	ApiCall<List<FlightBciDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * insertItemRS, updateItemRS and deleteItemRS all read the record from the same item field,
	 * each with extraParamQueryList alongside it.
	 */
	@Path(value="/J-IMS/rest/apt/config/flightbci/insertItemRS")
	@Form
	@Override
	ApiCall<FlightBciDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/flightbci/updateItemRS")
	@Form
	@Override
	ApiCall<FlightBciDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
