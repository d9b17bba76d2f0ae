/*
 * Koin Scope extensions that resolve the Application or Context instance. Any exception raised
 * during resolution is replaced by InvalidValueException with a message that points to
 * androidContext().
 */
package com.synevik.library

import org.koin.core.scope.Scope
import android.app.Application
import android.content.Context

fun Scope.getApplication(): Application {
    try {
        // The type argument of get is inferred from the declared return type, Application.
        return get()
    } catch (e: Exception) {
        throw InvalidValueException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

fun Scope.getContext(): Context {
    try {
        // Same lookup with Context as the inferred type.
        return get()
    } catch (e: Exception) {
        throw InvalidValueException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
