/*
 * Sends a coroutine exception to the ExceptionHandler found in the context, or to
 * GlobalExceptionHandler if there is none; if that handler throws, both exceptions go to the
 * global handler.
 */
package com.synevik.library

internal object CoroutineExceptionUtils {
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContextProvider, exception: Throwable) {
        try {
            context[ExceptionHandler.Key]?.let {
                it.handleException(context, exception)
                return
            }
        } catch (handlerException: Throwable) {
            GlobalExceptionHandler.handle(context, combineExceptions(exception, handlerException))
            return
        }
        GlobalExceptionHandler.handle(context, exception)
    }

    @JvmStatic
    fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
        // A rethrown original passes through unchanged; otherwise the handler's exception becomes
        // the cause and the original is attached as suppressed.
        if (originalException === thrownException) return originalException
        val error = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
        error.addSuppressed(originalException)
        return error
    }
}
