package com.synevik.library

/**
 * Always returns null.
 */
fun emptyValue(): AbstractCacheBase? {
    var value: AbstractCacheBase? = null
    return value
}
