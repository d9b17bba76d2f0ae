/*
 * Checked exception with a message and cause, constructible only within this package.
 */
package com.synevik.library;

import androidx.annotation.NonNull;

public final class WrappedException extends Exception {
    WrappedException(int resId, @NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }
}
