package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

public interface CarrierAllCodeViewRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	/**
	 * Looked up by oid alone, whereas delete and update send the whole item as a string.
	 */
	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/getItemRS")
	@Form
	@Override
	ApiCall<CarrierAllCodeViewDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/getListRS")
	@Form
	@Override
	ApiCall<List<CarrierAllCodeViewDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/insertItemRS")
	@Form
	@Override
	ApiCall<CarrierAllCodeViewDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrierallcodeview/updateItemRS")
	@Form
	@Override
	ApiCall<CarrierAllCodeViewDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
