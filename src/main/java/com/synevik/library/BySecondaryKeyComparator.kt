package com.synevik.library

class BySecondaryKeyComparator<T> : Comparator<T> {

    /**
     * Casts without checking, so a non-Trip element throws ClassCastException. Sorts ascending by
     * dateMills.
     */
    override fun compare(a: T, b: T): Int {
        val a1 = (a as Trip)
        val b1 = (b as Trip)
        return compareValues(a1.dateMills, b1.dateMills)
    }
}
