package validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks text typed or sent as a dd/MM/yyyy date.
 */
public class DateInputValidator {

    /**
     * True for an existing calendar day written dd/MM/yyyy, e.g. "29/02/2024" but not "30/02/2024".
     */
    public static boolean isValid(String text) {
        if (text == null || !text.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
