/*
 * Gives a monotonic time source whose marks wrap the raw readings of MonotonicTimeSource in an
 * inline ValueTimeMark.
 */
package com.synevik.library

interface TimeSource2 {

    fun markNow(): TimeMark

    object Monotonic : TimeSource2 {

        override fun markNow(): TimeMark {
            return ValueTimeMark(this.readNanos())
        }

        override fun toString(): String {
            return MonotonicTimeSource.toString()
        }

        fun readNanos(): Long {
            return MonotonicTimeSource.reading()
        }

        /**
         * As an inline value class, the mark is just the Long reading with no extra object.
         */
        @JvmInline
        value class ValueTimeMark(private val reading: Long) : TimeMark
    }
}
