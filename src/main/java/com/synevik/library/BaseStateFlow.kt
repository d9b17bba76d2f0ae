package com.synevik.library

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A shared flow that replays its latest [replay] values out of a buffer of [bufferCapacity]; its
 * owner sets values with [trySetValue].
 */
internal abstract class BaseStateFlow<T> private constructor(private val flow: MutableSharedFlow<T>) : SharedFlow<T> by flow {
    /**
     * The capacity counts the replay slots too: replay 1 and capacity 3 give 2 extra slots; a
     * capacity below replay throws.
     */
    constructor(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
        this(MutableSharedFlow<T>(replay, bufferCapacity - replay, onBufferOverflow))

    /**
     * last() throws while the replay cache is empty: before the first value, or always when replay
     * is 0.
     */
    val currentValue: T get() = flow.replayCache.last()

    val value: T get() = currentValue

    /**
     * Never suspends; returns false when the buffer is full and overflow is SUSPEND.
     */
    fun trySetValue(value: T): Boolean = flow.tryEmit(value)
}
