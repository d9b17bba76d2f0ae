/*
 * Discards whatever remains in an Input and returns the number of bytes dropped.
 */
package com.synevik.library

import io.ktor.utils.io.core.Input

fun Input.readRemaining(): Long {
    return discard(Long.MAX_VALUE)
}
