/*
 * Gives Retrofit access to flight comment documents through POSTs under
 * /J-IMS/rest/apt/config/flightcommentdocument. Each method returns a Call, and no network traffic
 * happens until that Call is executed or enqueued. Write operations carry the document as a
 * pre-serialized item string. Reads return FlightCommentDocumentDTO objects built by the
 * configured converter. Every method fulfils a DTORestService declaration.
 */
package com.torratia.j_imsmobile.webservice.restservice.api.apt.config;

import retrofit2.Call;

import com.garsavan.db.dto.flt.FlightCommentDocumentDTO;
import com.torratia.j_imsmobile.webservice.restservice.api.DTORestService;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.util.List;

public interface FlightCommentDocumentRestService extends DTORestService
{
	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/countAllItemRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_ALL_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/countPageRS")
	@FormUrlEncoded
	@Override
	Call<Long> COUNT_PAGE_RS(@Field(value="filterList") String filters, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/deleteItemRS")
	@FormUrlEncoded
	@Override
	Call<Boolean> DELETE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/getDefPageSizeRS")
	@Override
	Call<Long> GET_DEF_PAGE_SIZE_RS();

	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/getItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightCommentDocumentDTO> GET_ITEM_RS(@Field(value="oid") Long oid);

	/**
	 * A Retrofit Call can run only once, so fetching another page needs a fresh GET_LIST_RS call
	 * or a clone of the returned Call.
	 */
	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/getListRS")
	@FormUrlEncoded
	@Override
	Call<List<FlightCommentDocumentDTO>> GET_LIST_RS(
			@Field(value="page") Long page, 
			@Field(value="orderCond") String orderCond, 
			@Field(value="filterList") String filters, 
			@Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/insertItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightCommentDocumentDTO> INSERT_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);

	@POST(value="/J-IMS/rest/apt/config/flightcommentdocument/updateItemRS")
	@FormUrlEncoded
	@Override
	Call<FlightCommentDocumentDTO> UPDATE_ITEM_RS(@Field(value="item") String dto, @Field(value="extraParamQueryList") String extraQueryParams);
}
