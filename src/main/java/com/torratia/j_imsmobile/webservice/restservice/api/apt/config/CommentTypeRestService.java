package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import app.rest.call.ApiCall;

import com.garsavan.db.dto.apt.CommentTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import http.Form;
import http.Param;
import http.Path;

import java.util.List;

/**
 * Comment-type endpoints. Every path carries the commenttype segment, and a typo there only shows
 * up when the call is made, because the annotations are not checked against the server.
 */
public interface CommentTypeRestService extends DTORestService
{
	@Path(value="/J-IMS/rest/apt/config/commenttype/countAllItemRS")
	@Form
	@Override
	ApiCall<Long> COUNT_ALL_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/commenttype/countPageRS")
	@Form
	@Override
	ApiCall<Long> COUNT_PAGE_RS(@Param(value="filterList") String filters, @Param(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Delete identifies the record through the serialised item rather than an oid, and reports the
	 * outcome as a Boolean.
	 */
	@Path(value="/J-IMS/rest/apt/config/commenttype/deleteItemRS")
	@Form
	@Override
	ApiCall<Boolean> DELETE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/commenttype/getDefPageSizeRS")
	@Override
	ApiCall<Long> GET_DEF_PAGE_SIZE_RS();

	@Path(value="/J-IMS/rest/apt/config/commenttype/getItemRS")
	@Form
	@Override
	ApiCall<CommentTypeDTO> GET_ITEM_RS(@Param(value="oid") Long oid);

	/**
	 * page, orderCond, filterList and extraParamQueryList all go in one request, and only page is
	 * numeric.
	 */
	@Path(value="/J-IMS/rest/apt/config/commenttype/getListRS")
	@Form
	@Override
	ApiCall<List<CommentTypeDTO>> GET_LIST_RS(
			@Param(value="page") Long page, 
			@Param(value="orderCond") String orderCond, 
			@Param(value="filterList") String filters, 
			@Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/commenttype/insertItemRS")
	@Form
	@Override
	ApiCall<CommentTypeDTO> INSERT_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);

	@Path(value="/J-IMS/rest/apt/config/commenttype/updateItemRS")
	@Form
	@Override
	ApiCall<CommentTypeDTO> UPDATE_ITEM_RS(@Param(value="item") String dto, @Param(value="extraParamQueryList") String extraQueryParams);
}
