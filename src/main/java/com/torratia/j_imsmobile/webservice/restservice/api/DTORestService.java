package com.torratia.j_imsmobile.webservice.restservice.api;

import retrofit2.Call;

import com.garsavan.db.dto.PersistentDTO;

import java.util.List;

/**
 * Shared contract for the per-entity REST clients. Every call returns a Retrofit Call, not a
 * plain value, and items to delete, insert or update are passed as a String rather than a DTO. The
 * generic T lets each subinterface narrow results to its own DTO type. No endpoint or form
 * annotation is declared here, so only subinterfaces say where each call goes.
 */
public interface DTORestService{

    /**
     * Count all items.
     *
     * @param filterList filter
     * @param extraParamQueryList extra query parameters
     * @return the count
     */
    public Call<Long> COUNT_ALL_RS(String filterList, String extraParamQueryList);

    /**
     * Gets the item.
     *
     * @param oid the oid
     * @return the item
     */
    public <T extends PersistentDTO> Call<T> GET_ITEM_RS(Long oid);

    /**
     * Gets the list.
     *
     * @param page page num
     * @param orderCond order cond
     * @param filterList filter
     * @param extraParamQueryList extra query parameters
     * @return the list
     */
    public <T extends PersistentDTO> Call<List<T>> GET_LIST_RS(Long page, String orderCond, String filterList, String extraParamQueryList);

    /**
     * Count pages.
     *
     * @param filterList filter
     * @param extraParamQueryList extra query parameters
     * @return the page count
     */
    public Call<Long> COUNT_PAGE_RS(String filterList, String extraParamQueryList);

    /**
     * Gets the default page size.
     *
     * @return the page size
     */
    public Call<Long> GET_DEF_PAGE_SIZE_RS();

    /**
     * Delete item.
     *
     * @param obj the object
     * @param extraParamQueryList extra query parameters
     * @return whether the item was deleted
     */
    public Call<Boolean> DELETE_ITEM_RS(String obj, String extraParamQueryList);

    /**
     * Insert item.
     *
     * @param obj the object
     * @param extraParamQueryList extra query parameters
     * @return the item
     */
    public <T extends PersistentDTO> Call<T> INSERT_ITEM_RS(String obj, String extraParamQueryList);

    /**
     * Update item.
     *
     * @param obj the object
     * @param extraParamQueryList extra query parameters
     * @return the item
     */
    public <T extends PersistentDTO> Call<T> UPDATE_ITEM_RS(String obj, String extraParamQueryList);
}
