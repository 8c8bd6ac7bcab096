/*
 * Reads a text appearance style resource into fields and applies it to a TextPaint: typeface with
 * faked bold or italic, size, letter spacing, color and shadow. The typeface is built lazily and
 * cached, and fontLoaded records that the font resource lookup has ended, whether it worked or
 * not. TextAppearanceConfig picks the path: in synchronous mode loadTypeface loads the resource
 * inline, otherwise updateMeasureState applies a fallback typeface first and fetchFont swaps in
 * the resource font when its callback arrives.
 */
package ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

import attrs.Styleable;

public class TextAppearance {

    public final ColorStateList textColor;
    public float textSize;
    public final int textStyle;
    public final int genericFamily;
    public final String fontFamily;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * Zero when the chosen font attribute holds no resource reference, which makes fetchFont skip
     * the lookup.
     */
    private final int fontResId;
    /**
     * Color used for the text shadow.
     */
    public final ColorStateList textColorLink;
    /**
     * Set once the resource lookup has ended, failure included, so the lookup is not repeated.
     */
    private boolean fontLoaded = false;
    private Typeface typeface;

    public TextAppearance(Context context, int resId) {
        TypedArray a =
            context.obtainStyledAttributes(resId, Styleable.TextAppearance);
        // Size in pixels, 0 when unset; applyTypefaceToPaint hands it to the paint unchanged.
        textSize = a.getDimension(Styleable.TextAppearance_textSize, 0);
        textColor = AppearanceResources.loadColorStateList(context, a, Styleable.TextAppearance_textColor);
        AppearanceResources.loadColorStateList(context, a, Styleable.TextAppearance_textColorHint);
        AppearanceResources.loadColorStateList(context, a, Styleable.TextAppearance_textColorLink);
        textStyle = a.getInt(Styleable.TextAppearance_textStyle, Typeface.NORMAL);
        // Defaults to 1, which ensureTypefaceLoaded maps to sans serif.
        genericFamily = a.getInt(Styleable.TextAppearance_typeface, 1);
        // fontFamily wins when present, else fallbackFontFamily; the same index feeds both the
        // resource id and the family name.
        int auxFontIndex = AppearanceResources.getValidIndex(a, Styleable.TextAppearance_fontFamily, Styleable.TextAppearance_fallbackFontFamily);
        fontResId = a.getResourceId(auxFontIndex, 0);
        fontFamily = a.getString(auxFontIndex);
        a.getBoolean(Styleable.TextAppearance_textAllCaps, false);
        textColorLink =
            AppearanceResources.loadColorStateList(context, a, Styleable.TextAppearance_shadowColor);
        shadowDx = a.getFloat(Styleable.TextAppearance_shadowDx, 0);
        shadowDy = a.getFloat(Styleable.TextAppearance_shadowDy, 0);
        shadowRadius = a.getFloat(Styleable.TextAppearance_shadowRadius, 0);
        a.recycle();

        // Letter spacing is read from a separate styleable only on Lollipop and later, the level
        // at which applyTypefaceToPaint may call setLetterSpacing; older levels keep false and 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray appearance = context.obtainStyledAttributes(resId, Styleable.LetterSpacingAppearance);
            int letterSpacingId = Styleable.LetterSpacingAppearance_letterSpacing;
            // Tells an explicit value, even 0, apart from an unset one.
            hasLetterSpacing = appearance.hasValue(letterSpacingId);
            letterSpacing = appearance.getFloat(letterSpacingId, 0);

            appearance.recycle();
        } else {
            hasLetterSpacing = false;
            letterSpacing = 0;
        }
    }

    /**
     * Builds the typeface only while it is null: first from the family name with textStyle; if
     * that gives nothing, from genericFamily (1 sans serif, 2 serif, 3 monospace, anything else
     * default) with textStyle applied. For example, no family, genericFamily 3 and BOLD give a
     * bold monospace face.
     */
    private void ensureTypefaceLoaded() {
        if (typeface == null) {
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle);
            }
            if (typeface == null) {
                //for generic fonts
                switch (genericFamily) {
                    case 1:
                        typeface = Typeface.SANS_SERIF;
                        break;
                    case 2:
                        typeface = Typeface.SERIF;
                        break;
                    case 3:
                        typeface = Typeface.MONOSPACE;
                        break;
                    default:
                        typeface = Typeface.DEFAULT;
                        break;
                }
                // apply the style when we create the typeface
                typeface = Typeface.create(typeface, textStyle);
            }
        }
    }

    // Whether fonts are loaded synchronously instead of through a callback.
    private boolean isFontRequestAvailable(Context context) {
        return TextAppearanceConfig.shouldLoadFontSynchronously();
    }

    /**
     * Gives the family or generic typeface without looking up the font resource.
     */
    public Typeface getTypeface() {
        ensureTypefaceLoaded();
        return typeface;
    }

    /**
     * Synchronous load of the font resource, done at most once: once fontLoaded is set, the cached
     * typeface comes back directly. After a restricted context or a failed lookup,
     * ensureTypefaceLoaded supplies the family or generic face.
     */
    public Typeface loadTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }
        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Ignored; the generic typeface is used below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        ensureTypefaceLoaded();
        // Marked loaded even after a failure, so later calls skip the lookup.
        fontLoaded = true;
        return typeface;
    }

    /**
     * Applies the typeface available now so that measuring can start at once, then lets fetchFont
     * reapply a later font to the same paint before passing it on; a failure is passed on without
     * changing the paint.
     */
    public void updateMeasureState(final Context context,
                                   final TextPaint textPaint,
                                   final TextAppearanceFontCallback callback) {
        applyTypefaceToPaint(textPaint, getTypeface());
        fetchFont(
            context,
            new TextAppearanceFontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                    applyTypefaceToPaint(textPaint, typeface);
                    callback.onFontRetrieved(typeface, fontResolvedSynchronously);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    callback.onFontRetrievalFailed(reason);
                }
            });
    }

    /**
     * Calls callback once. It fires synchronously with true when the font is already loaded, there
     * is no font id, or the request throws; otherwise it fires when ResourcesCompat.getFont reports back.
     */
    public void fetchFont(Context context, final TextAppearanceFontCallback callback) {
        // In synchronous mode the resource font is loaded here; otherwise typeface gets the family
        // or generic face before any request is made.
        if (isFontRequestAvailable(context)) {
            loadTypeface(context);
        } else {
            ensureTypefaceLoaded();
        }
        //if we don't have a font id we skip the load and return immediately
        if (fontResId == 0) {
            fontLoaded = true;
        }
        // Already loaded, an earlier failure included: the callback fires at once with the cached
        // typeface and true.
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true /* fontResolvedSynchronously */);
            return;
        }
        try {
            // Asynchronous request with a null handler; every outcome sets fontLoaded before
            // calling back, so a repeat fetchFont answers synchronously.
            ResourcesCompat.getFont(
                context,
                fontResId,
                new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        fontLoaded = true;
                        callback.onFontRetrievalFailed(reason);
                    }

                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        //on success apply the style to the typeface
                        TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                        fontLoaded = true;
                        callback.onFontRetrieved(
                            TextAppearance.this.typeface, false /* fontResolvedSynchronously */);
                    }
                },
                null);
        } catch (Resources.NotFoundException e) {
            // This is a failure. Resource was not found.
            fontLoaded = true;
            // Reason 1 marks a missing resource; other exceptions are logged and reported with -3.
            callback.onFontRetrievalFailed(
                    1 /* reason */);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontRetrievalFailed(
                    -3 /* reason */);
        }
    }

    /**
     * Applies the font, then takes the text color for the paint's drawableState, falling back to
     * the list's default color, or to black when no list was loaded; the shadow color follows the
     * same rule with transparent as the last fallback.
     */
    public void updateDrawState(
        Context context, TextPaint drawState, final TextAppearanceFontCallback callback) {
        applyFont(context, drawState, callback);

        drawState.setColor(
            textColor != null
                ? textColor.getColorForState(drawState.drawableState, textColor.getDefaultColor())
                : Color.BLACK);

        //apply shadow
        drawState.setShadowLayer(
            shadowRadius,
            shadowDx,
            shadowDy,
            textColorLink != null
                ? textColorLink.getColorForState(drawState.drawableState, textColorLink.getDefaultColor())
                : Color.TRANSPARENT);
    }

    /**
     * In synchronous mode the typeface is loaded and applied directly and callback is never
     * called; otherwise updateMeasureState applies a fallback now and reports through callback.
     */
    public void applyFont(
        Context context,
        TextPaint drawState,
        TextAppearanceFontCallback callback) {
        if (isFontRequestAvailable(context)) {
            applyTypefaceToPaint(drawState, loadTypeface(context));
        } else {
            updateMeasureState(context, drawState, callback);
        }
    }

    public void applyTypefaceToPaint(TextPaint paint, Typeface tf) {
        paint.setTypeface(tf);

        // Style bits that textStyle asks for but tf lacks, to be faked on the paint: textStyle
        // BOLD_ITALIC (3) on a BOLD face (1) gives 3 & ~1 = 2, so no fake bold and a skew of
        // -0.25.
        int fakeStyle = textStyle & ~tf.getStyle();

        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(textSize);

        // Only an explicit letter spacing is set; otherwise the paint keeps its current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }

}
