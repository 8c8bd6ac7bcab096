/*
 * Holds one validation issue about an item and hands it out through getters that implement
 * ValidationIssue.
 */
package app.result;

import validation.ValidationIssue;

/**
 * A validation result about one item.
 */
public class ResultHolder<T> implements ValidationIssue {

    private final T item;
    /**
     * AnswerSummary sets this to true for errors that block a save and to false for warnings.
     */
    private final boolean error;
    /**
     * Boxed, so it may be null; AnswerSummary always passes a number.
     */
    private final Integer code;
    private final String description;
    /**
     * Extra context such as a staff name or a question label, or null.
     */
    private final String extraInfo;

    public ResultHolder(T item, boolean error, Integer code, String description, String extraInfo) {
        this.item = item;
        this.error = error;
        this.code = code;
        this.description = description;
        this.extraInfo = extraInfo;
    }

    public T getItem() {
        return item;
    }

    @Override
    public boolean isError() {
        return error;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }
}
