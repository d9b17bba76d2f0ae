package com.synevik.library

class BySecondaryKeyComparator<T> : Comparator<T> {

    /**
     * Casts without checking, so a non-Trip element throws ClassCastException. Sorts ascending by
     * dateMills.
     */
    override fun compare(a: T, b: T): Int {
        val first = (a as Trip)
        val second = (b as Trip)
        return compareValues(first.dateMills, second.dateMills)
    }
}
