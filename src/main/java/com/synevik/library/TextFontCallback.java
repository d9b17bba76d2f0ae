package com.synevik.library;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Told when a TextStyleAppearance's font is retrieved or fails: material's TextAppearanceFontCallback.
 */
public abstract class TextFontCallback extends TextAppearanceFontCallback {
}
