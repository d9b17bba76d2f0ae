/*
 * AbstractFlow calls collectSafely on every collect, so the block reruns from scratch with that
 * collector as its receiver.
 */
package com.synevik.library

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [AbstractFlow] that runs [block] on each collector.
 */
internal class SafeFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
