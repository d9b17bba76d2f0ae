package com.synevik.library

/**
 * A hot flow of events: kotlinx.coroutines' SharedFlow.
 */
typealias EventFlow<T> = kotlinx.coroutines.flow.SharedFlow<T>
