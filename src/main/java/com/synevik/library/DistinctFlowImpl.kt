/*
 * Forwards an upstream value only when its key is not equivalent to the key of the last forwarded
 * value.
 */
package com.synevik.library

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // This sentinel lets the first value pass even when its key is null.
        var previousKey: Any? = NullSurrogate.NULL
        upstream.collect { value ->
            val key = keySelector(value)
            if (previousKey === NullSurrogate.NULL || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
