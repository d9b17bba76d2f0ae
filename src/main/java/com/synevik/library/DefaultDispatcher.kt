package com.synevik.library

/**
 * The dispatcher type of a thread nothing has set one for.
 */
object DefaultDispatcher : ThreadDispatcherType<Thread>
