package com.synevik.library

/**
 * Lets a throwable produce a copy of its own type, or null.
 */
internal interface SelfTypedThrowable<T> where T : Throwable, T : SelfTypedThrowable<T> {
    fun createCopy(): T?
}
