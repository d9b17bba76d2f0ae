package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the library code runs on.
 */
object DispatcherProvider {
    val IO: CoroutineDispatcher get() = Dispatchers.IO

    fun dispatcher(): CoroutineContext = Dispatchers.IO
}
