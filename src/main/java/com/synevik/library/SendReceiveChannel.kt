package com.synevik.library

/**
 * The scope a channel-flow block sends from: kotlinx.coroutines' ProducerScope.
 */
typealias SendReceiveChannel<E> = kotlinx.coroutines.channels.ProducerScope<E>
