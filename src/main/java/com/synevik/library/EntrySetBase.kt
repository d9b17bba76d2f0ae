package com.synevik.library

/**
 * Base for a set of map entries that delegates lookups to [hasEntry] and removals to [removeEntry].
 */
abstract class EntrySetBase<E : Map.Entry<K, V>, K, V> : MutableSetBase<E>() {
    /**
     * Membership goes through hasEntry so subclasses define entry equality in one place.
     */
    final override fun contains(element: E): Boolean = containsEntry(element)

    fun containsEntry(element: E): Boolean = hasEntry(element)

    abstract fun hasEntry(entry: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    /**
     * Takes any entry type, so callers holding a differently typed entry can still remove it.
     */
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean
}
