/*
 * Pairs a Throwable with a CoroutineContextProvider and passes every context operation through to
 * the wrapped provider. It therefore behaves like that context while also exposing cause.
 */
package com.synevik.library

class CoroutineExceptionContext : CoroutineContextProvider {

    private val context: CoroutineContextProvider
    @JvmField
    val cause: Throwable

    constructor(cause: Throwable, context: CoroutineContextProvider) {
        this.context = context
        this.cause = cause
    }

    override fun <E : CoroutineContextProvider.Element> get(key: CoroutineContextProvider.Key<E>): E? {
        return context.get(key)
    }

    override fun <R> fold(
        initial: R,
        operation: Function2Like<R, CoroutineContextProvider.Element, R>
    ): R {
        return context.fold(initial, operation)
    }


    /**
     * Both results come from the wrapped context, so they are no longer CoroutineExceptionContext
     * instances and cause is not carried over.
     */
    override fun minusKey(key: CoroutineContextProvider.Key<*>): CoroutineContextProvider =
        context.minusKey(key)

    override fun plus(context: CoroutineContextProvider): CoroutineContextProvider =
        this.context.plus(context)

}
