/*
 * Base record for local-cache bookkeeping: a cache oid, creation and last-update times, and a
 * delete flag. Once the oid is set, equality and hashing follow it, and the expiry rules come from
 * a DTOCachedItem annotation on the runtime class.
 */
package com.torratia.j_imsmobile.model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.annotation.DTOCachedItem;

import java.util.Date;

public class MarkedRecord {

    private static final String TAG = MarkedRecord.class.getSimpleName();

    protected Date cacheCreationTs;
    protected Long cacheOid;
    protected Date lastCacheUpdateTs;
    @JsonProperty
    protected boolean deleteMarked;

    @Override
    public boolean equals(Object obj) {
        // Identity is the fallback. Unless both sides have a cache oid and the same runtime class,
        // only the same object is equal, so a subclass never equals its parent.
        boolean out = super.equals(obj);
        if (getCacheOid() != null) {
            if (obj != null && obj instanceof MarkedRecord) {
                MarkedRecord dto = (MarkedRecord) obj;
                if (dto.getCacheOid() != null && getClass().equals(obj.getClass()) && dto.getCacheOid().longValue() == getCacheOid().longValue()) {
                    out = true;
                }
            }
        }
        return out;
    }

    public Date getCacheCreationTs() {
        // The first read stamps the current time, so an unset creation time becomes the time of
        // that first call, not of construction.
        if (cacheCreationTs == null) {
            cacheCreationTs = new Date();
        }
        return cacheCreationTs;
    }

    public Long getCacheOid() {
        return cacheOid;
    }

    public Date getLastCacheUpdateTs() {
        return lastCacheUpdateTs;
    }

    @Override
    public int hashCode() {
        int out = super.hashCode();
        if (getCacheOid() != null) {
            // Folds the 64-bit oid into an int as Long.hashCode does, then adds a constant: oid 5
            // gives 95576. Changing the oid of a record already in a hash set or map changes its
            // hash.
            out = 95571 + (int) (getCacheOid() ^ (getCacheOid() >>> 32));
        }
        return out;
    }

    public boolean isDeleteMarked() {
        return deleteMarked;
    }

    public boolean isCacheActive() {
        boolean out = false;
        try {
            // True only when the runtime class carries DTOCachedItem. Any exception is logged and
            // read as false.
            DTOCachedItem cachedItem = getClass().getAnnotation(DTOCachedItem.class);
            if (cachedItem != null) {
                out = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return out;
    }

    public boolean isCacheExpired() {
        boolean out = false;

        try {
            DTOCachedItem cachedItem = getClass().getAnnotation(DTOCachedItem.class);
            if (cachedItem != null && cachedItem.maxLife() > 0) {
                long now = System.currentTimeMillis();
                // A missing update time counts as zero, so a record that was never updated is
                // expired whenever maxLife is positive.
                long lastUpdate = (lastCacheUpdateTs != null ? lastCacheUpdateTs.getTime() : 0L);
                // maxLife is compared with milliseconds. With maxLife 60000 and an update 30000 ms
                // ago, 30000 < 60000 gives false. A maxLife of zero or less never expires.
                out = (now - lastUpdate >= cachedItem.maxLife());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return out;
    }

    public void setCacheCreationTs(Date cacheCreationTs) {
        this.cacheCreationTs = cacheCreationTs;
    }

    public void setCacheOid(Long cacheOid) {
        this.cacheOid = cacheOid;
    }

    public void setDeleteMarked(boolean deleteMarked) {
        this.deleteMarked = deleteMarked;
    }

    public void setLastCacheUpdateTs(Date lastCacheUpdateTs) {
        this.lastCacheUpdateTs = lastCacheUpdateTs;
    }

}
