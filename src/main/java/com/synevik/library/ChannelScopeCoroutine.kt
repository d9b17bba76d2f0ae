/*
 * Turns a channel into a coroutine scope whose end closes that channel: normal completion closes
 * it, and cancellation closes it with the cancellation cause.
 */
package com.synevik.library

internal class ChannelScopeCoroutine<E>(
    parentContext: CoroutineContextProvider,
    channel: Channel<E>
) : DelegatingChannel<E>(parentContext, channel, true, true), SendReceiveChannel<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // The cause goes to the context's exception handler only when close(cause) returns false
        // and the cause was not already handled.
        if (!delegate.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }

    override fun onCompleted(value: Unit) {
        delegate.close()
    }
}
