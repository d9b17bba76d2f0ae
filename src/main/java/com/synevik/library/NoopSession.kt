/*
 * A shared Shutdownable that always reports itself available and whose shutdown does nothing.
 */
package com.synevik.library

import kotlin.Unit

internal object NoopSession : Shutdownable {
    override fun isAvailable(): Boolean = true
    override fun shutdown() = Unit
}
