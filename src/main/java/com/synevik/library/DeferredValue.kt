/*
 * Computes a value on its first read and caches it, with the LibrarySingleton object marking a
 * value not computed yet.
 */
package com.synevik.library

import java.io.Serializable

internal class DeferredValue<out T>(
    initializer: () -> T,
) : Lazy<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = LibrarySingleton

    override val value: T
        get() {
            if (storedValue === LibrarySingleton) {
                storedValue = initializer!!()
                // Cleared after its one call, so this object no longer holds the lambda.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== LibrarySingleton

    override fun toString(): String =
        if (isInitialized()) {
            // Reached only once initialized, so toString never runs the initializer.
            value.toString()
        } else {
            "Lazy value not initialized yet."
        }
}
