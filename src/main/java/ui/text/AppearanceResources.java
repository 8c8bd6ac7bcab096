package ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class AppearanceResources {

    /**
     * Tries the resource id first so AppCompatResources can resolve the list; falls back to the
     * array's own value when there is no id or that lookup gives null.
     */
    public static ColorStateList loadColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        //noinspection deprecation
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int themeColor = a.getColor(index, -1);
            if (themeColor != -1) {
                return ColorStateList.valueOf(themeColor);
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Same lookup order as loadColorStateList, for a TintTypedArray.
     */
    public static ColorStateList loadColorStateListCompat(Context context, TintTypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        //noinspection deprecation
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int themeColor = a.getColor(index, -1);
            if (themeColor != -1) {
                return ColorStateList.valueOf(themeColor);
            }
        }
        return a.getColorStateList(index);
    }

    public static int getDimensionPixelSize(
            Context context, TypedArray a, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // TYPE_ATTRIBUTE means the value points at another theme attribute. It is resolved once
        // against the context theme, and defaultValue is used if the theme leaves it unset.
        if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            //The attribute is pointing to another attribute, so let's resolve this one
            TypedArray provider = context.getTheme().obtainStyledAttributes(new int[] {value.data});
            int dimensionValue = provider.getDimensionPixelSize(0, defaultValue);
            provider.recycle();
            return dimensionValue;
        }
        return a.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Same resource-id-first order as the color lookups, then the array's own drawable.
     */
    public static Drawable loadDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Returns the index of {@code preferredIndex} if it has a value, or {@code fallbackIndex}
     * otherwise.
     *
     * @param a take the attrs.
     * @param preferredIndex the preferred index.
     * @param fallbackIndex the fallback index.
     * @return the attrs preferred index or fallback index.
     */
    static int getValidIndex(TypedArray a, int preferredIndex, int fallbackIndex) {
        return a.hasValue(preferredIndex) ? preferredIndex : fallbackIndex;
    }

    /**
     * Returns null when the attribute is absent or holds no resource reference.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray a,
                                                      int index) {

        if(a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }

        return null;
    }

    public static boolean isFontScaleLarge(Context context) {
        // 1.3 means text at 130% of the default size; the extra-large check below needs 200%.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFontScaleExtraLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
