/*
 * An Int StateFlow seeded with the constructor value, whose increment adds a delta to it.
 */
package com.synevik.library

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow

/**
 * A [StateFlow] that maintains counter
 */
internal class CounterStateFlow(value : Int) : BaseStateFlow<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST),
    StateFlow<Int> {
    init {
        trySetValue(value)
    }

    /**
     * Locks on this so concurrent increments don't lose updates.
     */
    fun increment(value: Int) = synchronized(this) {
        trySetValue(currentValue + value)
    }
}
