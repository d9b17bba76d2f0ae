/*
 * Holds a flow together with its buffer capacity, overflow policy and optional context provider as
 * JVM fields.
 */
package com.synevik.library

import kotlinx.coroutines.flow.Flow

private class FlowSlot<out T>(
    flow: Flow<T>,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContextProvider?
) {
    @JvmField val flow: Flow<T> = flow
}
