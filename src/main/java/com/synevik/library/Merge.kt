@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value with [transform]; a transformation still running for a
 * previous value is cancelled when a new value arrives.
 */
public fun <T, R> Flow<T>.mapLatest(transform: suspend (value: T) -> R): Flow<R> =
  transformLatest { value -> emit(transform(value)) }

/**
 * Runs [transform] for each value, cancelling the block started for the
 * previous value when a new one arrives.
 */
public fun <T, R> Flow<T>.transformLatest(
  @BuilderInference transform: suspend FlowCollector<R>.(value: T) -> Unit
): Flow<R> = ChannelFlowTransformLatest(transform, this)

/**
 * Reads the system property, defaulting to 16 and bounded between 1 and Int.MAX_VALUE.
 */
private val DEFAULT_CONCURRENCY = systemProp(
  "kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
