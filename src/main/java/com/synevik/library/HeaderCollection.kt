/*
 * Contract for a header store where each name maps to a list of values. Headers can be read by
 * name or as entries, and changed by set, add or clear.
 */
package com.synevik.library

interface HeaderCollection {

    fun hasValues(): Boolean

    fun getValues(name: String): List<String>

    fun contains(name: String): Boolean

    fun names(): Set<String>

    fun isEmpty(): Boolean

    fun getEntries(): Set<Map.Entry<String, List<String>>>

    fun setValue(name: String, value: String)

    fun addAllValues(name: String, values: Iterable<String>)

    fun addHeaders(headers: Headers3)

    fun clear()
}
