/*
 * Compares two nullable values: null sorts before any non-null value, and the same reference
 * compares as 0.
 */
package com.synevik.library

internal object NullSafeComparator {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1

        return (a as Comparable<Any>).compareTo(b)
    }
}
