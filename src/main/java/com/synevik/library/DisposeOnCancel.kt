/*
 * Completion handler that disposes the wrapped handle whenever it is invoked, whether or not a
 * cause is given.
 */
package com.synevik.library

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel(
    private val handle: DisposableHandle
) : CompletionHandler() {
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
