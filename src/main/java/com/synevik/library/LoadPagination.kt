/*
 * Holds one page of loads plus the current and last page numbers, and compares them by value.
 */
package com.synevik.library

class LoadPagination internal constructor(
    val loads: List<PageLoad>,
    val currentPage: Int,
    val lastPage: Int,
) {

    /**
     * Two paginations are equal only when the load lists and both page numbers all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadPagination) return false

        if (loads != other.loads) return false
        if (currentPage != other.currentPage) return false
        if (lastPage != other.lastPage) return false

        return true
    }

    /**
     * The hash is consistent with equals. With a loads hash of h, current page 2 and last page 5,
     * it is (31h + 2) * 31 + 5 = 961h + 67.
     */
    override fun hashCode(): Int {
        var result = loads.hashCode()
        result = 31 * result + currentPage
        result = 31 * result + lastPage
        return result
    }

    override fun toString(): String {
        return "LoadPagination(loads=$loads, currentPage=$currentPage, lastPage=$lastPage)"
    }
}
