/*
 * Returns a dispatcher that runs on the shared IO dispatcher but allows at most threadsCount tasks
 * at once.
 */
package com.synevik.library

import kotlinx.coroutines.CoroutineDispatcher

internal fun DispatcherProvider.getLimitedDispatcher(
    threadsCount: Int,
    dispatcherName: String
): CoroutineDispatcher {
    val io = DispatcherProvider.IO
    return io.limitedParallelism(threadsCount)
}
