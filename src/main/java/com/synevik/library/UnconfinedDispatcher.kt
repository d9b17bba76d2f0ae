package com.synevik.library

/**
 * The dispatcher type of a thread that runs work where it is resumed.
 */
object UnconfinedDispatcher : ThreadDispatcherType<Thread>
