/*
 * Reads a per-thread dispatcher override and falls back to DefaultDispatcher when the current
 * thread has none set.
 */
package com.synevik.library

public object ThreadDispatchers {
    private val currentDispatcher = ThreadLocal<ThreadDispatcherType<Thread>?>()
    public fun getCurrentDispatcher(): ThreadDispatcherType<Thread> =
        currentDispatcher.get() ?: DefaultDispatcher

    public fun isDispatcherOverridden(): Boolean {
        val dispatcher = currentDispatcher.get()
        // An unconfined dispatcher is not counted as an override.
        return dispatcher != null && dispatcher != UnconfinedDispatcher
    }
}
