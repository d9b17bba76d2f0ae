package com.synevik.library

/**
 * A copy of [exception] (same class and message) with [cause] as its cause, or null when the class
 * has no (String, Throwable) constructor.
 */
internal fun createCombinedThrowable(exception: Throwable, cause: Throwable): Throwable? =
    runCatching {
        // Any failure, whether no such constructor or the constructor throwing, gives null. The
        // new throwable's stack trace is the one from this call.
        exception.javaClass.getConstructor(String::class.java, Throwable::class.java).newInstance(exception.message, cause)
    }.getOrNull()
