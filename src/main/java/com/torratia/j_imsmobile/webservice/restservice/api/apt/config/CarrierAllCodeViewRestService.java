/*
 * Declares the Retrofit client for carrier all-code view records. Each method describes one POST
 * to a fixed path under /J-IMS/rest/apt/config/carrierallcodeview and returns a Call that sends
 * nothing until execute or enqueue runs it. Every method overrides a DTORestService method, so
 * shared code can drive this service through that parent type. Items and filters go out as strings
 * the caller has already serialized, and replies are converted into CarrierAllCodeViewDTO values,
 * lists, counts or a Boolean.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface CarrierAllCodeViewRestService extends DTORestService
{
	/**
	 * The leading slash makes Retrofit resolve the path against the base URL's host and drop any
	 * path the base URL carries.
	 */
	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/getItemRS")
	@FormUrlEncoded
	@Override
	Call<CarrierAllCodeViewDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<CarrierAllCodeViewDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<CarrierAllCodeViewDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrierallcodeview/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<CarrierAllCodeViewDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
