/*
 * Suspending sink accepting values one at a time or through sendAll.
 */
package com.synevik.library

interface SuspendSink<T> {
    suspend fun send(value: T)
    suspend fun sendAll(value: T)
}
