package com.synevik.library

/**
 * A flow that always holds a current value: kotlinx.coroutines' StateFlow.
 */
typealias ReadOnlyValue<T> = kotlinx.coroutines.flow.StateFlow<T>
