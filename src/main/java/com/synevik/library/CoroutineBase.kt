@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.synevik.library

/**
 * The base of the coroutine classes: kotlinx.coroutines' public AbstractCoroutine.
 */
typealias CoroutineBase<T> = kotlinx.coroutines.AbstractCoroutine<T>
