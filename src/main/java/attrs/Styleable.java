/*
 * Collects in one place the attribute arrays and index constants used to read text appearance
 * styles. Each int is a position inside a TypedArray obtained with its matching array. The
 * thirteen TextAppearance_* indexes go with the TextAppearance array, and the letter-spacing index
 * goes only with LetterSpacingAppearance.
 */
package attrs;

import com.google.android.material.R;

/**
 * The text appearance attributes that TextAppearance reads: material's own, and letterSpacing,
 * which material's styleables do not hold in this version.
 */
public final class Styleable {
    public static final int[] TextAppearance = R.styleable.TextAppearance;
    public static final int TextAppearance_textSize = R.styleable.TextAppearance_android_textSize;
    public static final int TextAppearance_textColor = R.styleable.TextAppearance_android_textColor;
    public static final int TextAppearance_textColorHint = R.styleable.TextAppearance_android_textColorHint;
    public static final int TextAppearance_textColorLink = R.styleable.TextAppearance_android_textColorLink;
    public static final int TextAppearance_textStyle = R.styleable.TextAppearance_android_textStyle;
    public static final int TextAppearance_typeface = R.styleable.TextAppearance_android_typeface;
    public static final int TextAppearance_fontFamily = R.styleable.TextAppearance_fontFamily;
    /**
     * The platform's android:fontFamily slot is exposed as the fallback, while
     * TextAppearance_fontFamily points at the library's own fontFamily attribute.
     */
    public static final int TextAppearance_fallbackFontFamily = R.styleable.TextAppearance_android_fontFamily;
    public static final int TextAppearance_textAllCaps = R.styleable.TextAppearance_textAllCaps;
    public static final int TextAppearance_shadowColor = R.styleable.TextAppearance_android_shadowColor;
    public static final int TextAppearance_shadowDx = R.styleable.TextAppearance_android_shadowDx;
    public static final int TextAppearance_shadowDy = R.styleable.TextAppearance_android_shadowDy;
    public static final int TextAppearance_shadowRadius = R.styleable.TextAppearance_android_shadowRadius;

    /**
     * This is a one-entry array of its own, so letter spacing is read from a separate TypedArray
     * in which its index is 0.
     */
    public static final int[] LetterSpacingAppearance = {android.R.attr.letterSpacing};
    public static final int LetterSpacingAppearance_letterSpacing = 0;
}
