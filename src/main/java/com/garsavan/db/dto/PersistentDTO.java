/*
 * Base class for persisted DTOs identified by a Long oid. setOid sets the dirtyData flag; every
 * clone path clears it. When both sides have an oid, equality and hashing depend only on it, and
 * the oid can also be read and written as an upper-case hex code. Repeated references to the same
 * instance are written to JSON once and then referred to by a UUID under "@id".
 */
package com.garsavan.db.dto;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.garsavan.db.dao.DTOFilter;
import com.torratia.j_imsmobile.model.MarkedRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIdentityInfo(generator = ObjectIdGenerators.UUIDGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersistentDTO extends MarkedRecord implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    private static final String TAG = PersistentDTO.class.getSimpleName();

    @JsonProperty
    protected boolean dirtyData;
    @JsonProperty
    protected Long oid;
    protected List<DTOFilter> DTOFilterList = Collections.emptyList();
    @JsonProperty
    protected Boolean systemData = Boolean.FALSE;

    /**
     * True when either class is assignable from the other, e.g. a class and its subclass. An
     * exception such as a null argument is logged and yields false.
     */
    private boolean checkSameClass(Class<?> clazzOne, Class<?> clazzTwo) {
        boolean out = false;
        try {
            if (clazzOne.equals(clazzTwo) || clazzOne.isAssignableFrom(clazzTwo) || clazzTwo.isAssignableFrom(clazzOne)) {
                out = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return out;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object out = super.clone();
        ((PersistentDTO) out).setDirtyData(false);
        return out;
    }

    public Object cloneAsNew() throws CloneNotSupportedException {
        synchronized (this) {
            Object out = clone();
            ((PersistentDTO) out).setOid(null);
            ((PersistentDTO) out).setDirtyData(false);
            return out;
        }
    }

    /**
     * Performs a deep copy of an Object implementing the java.io.Serializable interface.
     *
     * @return The Object copy.
     * @throws CloneNotSupportedException For any problem encountered during the copying.
     */
    public Object deepClone() throws CloneNotSupportedException {
        // Round-trips this object through Java serialization, so every reachable field must be
        // Serializable. Any failure becomes a CloneNotSupportedException carrying only the class
        // name.
        synchronized (this) {
            Object out = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(this);
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                ObjectInputStream ois = new ObjectInputStream(bais);
                out = ois.readObject();
                ((PersistentDTO) out).setDirtyData(false);
            } catch (Exception e) {
                throw new CloneNotSupportedException("deepClone error for: " + this.getClass().getName());
            }
            return out;
        }
    }

    public Object deepCloneAsNew() throws CloneNotSupportedException {
        Object out = deepClone();
        ((PersistentDTO) out).setOid(null);
        ((PersistentDTO) out).setDirtyData(false);
        return out;
    }

    @Override
    public boolean equals(Object obj) {
        // Starts from the inherited result and can only turn it to true: with an oid on both sides
        // and related classes, matching oids make the two equal. Example: oid 5 in A and oid 5 in
        // a subclass of A are equal.
        boolean out = super.equals(obj);
        if (getOid() != null) {
            if (obj != null && obj instanceof PersistentDTO) {
                PersistentDTO dto = (PersistentDTO) obj;
                if (dto.getOid() != null) {
                    if (checkSameClass(getClass(), obj.getClass())) {
                        if (dto.getOid().longValue() == getOid().longValue()) {
                            out = true;
                        }
                    }
                }
            }
        }
        return out;
    }

    public String getCode() {
        // Example: oid 255 gives "FF"; no oid gives "".
        return (this.oid != null ? Long.toHexString(this.oid) : "").toUpperCase();
    }

    public List<DTOFilter> getDTOFilterList() {
        return DTOFilterList;
    }

    public Long getOid() {
        return this.oid;
    }

    public Boolean getSystemData() {
        return this.systemData;
    }

    @Override
    public int hashCode() {
        int out = super.hashCode();
        if (getOid() != null) {
            // Folds the high 32 bits into the low 32 and adds 95571, e.g. oid 5 gives 95576. The
            // class is not included, so related classes with the same oid hash alike, as equals
            // requires.
            out = 95571 + (int) (getOid() ^ (getOid() >>> 32));
        }
        return out;
    }

    public boolean isDirtyData() {
        return dirtyData;
    }

    public boolean isEmpty() {
        return (this.oid == null);
    }

    public void setCode(String s) {
        // Strips every '%' and parses base 16, so "FF" gives 255; setCode accepts what getCode
        // produces for non-negative oids. A null or non-hex string throws, and unlike setOid this
        // does not set dirtyData.
        this.oid = Long.parseLong(s.replaceAll("%", ""), 16);
    }

    public void setDTOFilterList(List<DTOFilter> dTOFilterList) {
        DTOFilterList = dTOFilterList;
    }

    public void setDirtyData(boolean dirtyData) {
        this.dirtyData = dirtyData;
    }

    /**
     * Marks the DTO dirty; DescriptedCompanyDTO relies on this to spot a company reference that
     * holds only an oid.
     */
    public void setOid(Long oid) {
        this.oid = oid;
        this.dirtyData = true;
    }

    public void setSystemData(Boolean systemData) {
        this.systemData = systemData;
    }
}
