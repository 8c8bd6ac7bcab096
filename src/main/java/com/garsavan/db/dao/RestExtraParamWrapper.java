/*
 * Wraps one value so it can travel in JSON with its class name as type information, and toArray
 * unwraps a list of wrappers into an Object array in list order. Both the constructor and setParam
 * turn a UTCDate into a plain Date shifted by the default time zone offset.
 */
package com.garsavan.db.dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.garsavan.db.serialization.UTCDate;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestExtraParamWrapper {

    @JsonProperty
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
    private Object param;

    public RestExtraParamWrapper(Object param) {
        super();
        setParam(param);
    }

    /**
     * A null list gives null rather than an empty array; an empty list gives a zero-length array.
     */
    public static Object[] toArray(List<RestExtraParamWrapper> paramList) {
        Object[] out = null;
        if (paramList != null) {
            out = new Object[paramList.size()];
            int i = 0;
            for (RestExtraParamWrapper wp : paramList) {
                out[i++] = wp.getParam();
            }
        }
        return out;
    }

    public Object getParam() {
        return this.param;
    }

    /**
     * Example: with a default zone of UTC-5 the offset is -18,000,000 ms, so 15:00 UTC is stored
     * as 10:00 UTC; the stored copy is a plain Date, not the caller's object.
     */
    public void setParam(Object param) {
        if (param != null && param instanceof UTCDate) {
            Date dt = new Date(((Date) param).getTime());
            dt.setTime(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            param = dt;
        }
        this.param = param;
    }

}
