/*
 * Provides Retrofit bindings for flight delay records, posting to paths under
 * /J-IMS/rest/apt/config/flightdelay. Callers pass serialized item and filter strings as form
 * fields and get back Calls whose replies convert into FlightDelayDTO, lists of them, counts or a
 * delete flag. Each method overrides DTORestService, so flight delays plug into the same generic
 * handling.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface FlightDelayRestService extends DTORestService
{
	/**
	 * The path begins with a slash, so Retrofit joins it to the base URL's scheme and host only
	 * and ignores any base path.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightdelay/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightdelay/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightdelay/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightdelay/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/flightdelay/getItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightDelayDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	@POST(value="/J-IMS/rest/apt/config/flightdelay/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<FlightDelayDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightdelay/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightDelayDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Update reuses the item and extraParamQueryList fields of insert, and only the endpoint path
	 * tells the two apart.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightdelay/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightDelayDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
