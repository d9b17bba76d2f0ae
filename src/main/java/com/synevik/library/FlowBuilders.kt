package com.synevik.library

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Checks made before a collector takes another flow's values.
 */
internal object FlowBuilders {
    /** Throws when the collecting coroutine is no longer active. */
    suspend fun ensureCollector(collector: FlowCollector<*>) = currentCoroutineContext().ensureActive()
}
