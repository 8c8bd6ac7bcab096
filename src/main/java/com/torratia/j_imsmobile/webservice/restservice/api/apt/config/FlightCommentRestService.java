/*
 * Describes the flight comment web service for Retrofit, with one POST per operation under
 * /J-IMS/rest/apt/config/flightcomment. Counting, paging, lookup by oid, insert, update and delete
 * each return a deferred Call typed to FlightCommentDTO, a list, a Long or a Boolean. The
 * overrides tie each method to DTORestService for shared callers.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightCommentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface FlightCommentRestService extends DTORestService
{
	@POST(value="/J-IMS/rest/apt/config/flightcomment/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcomment/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	/**
	 * The delete request identifies the comment by posting the serialized record in the item
	 * field, not by oid alone.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightcomment/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcomment/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	/**
	 * Unlike the other form-encoded methods, lookup takes only the numeric oid and sends no
	 * extraParamQueryList field.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightcomment/getItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightCommentDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	@POST(value="/J-IMS/rest/apt/config/flightcomment/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<FlightCommentDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcomment/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightCommentDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcomment/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightCommentDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
