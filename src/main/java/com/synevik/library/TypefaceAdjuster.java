package com.synevik.library;

import android.content.Context;
import android.graphics.Typeface;
import com.google.android.material.resources.TypefaceUtils;

/**
 * Adjusts a typeface's weight to the system font weight setting: material's TypefaceUtils.
 */
final class TypefaceAdjuster {
    /**
     * A static helper with a private constructor, so it is never instantiated.
     */
    private TypefaceAdjuster() {
    }

    /**
     * The adjustment follows the system font weight setting taken from this context.
     */
    static Typeface adjust(Context context, Typeface typeface) {
        return TypefaceUtils.maybeCopyWithFontWeightAdjustment(context, typeface);
    }
}
