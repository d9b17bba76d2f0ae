/*
 * Debug helpers that label any object by its simple class name or by its identity hash in
 * hexadecimal.
 */
package com.synevik.library

import kotlin.coroutines.Continuation

internal fun Any.getSimpleNameOf() = this.javaClass.simpleName
internal fun Any.identityHashOf() = Integer.toHexString(System.identityHashCode(this))
internal fun Continuation<*>.describeCoroutine() : String {
    if (this is DispatchedContinuation<*>) return this.toString()
    // Uses toString first. If toString throws, it falls back to the class name plus the identity
    // hash, so describing an object never fails.
    return runCatching {
        "$this@${identityHashOf()}"
    }.fold(
        onSuccess = { it },
        onFailure = { throwable ->
            "${this@describeCoroutine::class.java.name}@${identityHashOf()}"
        }
    )
}
