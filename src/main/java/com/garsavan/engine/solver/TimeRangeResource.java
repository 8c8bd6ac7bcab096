/*
 * Abstract time-range resource that adds a "virtual" flag to the shared time-range base. A
 * resource counts as virtual when the flag is set or when it has no proto object behind it.
 */
package com.garsavan.engine.solver;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TimeRangeResource<P> extends TimeRangeTaskOrResource<P> {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    private boolean virtual;

    public TimeRangeResource() {
        super();
    }

    public boolean isVirtual() {
        // A resource built without a proto object is virtual even when the flag is false.
        return virtual || getProtoObj() == null;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    @Override
    public String toString() {
        // Only the stored flag is printed. A resource that is virtual only because its proto
        // object is null shows no "VIRTUAL " prefix.
        return (this.virtual ? "VIRTUAL " : "") + super.toString();
    }

    /* CONSTRUCTORS */
    public TimeRangeResource(P protoObj) throws Exception {
        super(protoObj);
    }

    public TimeRangeResource(Long oid, Date fromTs, Date toTs, P protoObj) {
        super(oid, fromTs, toTs, protoObj);
    }

}
