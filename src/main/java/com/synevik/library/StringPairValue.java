/*
 * An immutable value holding two non-null strings. The constructor rejects null, and equality
 * compares both strings against any StringPair, not only this class, so instances built separately
 * from the same strings are equal.
 */
package com.synevik.library;

import javax.annotation.Nonnull;

/**
 * The value class behind StringPair.create.
 */
final class StringPairValue extends StringPair {
    private final String first;
    private final String second;

    StringPairValue(String first, String second) {
        // A null in either position throws before any field is set.
        if (first == null || second == null) {
            throw new NullPointerException("Null first or second");
        }
        this.first = first;
        this.second = second;
    }

    @Nonnull
    @Override
    public String first() {
        return first;
    }

    @Nonnull
    @Override
    public String second() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StringPair)) return false;
        StringPair that = (StringPair) o;
        return first.equals(that.first()) && second.equals(that.second());
    }

    @Override
    public int hashCode() {
        // Multiplication binds before XOR, so this is (first hash × 1000003) XOR second hash; for
        // example, hashes 1 and 2 give 1000003 ^ 2 = 1000001.
        return first.hashCode() * 1000003 ^ second.hashCode();
    }

    @Override
    public String toString() {
        return "StringPair{first=" + first + ", second=" + second + "}";
    }
}
