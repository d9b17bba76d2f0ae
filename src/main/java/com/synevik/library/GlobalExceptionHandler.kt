package com.synevik.library

/**
 * Last resort for a coroutine exception that no handler in the context took: the current thread's
 * uncaught exception handler gets it.
 */
internal object GlobalExceptionHandler {
    fun handle(context: CoroutineContextProvider, exception: Throwable) {
        val thread = Thread.currentThread()
        // With no handler set on the thread, its thread group receives the exception.
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}
