/*
 * Contract for objects that carry an oid and a from/to time span and can report whether that span
 * is valid.
 */
package com.garsavan.engine.solver;

import java.util.Date;

public interface TimeRangeTaskOrResourceInterface {

    public Date getFromTs();

    public Long getOid();

    public Date getToTs();

    public boolean isValid();

}
