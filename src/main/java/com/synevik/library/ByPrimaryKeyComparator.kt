package com.synevik.library

class ByPrimaryKeyComparator<T> : Comparator<T> {
    /**
     * Casts without checking, so a non-Trip element throws ClassCastException. Sorts ascending by
     * sortPriority.
     */
    override fun compare(a: T, b: T): Int {
        val a1 = (a as Trip)
        val b1 = (b as Trip)
        return compareValues(a1.sortPriority, b1.sortPriority)
    }
}
