package com.synevik.library;

import java.util.Objects;

/**
 * Null checks for values looked up by reflection (TextLayoutBuilder).
 */
final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * Returns value unchanged. A null value throws NullPointerException here.
     */
    static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
