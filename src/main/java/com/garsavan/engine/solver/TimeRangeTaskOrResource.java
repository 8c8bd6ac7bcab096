/*
 * Base for tasks and resources that span a from/to time range, with an optional proto object and
 * an oid. Constructors copy the dates into new Date objects, so later changes to the caller's
 * dates do not reach this object. isValid builds on getRangeMinute, and all fields are annotated
 * for Jackson while auto-detection is off.
 */
package com.garsavan.engine.solver;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TimeRangeTaskOrResource<P> implements TimeRangeTaskOrResourceInterface, Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    protected P protoObj;

    @JsonProperty
    protected Date fromTs;

    @JsonProperty
    protected Date toTs;

    @JsonProperty
    protected Long oid;

    public TimeRangeTaskOrResource() {
        super();
    }

    @Override
    public Date getFromTs() {
        return fromTs;
    }

    @Override
    public Long getOid() {
        return oid;
    }

    /**
     * @return The protoObj property.
     */
    public P getProtoObj() {
        return protoObj;
    }

    /**
     * @return range time in minute
     */
    public int getRangeMinute() {
        int diff = 0;
        try {
            if (fromTs != null && toTs != null) {
                // Milliseconds are divided by 60 and then by 1000, truncating each time. For
                // example, 90,500 ms gives 1508 and then 1, so one minute. A range where toTs is
                // before fromTs yields a negative value.
                diff = (int) ((((toTs.getTime() - fromTs.getTime()) / 60)) / 1000);
            }
        } catch (Exception exc) {
        }
        // Stays 0 when either date is null.
        return diff;
    }

    @Override
    public Date getToTs() {
        return toTs;
    }

    @Override
    public boolean isValid() {
        // The result is true only when both dates are set, fromTs is not after toTs, and the range
        // reaches at least one whole minute. For example, a 30-second range gives 0 minutes and so
        // is invalid.
        boolean ris = false;
        try {
            if (fromTs != null && toTs != null) {
                ris = !fromTs.after(toTs);
            }
            if (getRangeMinute() <= 0) {
                ris = false;
            }
        } catch (Exception exc) {
        }
        return ris;
    }

    public void setFromTs(Date fromTs) {
        this.fromTs = fromTs;
    }

    public void setToTs(Date toTs) {
        this.toTs = toTs;
    }

    @Override
    public String toString() {
        String ris = this.getClass().getSimpleName();
        try {
            if (this.oid != null) {
                ris = ris + " [" + this.oid + "]";
            }
            if (this.fromTs != null) {
                // A new SimpleDateFormat is built on each call, so no formatter state is shared.
                // It formats in the JVM default time zone.
                ris = ris + " from (UTC) " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(this.fromTs);
            }
            if (this.toTs != null) {
                ris = ris + " to (UTC) " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(this.toTs);
            }
        } catch (Exception exc) {
            ris = ris + " --> ERROR ON GET FROM/TO!!!";
        }
        return ris;
    }

    @SuppressWarnings("unchecked")
    /* CONSTRUCTORS */
    public TimeRangeTaskOrResource(P protoObj) throws Exception {
        // The proto object must implement the interface, because its dates and oid are read from
        // it. A proto object whose getFromTs or getToTs returns null makes the copy below throw.
        if (!(protoObj instanceof TimeRangeTaskOrResourceInterface)) {
            throw new Exception("Proto object not implmenet TimeRangeTaskOrResourceInterface");
        }
        this.protoObj = protoObj;
        this.fromTs = new Date(((TimeRangeTaskOrResourceInterface) protoObj).getFromTs().getTime());
        this.toTs = new Date(((TimeRangeTaskOrResourceInterface) protoObj).getToTs().getTime());
        this.oid = ((TimeRangeTaskOrResourceInterface) protoObj).getOid();
    }

    public TimeRangeTaskOrResource(Long oid, Date fromTs, Date toTs, P protoObj) {
        this.protoObj = protoObj;
        // fromTs and toTs must be non-null. The proto object is stored as given and may be null.
        this.fromTs = new Date(fromTs.getTime());
        this.toTs = new Date(toTs.getTime());
        this.oid = oid;
    }

}
