/*
 * Declares sending to a channel: suspending send, non-suspending trySend, and closing.
 */
package com.synevik.library

interface SendChannel<in E> {
    fun close(cause: Throwable? = null): Boolean

    suspend fun send(element: E)

    fun trySend(element: E): Any?

    val isClosedForSend: Boolean
}
