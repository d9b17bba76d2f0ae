/*
 * A thread-safe lazy value in which racing threads may each run the initializer. A compare-and-set
 * on o decides which result is kept, and every caller returns that stored value.
 */
package com.synevik.library

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Lazy value whose initializer may run more than once, but whose first published result wins. */
private class LazyValue<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer
    private  val uninitializedMarker: Any = LibrarySingleton
    @Volatile
    private var o: Any? = uninitializedMarker

    public override val value: T
        @Suppress("UNCHECKED_CAST")
        get() {
            if (o !== uninitializedMarker) {
                return o as T
            }
            val initializerValue = initializer
            if (initializerValue != null) {
                val initializedValue = initializerValue()
                // Only the first thread to swap the marker for its result publishes it and clears
                // the initializer. A losing thread discards its own result and reads o instead.
                if (valueUpdater.compareAndSet(this, LibrarySingleton, initializedValue)) {
                    initializer = null
                    return initializedValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return o as T
        }

    public override fun isInitialized(): Boolean {
        // The value counts as initialized once o no longer holds the marker object.
        return o !== LibrarySingleton
    }

    public override fun toString(): String {
        return if (isInitialized()) {
            value.toString()
        } else {
            "Lazy value not initialized yet."
        }
    }

    companion object {
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LazyValue::class.java,
            Any::class.java,
            "o"
        )
    }
}
