/*
 * Builds new paging data by mapping each emitted value with transform, reusing the same callback.
 */
package com.synevik.library

import kotlinx.coroutines.flow.map

fun <T : Any, R : Any> PagingData<T>.map(
    transform: suspend (T) -> R
): PagingData<R> = PagingData(flow.map { it.map(transform) }, callback)
