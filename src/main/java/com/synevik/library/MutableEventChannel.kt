package com.synevik.library

/**
 * A shared flow that values can be emitted into: kotlinx.coroutines' MutableSharedFlow.
 */
typealias MutableEventChannel<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
