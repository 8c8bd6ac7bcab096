package app.errors;

import com.garsavan.db.dto.DescriptedDTO;

/**
 * IMPORTANT:
 * whenever modifying constructors, remember that each subclass MUST have at
 * least one constructor which has the same signature than those offered by
 * the abstract superclass
 */
public abstract class ErrorDTO extends DescriptedDTO {

    private int code = 0;
    private String detail;

    public ErrorDTO(int code, Boolean success) {
        this(code, success, "");
    }

    public String getAcronym() {
        return "[" + this.code + "]";
    }

    /**
     * Code 12 with detail "x" gives "Error code:12: x". A code of 0 or less gives "N/A", and any
     * detail is still appended.
     */
    public String getDescription() {
        String e = "N/A";
        if(this.code > 0) {
            e = "Error code:" + this.code;
        }
        if(this.detail != null && !this.detail.isEmpty()) {
            e += ": " + this.detail;
        }
        return e;
    }

    public ErrorDTO(int code, Boolean success, String detail) {
        super();
        // The error code doubles as the oid, so errors with equal codes share one oid.
        setOid(new Long(code));
        this.code = code;
        this.detail = detail;
    }
}
