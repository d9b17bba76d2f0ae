package com.synevik.library

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine context that the app's use cases run their backend and database work on. */
object AppMarketContexts {
    /**
     * The shared IO dispatcher, so blocking calls stay off the main thread.
     */
    fun createCoroutineContext(): CoroutineContext = Dispatchers.IO
}
