/*
 * Keeps a map in a volatile field typed as Any, starting empty, and get casts it back to Map to
 * look up the key.
 */
package com.synevik.library

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicMapHolder<K : Any, V : Any> {

    @Volatile
    private var current: Any = emptyMap<K, V>()

    companion object {
        private val currentUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AtomicMapHolder::class.java, Any::class.java, "current")
    }

    operator fun get(key: K): V? = (current as Map<K, V>)[key]

}
