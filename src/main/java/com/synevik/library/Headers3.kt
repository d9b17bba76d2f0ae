package com.synevik.library

import kotlin.Unit

/**
 * Implementations supply getAll, names and entries. get and forEach are derived from them.
 */
interface Headers3 {
    /** Returns the first value for the specified name, or null. */
    operator fun get(name: String): String? = getAll(name)?.firstOrNull()

    /** Returns all values for the specified name, or null. */
    fun getAll(name: String): List<String>?

    /** Returns the set of names. */
    fun names(): Set<String>

    /** Returns the set of entries. */
    fun entries(): Set<Map.Entry<String, List<String>>>

    /**
     * Calls body once per name, with every value for that name.
     */
    fun forEach(body: (name: String, values: List<String>) -> Unit) {
        entries().forEach { body(it.key, it.value) }
    }

    val isCaseInsensitive: Boolean

    fun isEmpty(): Boolean
}
