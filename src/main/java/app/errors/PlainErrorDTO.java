/*
 * Another concrete ErrorDTO; both constructors pass their arguments straight to the superclass.
 */
package app.errors;

public class PlainErrorDTO extends ErrorDTO {

    public PlainErrorDTO(int code, Boolean success, String detail) {
        super(code, success, detail);
    }

    public PlainErrorDTO(int code, Boolean success) {
        super(code, success);
    }

}
