/*
 * Wraps a VoidAction as a (Throwable?) -> Unit handler that runs it and ignores the cause.
 */
package com.synevik.library

import kotlin.Unit

internal class CancelHandler2(
    private val disposable: VoidAction
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = disposable.run()
}
