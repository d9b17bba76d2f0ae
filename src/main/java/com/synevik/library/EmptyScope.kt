/*
 * A CoroutineScope object whose context getter returns EmptyCoroutineContext on every read.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object EmptyScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
