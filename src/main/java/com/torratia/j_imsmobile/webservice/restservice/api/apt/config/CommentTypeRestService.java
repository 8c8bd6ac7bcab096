/*
 * Exposes comment type records as a Retrofit service under /J-IMS/rest/apt/config/commenttype.
 * Each method sends a form-encoded POST, except the page-size query, and yields a Call that runs
 * only on execute or enqueue. Overriding the DTORestService methods lets generic list and edit
 * code reach comment types through the parent type.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.apt.CommentTypeDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface CommentTypeRestService extends DTORestService
{
	@POST(value="/J-IMS/rest/apt/config/commenttype/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	/**
	 * It sends the same two form fields as COUNT_ALL_RS and differs only in path, so what gets
	 * counted is decided by the server endpoint.
	 */
	@POST(value="/J-IMS/rest/apt/config/commenttype/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/commenttype/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/commenttype/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	/**
	 * The Long oid is sent as its decimal text in the form field, and a null oid leaves the field
	 * out entirely.
	 */
	@POST(value="/J-IMS/rest/apt/config/commenttype/getItemRS")
	@FormUrlEncoded
	@Override
	Call<CommentTypeDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	@POST(value="/J-IMS/rest/apt/config/commenttype/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<CommentTypeDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/commenttype/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<CommentTypeDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/commenttype/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<CommentTypeDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
