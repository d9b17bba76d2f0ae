/*
 * Forwards Material's TextAppearanceConfig flag on synchronous font loading; the private
 * constructor keeps this static helper from being instantiated.
 */
package com.synevik.library;

import com.google.android.material.resources.TextAppearanceConfig;

/**
 * Whether fonts load synchronously: material's TextAppearanceConfig.
 */
final class FontLoadConfig {
    private FontLoadConfig() {
    }

    static boolean shouldLoadFontSynchronously() {
        return TextAppearanceConfig.shouldLoadFontSynchronously();
    }
}
