package com.synevik.library

/**
 * A failure of the coroutine machinery itself, not of the code it runs.
 */
class FatalCoroutineError(message: String, cause: Throwable) : Error(message, cause)
