/*
 * Concrete ErrorDTO that forwards both constructor forms unchanged to its superclass.
 */
package app.errors;

public class CodedErrorDTO extends ErrorDTO {

    public CodedErrorDTO(int code, Boolean success, String detail) {
        super(code, success, detail);
    }

    public CodedErrorDTO(int code, Boolean success) {
        super(code, success);
    }

}
