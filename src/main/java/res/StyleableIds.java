/*
 * Holds two fixed int arrays and the integer constants 0 to 6. Two constants match the positions
 * of the two-element array and seven match the seven-element array.
 */
package res;

public final class StyleableIds {
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_ZERO_B = 0;
    public static final int INDEX_ONE_B = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final int INDEX_SIX = 6;
    public static final int[] CHIP_ATTRS = new int[]{2130969046, 2130969353};
    public static final int[] DIALOG_ATTRS = new int[]{16842931, 2130969055, 2130969056, 2130969057, 2130969102, 2130969111, 2130969112};
}
