/*
 * Holds a single fixed int constant and has no behaviour.
 */
package res;

public final class ThemeIds {
    public static final int DIALOG_THEME = 2131821306;
}
