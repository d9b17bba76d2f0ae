/*
 * A header set that always reports no names, no entries and empty.
 */
package com.synevik.library

import io.ktor.http.Headers

/** Headers without any entries. */
internal object EmptyHeaders : Headers {

    override val caseInsensitiveName: Boolean
        get() = true

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return emptySet()
    }

    /**
     * Returns null rather than an empty list for every name.
     */
    override fun getAll(name: String): List<String>? {
        return null
    }

    override fun names(): Set<String> {
        return emptySet()
    }

    override fun isEmpty(): Boolean = true

    override fun toString(): String {
        return "Headers ${entries()}"
    }
}
