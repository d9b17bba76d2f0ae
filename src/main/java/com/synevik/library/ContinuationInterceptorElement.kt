package com.synevik.library

public interface ContinuationInterceptorElement : CoroutineContextProvider.Element {
    /**
     * The key under which the interceptor is stored in a context.
     */
    public companion object Key : CoroutineContextProvider.Key<ContinuationInterceptorElement>

    /**
     * Returns a continuation that wraps [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Releases a continuation previously obtained from [interceptContinuation].
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    /**
     * A polymorphic key matches when this element's key is its sub key and the cast succeeds. Any
     * other key matches only when it is the companion Key itself.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContextProvider.Element> get(key: CoroutineContextProvider.Key<E>): E? {
        // A polymorphic key matches when this element's key is one of its sub keys
        return if (key is AbstractCoroutineContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        } else {
            @Suppress("UNCHECKED_CAST")
            if (ContinuationInterceptorElement === key) this as E else null
        }
    }

    /**
     * This mirrors get. Removing a matching key leaves EmptyCoroutineContext, since this element
     * is the whole context. Any other key returns this unchanged.
     */
    public override fun minusKey(key: CoroutineContextProvider.Key<*>): CoroutineContextProvider {
        return if (key is AbstractCoroutineContextKey<*, *>) {
            if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext else this
        } else {
            if (ContinuationInterceptorElement === key) EmptyContext else this
        }
    }
}
