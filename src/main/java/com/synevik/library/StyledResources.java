package com.synevik.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import com.google.android.material.resources.MaterialResources;

/**
 * Reads styled values, handing colours on to material's MaterialResources.
 */
final class StyledResources {
    private StyledResources() {
    }

    static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // Material's helper also resolves a colour given as a resource reference.
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    /**
     * The first of the two indices that has a value; the fallback otherwise.
     */
    static int getIndexWithValue(TypedArray attributes, int a, int b) {
        // Answers b even when b has no value either; the caller has to check it.
        return attributes.hasValue(a) ? a : b;
    }
}
