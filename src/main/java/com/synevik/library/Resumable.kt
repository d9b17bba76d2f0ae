package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Something to resume in a context with a value saved for it.
 */
internal interface Resumable<in T> {
    fun resume(context: CoroutineContext, value: T)
}
