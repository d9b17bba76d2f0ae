/*
 * Compares two Comparables by delegating directly to NullSafeComparator.compareNullable.
 */
package com.synevik.library;

public final class ComparableOrder
extends ComparableOrderBase {
    public static int compare(Comparable left, Comparable right) {
        return NullSafeComparator.compareNullable(left, right);
    }
}
