package com.synevik.library

/**
 * Extends Job with a typed result that is read through the suspending await.
 */
interface SuspendProvider<T> : Job {
    suspend fun await(): T
}
