/*
 * Implements AttributeHolder over a map that the subclass supplies. Every operation is final, so a
 * subclass only decides which map is used.
 */
package com.synevik.library

import io.ktor.util.AttributeKey

internal abstract class AbstractAttributeHolder : AttributeHolder {
    protected abstract val backingMap: MutableMap<AttributeKey<*>, Any?>

    final override fun <T : Any> put(key: AttributeKey<T>, value: T) {
        backingMap[key] = value
    }

    final override fun <T : Any> getValue(key: AttributeKey<T>): T = backingMap[key] as T

    final override fun hasKey(key: AttributeKey<*>): Boolean = key in backingMap
    /**
     * Copies the keys, so later puts or removals don't change the returned list.
     */
    final override fun keys(): List<AttributeKey<*>> = backingMap.keys.toList()

    final override fun <T : Any> removeKey(key: AttributeKey<T>) {
        backingMap.remove(key)
    }
}
