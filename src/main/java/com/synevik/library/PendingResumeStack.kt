/*
 * Stores resumables with their values in parallel arrays, then resumes them all with one target
 * context, the last pushed first.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

private class PendingResumeStack(
    @JvmField val context: CoroutineContext,
    capacity: Int,
) {
    private var size: Int = 0
    private val values: Array<Any?> = arrayOfNulls(capacity)
    private val callbacks: Array<Resumable<Any?>?> = arrayOfNulls(capacity)
    /**
     * Size must be below capacity, or writing the slot throws ArrayIndexOutOfBoundsException.
     */
    fun push(element: Resumable<*>, value: Any?) {
        val index = size
        values[index] = value
        callbacks[index] = element as Resumable<Any?>
        size++
    }

    // Resumes in reverse order of insertion, over the whole capacity
    fun resumeAll(targetContext: CoroutineContext) {
        for (i in callbacks.indices.reversed()) {
            val resumable: Resumable<Any?>? = callbacks[i]
            // A slot never pushed is null, so !! throws here; push exactly capacity times first.
            resumable!!.resume(targetContext, values[i])
        }
    }
}
