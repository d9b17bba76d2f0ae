/*
 * Coroutine context element that receives uncaught exceptions; the companion Key lets it be looked
 * up in a CoroutineContextProvider.
 */
package com.synevik.library

import java.lang.reflect.InvocationTargetException

interface ExceptionHandler : CoroutineContextProvider.Element {

    companion object Key :
        CoroutineContextProvider.Key<ExceptionHandler>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContextProvider, exception: Throwable)
}
