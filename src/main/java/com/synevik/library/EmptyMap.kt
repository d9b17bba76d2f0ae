/*
 * A singleton read-only map that holds nothing. Every lookup misses and all of its views are
 * empty.
 */
package com.synevik.library

import java.io.Serializable

internal object EmptyMap : Map<Any?, Nothing>, Serializable {
    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()

    /**
     * Any empty map counts as equal to this one. A hash of 0 matches the empty entry-hash sum that
     * Map equality expects.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}
