package com.synevik.library

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector SubscribedSharedFlow hands upstream: values go straight to [collector]; [action] is
 * what the flow runs on the collector once it has subscribed.
 */
internal class ActionCollector<T>(
    private val collector: FlowCollector<T>,
    val action: suspend (collector: FlowCollector<T>) -> Unit
) : FlowCollector<T> by collector
