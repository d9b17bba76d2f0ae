package com.synevik.library

/**
 * Passing Long.MAX_VALUE discards everything left and returns the discarded amount.
 */
fun Source.readRemaining(): Long {
    return discard(Long.MAX_VALUE)
}
