package com.synevik.library

import java.util.TreeMap

/** A map whose String keys match regardless of case, as header names do. */
internal fun <V> createCaseInsensitiveMap(): MutableMap<String, V> = TreeMap(String.CASE_INSENSITIVE_ORDER)

/** Two header sets are equal when they hold the same names with the same values. */
internal fun headersEqual(a: Set<Map.Entry<String, List<String>>>, b: Set<Map.Entry<String, List<String>>>): Boolean =
    a == b

/** A hash of the entries, mixed into [seed]. */
internal fun headersHashCode(entries: Set<Map.Entry<String, List<String>>>, seed: Int): Int =
    seed * 31 + entries.hashCode()
