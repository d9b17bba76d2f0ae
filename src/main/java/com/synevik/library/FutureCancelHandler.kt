/*
 * Cancels the wrapped future by calling cancel(false) whenever it is invoked, whatever the cause,
 * including null.
 */
package com.synevik.library

import kotlin.Unit

class FutureCancelHandler(private val future: CancellableFuture<Any>) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
