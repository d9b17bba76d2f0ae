/*
 * Stores header names with their value lists, either case-sensitive or case-insensitive, and
 * answers lookups, iteration and equality from that one map, which the input fills once at
 * construction.
 */
package com.synevik.library

import kotlin.Unit
import java.util.Collections

open class HeadersBase(
    private val caseInsensitive: Boolean,
    values: Map<String, List<String>>
) : Headers3 {

    /**
     * Copies every value list, so later edits to the caller's lists do not show here; the case
     * flag picks the map kind.
     */
    private val values = (if (caseInsensitive) createCaseInsensitiveMap() else LinkedHashMap<String, List<String>>())
        .apply {
            values.entries.forEach {
                put(it.key, List(it.value.size) { i -> it.value[i] })
            }
        }

    private fun getValuesOrNull(name: String): List<String>? = values[name]

    override operator fun get(name: String): String? {
        // Only the first value is returned: for "Accept" -> ["a", "b"] this gives "a", and an
        // unknown name gives null.
        return getValuesOrNull(name)?.firstOrNull()
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet(values.entries)
    }

    final override val isCaseInsensitive: Boolean
        get() = caseInsensitive

    override fun names(): Set<String> {
        return Collections.unmodifiableSet(values.keys)
    }

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun getAll(name: String): List<String>? {
        return getValuesOrNull(name)
    }

    override fun forEach(body: (String, List<String>) -> Unit) {
        values.forEach { body(it.key, it.value) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Headers3) return false

        if (caseInsensitive != other.isCaseInsensitive) return false

        return headersEqual(entries(), other.entries())
    }

    override fun hashCode(): Int {
        // The case flag seeds the hash to match equals, which rejects headers whose flag differs.
        val result = 31 * caseInsensitive.hashCode()
        return headersHashCode(entries(), result)
    }
}
