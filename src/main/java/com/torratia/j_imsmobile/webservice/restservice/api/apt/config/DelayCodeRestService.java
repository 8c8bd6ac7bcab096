package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.DelayCodeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

public interface DelayCodeRestService extends DTORestService
{
	/**
	 * COUNT_ALL_RS and COUNT_PAGE_RS take the same two fields and differ only in route, so the
	 * path alone decides which count comes back.
	 */
	@Path(value="/J-IMS/rest/apt/config/delaycode/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/delaycode/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/delaycode/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/delaycode/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	@Path(value="/J-IMS/rest/apt/config/delaycode/getItemRS")
	@Form
	@Override
	ApiCall<DelayCodeDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	@Path(value="/J-IMS/rest/apt/config/delaycode/getListRS")
	@Form
	@Override
	ApiCall<List<DelayCodeDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Insert and update both answer with a typed DelayCodeDTO, even though the item is sent as a
	 * String.
	 */
	@Path(value="/J-IMS/rest/apt/config/delaycode/insertItemRS")
	@Form
	@Override
	ApiCall<DelayCodeDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/delaycode/updateItemRS")
	@Form
	@Override
	ApiCall<DelayCodeDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
