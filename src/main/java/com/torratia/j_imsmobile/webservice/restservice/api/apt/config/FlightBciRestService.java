/*
 * Binds flight BCI operations to Retrofit. Each method describes one POST under
 * /J-IMS/rest/apt/config/flightbci and hands back a Call that performs the request when executed.
 * The path sits in the apt config tree, but the payload type is FlightBciDTO from the flt DTO
 * package. All eight methods override DTORestService, so generic code can use them through that
 * type.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightBciDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface FlightBciRestService extends DTORestService
{
	@POST(value="/J-IMS/rest/apt/config/flightbci/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightbci/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightbci/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightbci/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/flightbci/getItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightBciDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	/**
	 * Paged listing sends page, orderCond, filterList and extraParamQueryList. The annotation
	 * names become the form keys, so they must match the server's parameter names exactly.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightbci/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<FlightBciDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightbci/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightBciDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightbci/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightBciDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
