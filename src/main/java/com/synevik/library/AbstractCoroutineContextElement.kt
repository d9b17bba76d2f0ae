package com.synevik.library

/**
 * Base of a context element stored under [key].
 */
abstract class AbstractCoroutineContextElement(
    override val key: CoroutineContextProvider.Key<*>
) : CoroutineContextProvider.Element
