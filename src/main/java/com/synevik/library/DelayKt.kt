/*
 * Converts millisecond delays to nanoseconds, clamping non-positive values to zero and saturating
 * instead of overflowing, and converts nanoseconds back.
 */
package com.synevik.library

private val REMOVED_TASK_SYMBOL = Symbol("REMOVED_TASK")
private val CLOSED_EMPTY_SYMBOL = Symbol("CLOSED_EMPTY")

internal fun Long.toDelayNanos(): Long = when {
    this <= 0L -> 0L
    this >= (Long.MAX_VALUE / 1_000_000L) -> Long.MAX_VALUE
    else -> this * 1_000_000L
}

internal fun Long.toDelayMillis(): Long = this / 1_000_000L
