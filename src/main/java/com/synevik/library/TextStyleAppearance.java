/*
 * Reads a text appearance style once in the constructor, then resolves a Typeface and applies
 * style, size, color, shadow and letter spacing to a TextPaint. Typeface resolution has three
 * paths. ensureTypeface builds a fallback from the family name or the typeface index,
 * loadFontResource loads the font resource synchronously, and fetchFont requests it through
 * ResourcesCompat and reports to a TextFontCallback. The typeface and fontLoaded fields are shared
 * by all three paths: once fontLoaded is true, loadFontResource returns the stored typeface and
 * fetchFont answers immediately. applyToPaintSync picks the synchronous path when the font is
 * ready and otherwise applies the fallback and updates the paint when the font arrives.
 */
package com.synevik.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

public class TextStyleAppearance {

    /**
     * Set after any finished load attempt, whether it succeeded or failed, or when there is no
     * font resource ID. It prevents repeated loads.
     */
    private boolean fontLoaded = false;
    /**
     * Stays null until ensureTypeface, loadFontResource or the font-retrieved callback assigns it.
     */
    private Typeface typeface;

    /**
     * Is 0 when the font family attribute is not a resource reference; fetchFont treats 0 as
     * nothing to load.
     */
    private final int fontId;
    public final String fontFamily;
    public final int textStyle;
    /**
     * ensureTypeface maps 1 to sans serif, 2 to serif, 3 to monospace and any other value to the
     * default typeface; a missing attribute gives 1.
     */
    public final int typefaceIndex;
    public final boolean textAllCaps;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    /**
     * Separates an absent attribute from an explicit 0, so applyTypeface changes the paint's
     * spacing only when the style sets it.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    private float textSize;
    private ColorStateList textColor;
    public final ColorStateList textShadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Reads two styleable arrays from the same style resource, and each TypedArray is recycled
     * before the next one is obtained.
     */
    public TextStyleAppearance(Context context, int textAppearanceResId) {
        TypedArray a =
                context.obtainStyledAttributes(textAppearanceResId, Styleables.textAppearance);

        // A missing size yields 0, which applyTypeface later writes to the paint unchanged.
        setTextSize(a.getDimension(Styleables.textAppearanceTextSize, 0));

        setTextColor(
                StyledResources.getColorStateList(
                        context, a,
                        Styleables.textAppearanceTextColor));

        textColorHint =
                StyledResources.getColorStateList(
                        context, a,
                        Styleables.textAppearanceTextColorHint);
        textColorLink =
                StyledResources.getColorStateList(
                        context, a,
                        Styleables.textAppearanceTextColorLink);

        // textStyle is a bit mask of Typeface.BOLD and Typeface.ITALIC that defaults to NORMAL;
        // applyTypeface fakes the bits the chosen typeface lacks.
        textStyle = a.getInt(Styleables.textAppearanceTextStyle, Typeface.NORMAL);

        typefaceIndex = a.getInt(Styleables.textAppearanceTypeface, 1);

        // fontId and fontFamily are both read from the one index chosen by getIndexWithValue, so
        // they always describe the same attribute.
        final int fontFamilyIndex =
                StyledResources.getIndexWithValue(a, Styleables.textAppearanceFontFamily,
                        Styleables.textAppearanceFontFamilyFallback);
        fontId = a.getResourceId(fontFamilyIndex, 0);
        fontFamily = a.getString(fontFamilyIndex);

        textAllCaps = a.getBoolean(Styleables.textAppearanceTextAllCaps, false);

        textShadowColor =
                StyledResources.getColorStateList(
                        context, a,
                        Styleables.textAppearanceShadowColor);
        shadowDx = a.getFloat(Styleables.textAppearanceShadowDx, 0);
        shadowDy = a.getFloat(Styleables.textAppearanceShadowDy, 0);
        shadowRadius = a.getFloat(Styleables.textAppearanceShadowRadius, 0);

        // The first array must be recycled here, before the second obtainStyledAttributes call
        // reassigns a.
        a.recycle();

        a = context.obtainStyledAttributes(textAppearanceResId, Styleables.letterSpacingAppearance);
        final int letterSpacingId = Styleables.letterSpacingAppearanceLetterSpacing;
        hasLetterSpacing = a.hasValue(letterSpacingId);
        letterSpacing = a.getFloat(letterSpacingId, 0);
        a.recycle();
    }

    /**
     * Does nothing when a typeface is already set. Otherwise it tries the family name with
     * textStyle and falls back to the index only if that produced nothing. For example, with
     * fontFamily null, typefaceIndex 3 and textStyle BOLD, the result is
     * Typeface.create(MONOSPACE, BOLD).
     */
    private void ensureTypeface() {

        if (typeface == null) {
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle);
            }
        }

        if (typeface == null) {
            switch (typefaceIndex) {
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

            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Returns true when FontLoadConfig asks for synchronous loading. Otherwise it returns true
     * only if fontId is nonzero and ResourcesCompat already holds that font in its cache.
     */
    private boolean isFontResourceAvailable(final Context context) {
        if (FontLoadConfig.shouldLoadFontSynchronously()) {
            return true;
        }
        Typeface tf = fontId != 0 ? ResourcesCompat.getCachedFont(context, fontId) : null;
        return tf != null;
    }

    /**
     * Never loads the font resource; it returns whatever is set or the fallback built by
     * ensureTypeface.
     */
    public Typeface getTypeface() {
        ensureTypeface();
        return typeface;
    }

    /**
     * After the first call this only returns the stored typeface. A restricted context skips the
     * resource load and goes straight to the fallback.
     */
    public Typeface loadFontResource(final Context context) {
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontId);
                // The result is assigned before the null check, so a null font clears any earlier
                // value and ensureTypeface below rebuilds the fallback.
                typeface = font;
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not available, or doesn't match the expected
                // resource type.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }

        // Fills in the fallback after a failed, skipped or null load, so the method returns a
        // non-null typeface whenever ensureTypeface can build one.
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Applies the current typeface to the paint immediately and then starts fetchFont. When a font
     * arrives, it is applied to the same paint and forwarded. A failure is only forwarded, and the
     * paint keeps the fallback.
     */
    public void updatePaintMeasureState(Context context, TextPaint tp, TextFontCallback fontCallback) {
        applyTypeface(context, tp, getTypeface());
        fetchFont(context, new TextFontCallback() {
            @Override
            public void onFontRetrieved(Typeface font, boolean fontResolvedSynchronously) {
                applyTypeface(context, tp, font);
                fontCallback.onFontRetrieved(font, fontResolvedSynchronously);

            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                fontCallback.onFontRetrievalFailed(reason);


            }
        });
    }

    /**
     * Uses the synchronous load when the font is ready; otherwise it ensures a fallback exists. A
     * fontId of 0 counts as already loaded, so the callback then fires at once with the fallback
     * and true.
     */
    public void fetchFont(final Context context, final TextFontCallback callback) {
        if (isFontResourceAvailable(context)) {
            loadFontResource(context);
        } else {
            ensureTypeface();
        }
        if (fontId == 0) {
            fontLoaded = true;
        }

        // The synchronous branches end here with fontResolvedSynchronously true; only the
        // ResourcesCompat request below reports false.
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            ResourcesCompat.getFont(
                    context, fontId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(Typeface font) {
                            // textStyle is applied to the fetched font, matching the synchronous
                            // path in loadFontResource.
                            typeface = Typeface.create(font, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(typeface, false);
                        }
                    }, null);
        } catch (Resources.NotFoundException e) {
            // Expected if it is not a font resource.
            fontLoaded = true;
            // Every catch sets fontLoaded, so a failed request is not retried. A missing resource
            // reports FONT_NOT_FOUND, while any other exception reports FONT_LOAD_ERROR.
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }

    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Sets the typeface first, then the text color for the paint's drawableState, which falls back
     * to the list's default color and then to black when there is no list. The shadow color
     * follows the same rule, with transparent when no shadow color is set.
     */
    public void applyToPaint(Context context, TextPaint textPaint, TextFontCallback oe) {

        applyToPaintSync(context, textPaint, oe);

        ColorStateList textColor = this.textColor;
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        final float shadowRadius = this.shadowRadius;
        final float shadowDx = this.shadowDx;
        final float shadowDy = this.shadowDy;
        final ColorStateList shadowColor = this.textShadowColor;
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);

    }

    /**
     * oe is used only when the font is not ready; the paint gets the fallback now and is updated
     * again if the font arrives.
     */
    public void applyToPaintSync(Context context, TextPaint textPaint, TextFontCallback oe) {
        if (isFontResourceAvailable(context)) {
            applyTypeface(context, textPaint, loadFontResource(context));
        } else {
            updatePaintMeasureState(context, textPaint, oe);
        }
    }


    /**
     * Replaces tf with the TypefaceAdjuster result only when that result is non-null.
     */
    public void applyTypeface(Context context, TextPaint tp, Typeface tf) {
        Typeface adjusted = TypefaceAdjuster.adjust(context, tf);
        if (adjusted != null) {
            tf = adjusted;
        }

        tp.setTypeface(tf);
        // simulate the style bits that the chosen typeface does not provide
        final int fake = textStyle & ~tf.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(textSize);

        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }

    }

}
