/*
 * Declares the flight hold load service for Retrofit, with one POST per operation under
 * /J-IMS/rest/apt/config/flightholdload. The returned Calls stay idle until executed, then send
 * form fields and convert the reply into FlightHoldLoadDTO objects, lists, Long counts or a
 * Boolean. Each method overrides DTORestService, which lets generic paging and editing code handle
 * hold loads.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightHoldLoadDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface FlightHoldLoadRestService extends DTORestService
{
	/**
	 * Both counts come back as Long, and a reply body the converter cannot read as a number
	 * surfaces as a failure of the Call rather than as a value.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightholdload/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightholdload/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightholdload/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightholdload/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/flightholdload/getItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightHoldLoadDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	/**
	 * The page number goes out as a decimal string, and orderCond and filterList pass through
	 * unchanged as text.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightholdload/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<FlightHoldLoadDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightholdload/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightHoldLoadDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightholdload/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightHoldLoadDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
