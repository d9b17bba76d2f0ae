package com.synevik.library

import io.ktor.util.AttributeKey

/** Typed values stored under [AttributeKey]s. */
internal interface AttributeHolder {
    fun <T : Any> put(key: AttributeKey<T>, value: T)

    /**
     * Returns a non-null T, so an absent key has no null to answer; check hasKey or use getOrPut.
     */
    fun <T : Any> getValue(key: AttributeKey<T>): T

    fun hasKey(key: AttributeKey<*>): Boolean

    fun keys(): List<AttributeKey<*>>

    fun <T : Any> removeKey(key: AttributeKey<T>)

    /** The value under [key], or the result of [block], stored under [key] first. */
    fun <T : Any> getOrPut(key: AttributeKey<T>, block: () -> T): T
}
