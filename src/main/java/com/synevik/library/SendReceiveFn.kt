package com.synevik.library

/**
 * The block of a channel flow, run with the scope it sends from.
 */
typealias SendReceiveFn<T> = suspend kotlinx.coroutines.channels.ProducerScope<T>.() -> kotlin.Unit
