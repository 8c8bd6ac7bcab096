/*
 * Describes one query filter: a numeric filter type, the property it tests (default "oid"), an
 * optional set of entity classes it is limited to, a de-duplicated list of PersistentDTO values,
 * and two free parameters plus an includeNull flag. Every constructor chain ends in one of two
 * full constructors, which replace a null or empty property name with "oid" and add only DTOs that
 * carry an oid. Jackson sees only the fields marked @JsonProperty, and the two parameters are
 * written with their class name so they read back as the same type. equals and hashCode use only
 * the entity classes, the filter type and the property name.
 */
package com.garsavan.db.dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.serialization.UTCDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DTOFilter implements Serializable {

    /**
     * Filter type codes stored in filterType; they are not contiguous, and 1 and 10 are
     * unassigned.
     */
    public static final int BETWEEN_FILTER = 11;
    public static final int CONTAINS_FT_AND_FILTER = 7;
    public static final int CONTAINS_FT_OR_FILTER = 8;
    /**
     * Value 0, so it is also the filterType left by the no-argument constructor.
     */
    public static final int DTOENTITY_IN_FILTER = 0;
    public static final int EQ_FILTER = 9;
    public static final int GE_FILTER = 3;
    public static final int GT_FILTER = 2;
    public static final int IN_FILTER = 15;
    public static final int IN_OR_DTO_FILTER = 14;
    public static final int IS_NOT_NULL_FILTER = 13;
    public static final int IS_NULL_FILTER = 12;
    public static final int LE_FILTER = 5;
    public static final int LIKE_FILTER = 6;
    public static final int LW_FILTER = 4;
    public static final int NOT_DTO_FILTER = 16;

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private int filterType = 0;
    @JsonProperty
    private List<PersistentDTO> filterDTOList = new ArrayList<>();
    @JsonProperty
    private final String propertyFilter;
    @JsonProperty
    private Class<?>[] entityClass;
    @JsonProperty
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
    private Object paramOne;
    @JsonProperty
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
    private Object paramTwo;
    @JsonProperty
    private boolean includeNull;

    public DTOFilter() {
        this.propertyFilter = "oid";
    }

    public DTOFilter(PersistentDTO filterEntityDTO, Class<?>... entityClass) {
        this(DTOENTITY_IN_FILTER, "oid", filterEntityDTO, entityClass);
    }

    public DTOFilter(String propertyFilter, Class<?>... entityClass) {
        this(DTOENTITY_IN_FILTER, propertyFilter, (PersistentDTO) null, entityClass);
    }

    public DTOFilter(String propertyFilter, PersistentDTO filterEntityDTO, Class<?>... entityClass) {
        this(DTOENTITY_IN_FILTER, propertyFilter, filterEntityDTO, entityClass);
    }

    public DTOFilter(int filterType, String propertyFilter, Class<?>... entityClass) {
        this(filterType, propertyFilter, (PersistentDTO) null, entityClass);
    }

    /**
     * The DTO is added through addFilterDTO, so a null DTO or one without an oid gives a filter
     * with an empty DTO list.
     */
    public DTOFilter(int filterType, String propertyFilter, PersistentDTO filterEntityDTO, Class<?>... entityClass) {
        super();
        this.filterType = filterType;
        this.entityClass = entityClass;
        this.propertyFilter = (propertyFilter == null || propertyFilter.isEmpty() ? "oid" : propertyFilter);
        if (filterEntityDTO != null && filterEntityDTO.getOid() != null) {
            addFilterDTO(filterEntityDTO);
        }
    }

    public DTOFilter(String propertyFilter, Collection<? extends PersistentDTO> filterEntityList, Class<?>... entityClass) {
        this(DTOENTITY_IN_FILTER, propertyFilter, filterEntityList, entityClass);
    }

    public DTOFilter(Collection<? extends PersistentDTO> filterEntityList, Class<?>... entityClass) {
        this(DTOENTITY_IN_FILTER, null, filterEntityList, entityClass);
    }

    public DTOFilter(int filterType, String propertyFilter, Collection<? extends PersistentDTO> filterEntityList, Class<?>... entityClass) {
        super();
        this.filterType = filterType;
        this.entityClass = entityClass;
        this.propertyFilter = (propertyFilter == null || propertyFilter.isEmpty() ? "oid" : propertyFilter);
        addFilterDTOList(filterEntityList);
    }

    public void addFilterDTO(PersistentDTO filterEntityDTO) {
        // Duplicates are judged by PersistentDTO.equals, so two DTOs of related classes with the
        // same oid count as one, and only the first is kept.
        if (filterEntityDTO != null && filterEntityDTO.getOid() != null && !this.filterDTOList.contains(filterEntityDTO)) {
            this.filterDTOList.add(filterEntityDTO);
        }
    }

    public void addFilterDTOList(Collection<? extends PersistentDTO> dtoList) {
        if (dtoList != null) {
            for (PersistentDTO dto : dtoList) {
                addFilterDTO(dto);
            }
        }
    }

    public void clearFilterDTOList() {
        this.filterDTOList.clear();
    }

    /**
     * True only when some entity class is filterClass or a subtype of it; with no entity classes
     * the answer is false. Example: entityClass {B} where B extends A gives contains(A) true.
     */
    public boolean contains(Class<?> filterClass) {
        boolean out = false;
        if (filterClass != null && getEntityClass() != null && getEntityClass().length > 0) {
            for (int i = 0; !out && i < getEntityClass().length; i++) {
                if (filterClass.isAssignableFrom(getEntityClass()[i])) {
                    out = true;
                }
            }
        }
        return out;
    }

    public boolean containsDTO(PersistentDTO filterEntityDTO) {
        return (filterEntityDTO != null ? this.filterDTOList.contains(filterEntityDTO) : false);
    }

    /**
     * DTO list, parameters and includeNull are ignored, so two filters with different DTOs or
     * parameters still compare equal; hashCode hashes the same three fields to stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        boolean out = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DTOFilter other = (DTOFilter) obj;
        if (this.entityClass == null) {
            if (other.entityClass != null) {
                return false;
            }
        } else if (!Arrays.equals(this.entityClass, other.entityClass)) {
            return false;
        }
        if (this.filterType != other.filterType) {
            return false;
        }
        if (this.propertyFilter == null) {
            return (other.propertyFilter == null) ? out : false;
        }
        return this.propertyFilter.equals(other.propertyFilter);
    }

    public Class<?>[] getEntityClass() {
        return this.entityClass;
    }

    /**
     * Returns the live list, so changes by the caller alter this filter.
     */
    public List<PersistentDTO> getFilterDTOList() {
        return this.filterDTOList;
    }

    public int getFilterType() {
        return this.filterType;
    }

    public Object getParamOne() {
        return this.paramOne;
    }

    public Object getParamTwo() {
        return this.paramTwo;
    }

    public String getPropertyFilter() {
        return this.propertyFilter;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.entityClass);
        result = prime * result + this.filterType;
        result = prime * result + ((this.propertyFilter == null) ? 0 : this.propertyFilter.hashCode());
        return result;
    }

    public boolean isIncludeNull() {
        return this.includeNull;
    }

    /**
     * Same test as contains, but a null filterClass or an empty or null entity class array makes
     * the filter apply to everything (true), where contains returns false.
     */
    public boolean isToApply(Class<?> filterClass) {
        boolean out = true;
        if (filterClass != null && getEntityClass() != null && getEntityClass().length > 0) {
            out = false;
            for (int i = 0; out == false && i < getEntityClass().length; i++) {
                if (filterClass.isAssignableFrom(getEntityClass()[i])) {
                    out = true;
                }
            }
        }
        return out;
    }

    public void removeFilterDTO(PersistentDTO filterEntityDTO) {
        // List.remove drops only the first element equal to the argument; addFilterDTO keeps the
        // list free of duplicates, so that is the only match.
        if (filterEntityDTO != null && filterEntityDTO.getOid() != null && this.filterDTOList.contains(filterEntityDTO)) {
            this.filterDTOList.remove(filterEntityDTO);
        }
    }

    public void removefilterEntityDTOList(Collection<? extends PersistentDTO> dtoList) {
        if (dtoList != null) {
            for (PersistentDTO dto : dtoList) {
                removeFilterDTO(dto);
            }
        }
    }

    public void setFilterDTOList(List<PersistentDTO> filterDTOList) {
        this.filterDTOList = filterDTOList;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setIncludeNull(boolean includeNull) {
        this.includeNull = includeNull;
    }

    /**
     * A UTCDate is copied into a plain Date shifted by the default time zone's offset at that
     * instant. Example: at UTC+2 the offset is 7,200,000 ms, so 10:00 UTC is stored as 12:00 UTC.
     * The caller's object is untouched, and since the stored value is no longer a UTCDate, passing
     * it back in does not shift it twice.
     */
    public void setParamOne(Object paramOne) {
        if (paramOne != null && paramOne instanceof UTCDate) {
            Date dt = new Date(((Date) paramOne).getTime());
            dt.setTime(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            paramOne = dt;
        }
        this.paramOne = paramOne;
    }

    /**
     * Same UTCDate shift as setParamOne.
     */
    public void setParamTwo(Object paramTwo) {
        if (paramTwo != null && paramTwo instanceof UTCDate) {
            Date dt = new Date(((Date) paramTwo).getTime());
            dt.setTime(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            paramTwo = dt;
        }
        this.paramTwo = paramTwo;
    }

    @Override
    public String toString() {
        // DTO list and parameters are left out, matching the fields used by equals.
        return "DTOFilter{" +
                "filterType=" + this.filterType +
                ", propertyFilter='" + this.propertyFilter + '\'' +
                ", entityClass=" + Arrays.toString(this.entityClass) +
                '}';
    }
}
