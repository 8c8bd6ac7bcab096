/*
 * Defines the delay code endpoints as Retrofit methods, each a POST under
 * /J-IMS/rest/apt/config/delaycode that returns an unexecuted Call. Request payloads are strings
 * the caller has already serialized, sent as form fields. The Retrofit instance's converter turns
 * replies into DelayCodeDTO objects, lists or scalar counts. Every method overrides its
 * DTORestService counterpart.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.DelayCodeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface DelayCodeRestService extends DTORestService
{
	@POST(value="/J-IMS/rest/apt/config/delaycode/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/delaycode/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/delaycode/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/delaycode/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/delaycode/getItemRS")
	@FormUrlEncoded
	@Override
	Call<DelayCodeDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	@POST(value="/J-IMS/rest/apt/config/delaycode/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<DelayCodeDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Insert and update both post the serialized record in the item field. Each returns a
	 * DelayCodeDTO parsed from the server's reply rather than the object the caller passed in.
	 */
	@POST(value="/J-IMS/rest/apt/config/delaycode/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<DelayCodeDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/delaycode/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<DelayCodeDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
