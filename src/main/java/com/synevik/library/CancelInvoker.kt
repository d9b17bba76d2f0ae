package com.synevik.library

import kotlin.Unit

/** Cancellation handler that passes the cause on to [handler]. */
private class CancelInvoker(private val handler: Function1<Throwable?, Unit>) : BaseModel() {
    /**
     * The cause may be null and is forwarded unchanged.
     */
    override fun invokeHandler(e: Throwable?) = handler(e)
    override fun toString() = "InvokeOnCancel[" + handler.getSimpleNameOf() + '@' + identityHashOf() + ']'
}
