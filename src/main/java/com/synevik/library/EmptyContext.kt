/*
 * Acts as the neutral element for two context types at once. fold returns the initial value
 * untouched, get finds nothing, minusKey gives back itself and plus gives back its argument.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * The empty context: holds no element, and adding a context to it gives that context.
 */
object EmptyContext : CoroutineContextProvider, CoroutineContext {
    override fun <R> fold(initial: R, operation: Function2Like<R, CoroutineContextProvider.Element, R>): R = initial
    override fun <E : CoroutineContextProvider.Element> get(key: CoroutineContextProvider.Key<E>): E? = null
    override fun minusKey(key: CoroutineContextProvider.Key<*>): CoroutineContextProvider = this
    /**
     * Example: EmptyContext plus a context c is c itself, so adding the empty context changes
     * nothing.
     */
    override fun plus(context: CoroutineContextProvider): CoroutineContextProvider = context
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun toString(): String = "EmptyContext"
}
