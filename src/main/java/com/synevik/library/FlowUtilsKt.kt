package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect

/**
 * Collects [flow] and ignores its values.
 */
public suspend fun collectFlow(flow: Flow<*>) {
  flow.collect(NoOpCollector)
}

/**
 * Collects this flow, cancelling the running [action] as soon as a new value arrives.
 */
public suspend fun <T> Flow<T>.collectFirstTransformed(action: suspend (T) -> Unit) {
  // buffer(0) removes the default buffer between mapLatest and the terminal collector.
  mapLatest(action).buffer(0).collect()
}

/**
 * Emits all values of [flow] into this collector.
 */
public suspend fun <T> FlowCollector<T>.collectIntoChannel(flow: Flow<T>) {
  // The collector is checked before any value of flow is emitted into it.
  FlowBuilders.ensureCollector(this)
  flow.collect(this)
}
