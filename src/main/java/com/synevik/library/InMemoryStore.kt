/*
 * Keeps attributes in a HashMap owned by each instance, with no other storage.
 */
package com.synevik.library

import io.ktor.util.AttributeKey

/**
 * Simple effective implementation of backing simple attributes hash map. Only memory operations.
 */
internal class InMemoryStore : AbstractAttributeHolder() {

    private val store = HashMap<AttributeKey<*>, Any?>()

    /**
     * If the key is missing or maps to null, block runs and its value is stored. The return inside
     * also exits getOrPut with the value put() replaced, when that value is a T, or else with the
     * computed value.
     */
    override fun <T : Any> getOrPut(key: AttributeKey<T>, block: () -> T): T {
        @Suppress("UNCHECKED_CAST")
        return backingMap.get(key) as T?
            ?: block().also { computedValue ->
                val replaced = backingMap.put(key, computedValue)
                @Suppress("UNCHECKED_CAST")
                return replaced as? T ?: computedValue
            }
    }

    override val backingMap: MutableMap<AttributeKey<*>, Any?>
        get() = store
}
