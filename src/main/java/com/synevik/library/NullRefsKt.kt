/*
 * Provides a helper that yields a null reference typed as AbstractCacheBase.
 */
package com.synevik.library

/**
 * Always returns null.
 */
internal fun emptyValue(): AbstractCacheBase? {
    var value: AbstractCacheBase? = null
    return value
}
