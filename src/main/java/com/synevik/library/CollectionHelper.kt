package com.synevik.library

/**
 * Copies and empty collections for the collection helpers, the options and the debug view.
 */
internal object CollectionHelper {

    /**
     * A new list, independent of source after the copy.
     */
    fun <T> copyToArrayList(source: Iterable<T>): ArrayList<T> = ArrayList<T>().apply { addAll(source) }

    fun <T> copyToList(source: Iterable<T>): List<T> = copyToArrayList(source)

    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    /**
     * ArrayList copies the array, so later changes to items don't appear in the list.
     */
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = ArrayList(items.asList())
}
