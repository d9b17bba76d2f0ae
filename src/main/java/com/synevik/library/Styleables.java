/*
 * Collects the styleable index constants that TextStyleAppearance reads from material's generated
 * R. A reader obtains a TypedArray with one of the arrays and looks up entries by the matching
 * index constants. The first group belongs to the TextAppearance array and the last two to
 * MaterialTextAppearance, and each index is valid only against its own array.
 */
package com.synevik.library;

import com.google.android.material.R;

/**
 * The styleable attributes TextStyleAppearance reads: material's TextAppearance and
 * MaterialTextAppearance.
 */
final class Styleables {
    static final int[] textAppearance = R.styleable.TextAppearance;
    static final int textAppearanceTextSize = R.styleable.TextAppearance_android_textSize;
    static final int textAppearanceTextColor = R.styleable.TextAppearance_android_textColor;
    static final int textAppearanceTextColorHint = R.styleable.TextAppearance_android_textColorHint;
    static final int textAppearanceTextColorLink = R.styleable.TextAppearance_android_textColorLink;
    static final int textAppearanceTextStyle = R.styleable.TextAppearance_android_textStyle;
    static final int textAppearanceTypeface = R.styleable.TextAppearance_android_typeface;
    /**
     * Two font family entries exist, the app-namespace one and the android one, so a reader can
     * pick whichever the style sets, for instance with StyledResources.getIndexWithValue.
     */
    static final int textAppearanceFontFamily = R.styleable.TextAppearance_fontFamily;
    static final int textAppearanceFontFamilyFallback = R.styleable.TextAppearance_android_fontFamily;
    static final int textAppearanceTextAllCaps = R.styleable.TextAppearance_textAllCaps;
    static final int textAppearanceShadowColor = R.styleable.TextAppearance_android_shadowColor;
    static final int textAppearanceShadowDx = R.styleable.TextAppearance_android_shadowDx;
    static final int textAppearanceShadowDy = R.styleable.TextAppearance_android_shadowDy;
    static final int textAppearanceShadowRadius = R.styleable.TextAppearance_android_shadowRadius;
    /**
     * The letter spacing index must be read from a TypedArray obtained with this array, not
     * textAppearance, because each array numbers its entries separately.
     */
    static final int[] letterSpacingAppearance = R.styleable.MaterialTextAppearance;
    static final int letterSpacingAppearanceLetterSpacing = R.styleable.MaterialTextAppearance_android_letterSpacing;

    /**
     * The private constructor means the class only holds static constants.
     */
    private Styleables() {
    }
}
