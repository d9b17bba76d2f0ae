/*
 * Orders Trip elements ascending by sortPriority. Its unchecked casts throw on non-Trip elements.
 */
package com.synevik.library

class ByPrimaryKeyComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val first = (a as Trip)
        val second = (b as Trip)
        return compareValues(first.sortPriority, second.sortPriority)
    }
}
