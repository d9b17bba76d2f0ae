package com.synevik.library

/**
 * The map whose keys a MapKeySetView shows.
 */
interface BackingMap<K, V> {
    val size: Int
    fun isEmpty(): Boolean
    fun containsKey(key: K): Boolean
    /**
     * Mutable, so the key set view can remove keys while it iterates.
     */
    fun keysIterator(): MutableIterator<K>

    /**
     * Removes [key]; answers its former index, or a negative number when it was absent.
     */
    fun removeKey(key: K): Int
    fun clear()

    /**
     * Throws when the map is read-only.
     */
    fun checkIsMutable()
}
