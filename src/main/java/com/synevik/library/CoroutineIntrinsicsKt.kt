/*
 * Exposes the coroutine-suspended marker through an ordinary function returning Any.
 */
package com.synevik.library

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun getCoroutineSuspended(): Any {
    return COROUTINE_SUSPENDED
}
