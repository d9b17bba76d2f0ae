/*
 * Returns the coroutine scope tied to the owner's lifecycle, cancelled when it is destroyed.
 */
package com.synevik.library

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

fun LifecycleOwnerLike.asLifecycleFlow(): LifecycleCoroutineScope {
    return lifecycle.coroutineScope
}
