/*
 * Models a context as a set of elements looked up by Key, where a single Element is itself a
 * context holding only itself. plus folds each element of the right-hand context into the left one
 * through ContextCombiner, which first drops any element with the same key, so the right side wins
 * on duplicates. After each addition the combiner moves the element stored under
 * ContinuationInterceptorElement.Key to the outermost position.
 */
package com.synevik.library

interface CoroutineContextProvider {
    fun <R> fold(initial: R, operation: Function2Like<R, Element, R>): R
    operator fun <E : Element> get(key: Key<E>): E?
    fun minusKey(key: Key<*>): CoroutineContextProvider
    /**
     * Adding EmptyContext returns the receiver unchanged; otherwise the fold starts from this and
     * adds each element of context in turn.
     */
    operator fun plus(context: CoroutineContextProvider): CoroutineContextProvider =
        if (context === EmptyContext) this else
            context.fold(this, ContextDefaults.ContextCombiner)

    interface Key<E : Element>

    interface Element : CoroutineContextProvider {
        val key: Key<*>

        override fun <R> fold(initial: R, operation: Function2Like<R, Element, R>): R =
            operation.invoke(initial, this)

        override fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) @Suppress("UNCHECKED_CAST") (this as E) else null

        override fun minusKey(key: Key<*>): CoroutineContextProvider =
            if (this.key == key) EmptyContext else this
    }
}

object ContextDefaults {
    // Adds an element to the accumulated context, keeping the continuation interceptor outermost.
    object ContextCombiner :
        Function2Like<CoroutineContextProvider, CoroutineContextProvider.Element, CoroutineContextProvider> {

        override fun invoke(acc: CoroutineContextProvider, element: CoroutineContextProvider.Element): CoroutineContextProvider {
            val removed = acc.minusKey(element.key)
            // When the accumulator held nothing but an element with the same key, the new element
            // replaces it alone.
            return if (removed === EmptyContext) {
                element
            } else {
                val interceptor =
                    removed[ContinuationInterceptorElement.Key]
                if (interceptor == null) CombinedContext(removed, element)
                else {
                    val left =
                        removed.minusKey(ContinuationInterceptorElement.Key)
                    if (left === EmptyContext)
                        CombinedContext(element, interceptor)
                    else
                        CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
    }
}
