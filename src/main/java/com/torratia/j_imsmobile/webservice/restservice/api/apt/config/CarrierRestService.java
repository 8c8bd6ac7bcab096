package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.CarrierDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Carrier endpoints under /apt/config/carrier. The segment differs from
 * CarrierAllCodeViewRestService only by name, so paths copied between the two can hit the wrong
 * resource.
 */
public interface CarrierRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/carrier/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrier/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrier/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrier/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	@Path(value="/J-IMS/rest/apt/config/carrier/getItemRS")
	@Form
	@Override
	ApiCall<CarrierDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	@Path(value="/J-IMS/rest/apt/config/carrier/getListRS")
	@Form
	@Override
	ApiCall<List<CarrierDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * The item goes out as a String while the reply is typed as CarrierDTO, so the caller must
	 * serialise the DTO before sending it.
	 */
	@Path(value="/J-IMS/rest/apt/config/carrier/insertItemRS")
	@Form
	@Override
	ApiCall<CarrierDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/carrier/updateItemRS")
	@Form
	@Override
	ApiCall<CarrierDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
