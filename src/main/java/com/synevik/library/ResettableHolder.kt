/*
 * Closeable holder whose close resets it, so a use block resets it on exit.
 */
package com.synevik.library

import java.io.Closeable

interface ResettableHolder<T> : Closeable {

    fun getValue(): T

    fun setValue(value: T)

    fun reset()

    override fun close() {
        reset()
    }
}
