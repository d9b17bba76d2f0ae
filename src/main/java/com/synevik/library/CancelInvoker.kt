package com.synevik.library

/** Cancellation handler that passes the cause on to [handler]. */
private class CancelInvoker(private val handler: Function1<Throwable?, Unit>) : BaseModel() {
    /**
     * The cause may be null and is forwarded unchanged.
     */
    override fun invokeHandler(e: Throwable?) = handler(e)
    override fun toString() = "InvokeOnCancel[" + DebugUtils.getSimpleNameOf(handler) + '@' + DebugUtils.identityHashOf(this) + ']'
}
