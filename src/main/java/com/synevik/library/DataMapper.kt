package com.synevik.library

/**
 * Maps a resource id of type T to V when the resource exists (ContextResourceResolver).
 */
internal interface DataMapper<T, V> {
    fun hasResource(resId: T): Boolean
    fun resourceToUri(resId: T): V
}
