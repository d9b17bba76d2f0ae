package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the library code runs on. dispatcher() is the main thread: ChatsUpdatesDelegate, its only caller,
 * keeps its pending chats in plain collections and posts them to the main looper.
 */
object DispatcherProvider {
    /**
     * A getter, so each read returns Dispatchers.IO as it stands at that moment.
     */
    val IO: CoroutineDispatcher get() = Dispatchers.IO

    /**
     * Keep this on Main: the caller's plain collections would be touched from several threads on
     * any other dispatcher.
     */
    fun dispatcher(): CoroutineContext = Dispatchers.Main
}
