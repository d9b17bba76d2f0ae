/*
 * Measures monotonic time in nanoseconds from when the object is first initialized; markNow wraps
 * the current elapsed reading in a ValueTimeMark.
 */
package com.synevik.library

import com.synevik.library.TimeSource2.Monotonic.ValueTimeMark
import java.lang.System.nanoTime

public object MonotonicTimeSource : TimeSource2 {

    private val startNanos = nanoTime()
    private fun elapsedNanos(): Long = nanoTime() - startNanos
    override fun markNow(): TimeMark = ValueTimeMark(reading())
    public fun reading(): Long = elapsedNanos()
    override fun toString(): String = "TimeSource(System.nanoTime())"
}
