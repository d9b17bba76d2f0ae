/*
 * An abstract pair of strings declared non-null; create builds one as a StringPairValue.
 */
package com.synevik.library;

import javax.annotation.Nonnull;

abstract class StringPair {
    static StringPair create(String first, String second) {
        return new StringPairValue(first, second);
    }

    @Nonnull
    public abstract String first();

    @Nonnull
    public abstract String second();
}
