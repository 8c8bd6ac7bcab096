package validation;

/**
 * One finding of a data check, as listed by the issue dialog: errors block the save, the others
 * are warnings.
 */
public interface ValidationIssue {

    boolean isError();

    Integer getCode();

    String getDescription();

    /**
     * Detail shown when the issue is picked in the list; null or empty when there is none.
     */
    String getExtraInfo();
}
