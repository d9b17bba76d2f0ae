/*
 * A flow collector that accepts any value and discards it.
 */
package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
