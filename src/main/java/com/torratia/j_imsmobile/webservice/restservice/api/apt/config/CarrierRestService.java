/*
 * Maps carrier create, read, update, delete, count and paging operations onto Retrofit POST calls
 * under /J-IMS/rest/apt/config/carrier, and each call comes back unsent. Because the methods
 * override DTORestService, shared code can use this interface without knowing the carrier type.
 * The CarrierDTO results are built by the Retrofit instance's converter.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.CarrierDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface CarrierRestService extends DTORestService
{
	@POST(value="/J-IMS/rest/apt/config/carrier/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrier/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	/**
	 * Deletion sends the whole serialized record in the item field rather than an oid, so the
	 * caller must serialize the record first. The server's reply is read as a Boolean.
	 */
	@POST(value="/J-IMS/rest/apt/config/carrier/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrier/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/carrier/getItemRS")
	@FormUrlEncoded
	@Override
	Call<CarrierDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	@POST(value="/J-IMS/rest/apt/config/carrier/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<CarrierDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrier/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<CarrierDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/carrier/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<CarrierDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
