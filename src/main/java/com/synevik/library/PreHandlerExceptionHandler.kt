/*
 * A coroutine exception handler that, on API levels from O up to but not including P, passes each
 * exception to the uncaught-exception pre-handler. That pre-handler is returned by a static method
 * of Thread found through reflection. On other API levels the exception is ignored.
 */
package com.synevik.library

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Checks for `java.lang.Thread#getUncaughtExceptionPreHandler()`
 */
class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    @Volatile
    private var _preHandler: Any? = this

    // Ищет метод один раз и кэширует результат (в том числе отсутствие метода)
    private fun getPreHandler(): Method? {
        val handler = _preHandler

        return when {
            // While the field still holds this, the lookup has not run yet. Any other value is the
            // cached result, which is null when the method is missing, not public static, or the
            // lookup threw.
            handler !== this -> handler as Method?
            else -> {
                val getter: Method? = try {
                    val getter = Thread::class.java
                        .getDeclaredMethod("getUncaughtExceptionPreHandler")

                    val isAccessible = Modifier.isPublic(getter.modifiers)
                            && Modifier.isStatic(getter.modifiers)
                    when {
                        !isAccessible -> null
                        else -> getter
                    }
                } catch (_: Throwable) {
                    null
                }
                _preHandler = getter
                getter
            }
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.O until Build.VERSION_CODES.P -> {
                // The getter is static, so it is invoked with a null receiver. A result that is
                // not an UncaughtExceptionHandler is skipped.
                getPreHandler()?.invoke(null)
                    .let { (it as? Thread.UncaughtExceptionHandler) }
                    ?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

}
