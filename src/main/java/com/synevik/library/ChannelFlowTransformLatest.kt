package com.synevik.library

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest as transformLatestOf

/**
 * Runs [transform] on each value of [flow], cancelling the run for the previous value when a new one
 * comes: kotlinx.coroutines' transformLatest.
 */
internal class ChannelFlowTransformLatest<T, R>(
    transform: suspend FlowCollector<R>.(value: T) -> kotlin.Unit,
    flow: Flow<T>
) : Flow<R> by flow.transformLatestOf(transform)
