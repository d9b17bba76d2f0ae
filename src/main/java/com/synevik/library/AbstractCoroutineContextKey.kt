package com.synevik.library

/**
 * A key that also matches the elements of a sub key: [isSubKey] and [tryCast] decide the match.
 */
abstract class AbstractCoroutineContextKey<B : CoroutineContextProvider.Element, E : B>(
    baseKey: CoroutineContextProvider.Key<B>,
    private val safeCast: (element: CoroutineContextProvider.Element) -> E?
) : CoroutineContextProvider.Key<E> {
    /**
     * Follows the base keys to the root, so a key built on another key of this kind still matches
     * the root key.
     */
    private val topmostKey: CoroutineContextProvider.Key<*> =
        if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topmostKey else baseKey

    fun tryCast(element: CoroutineContextProvider.Element): E? = safeCast(element)

    /**
     * Matches by identity only this key or the root base key; a key between them in the chain does
     * not match.
     */
    fun isSubKey(key: CoroutineContextProvider.Key<*>): Boolean = key === this || topmostKey === key
}
