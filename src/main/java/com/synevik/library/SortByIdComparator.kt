/*
 * Orders Identifiable2 items by ascending id using compareValues.
 */
package com.synevik.library

class SortByIdComparator : Comparator<Identifiable2> {
    override fun compare(o1: Identifiable2, o2: Identifiable2): Int = compareValues(o1.id, o2.id)
}
