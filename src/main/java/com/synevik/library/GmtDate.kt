/*
 * Holds the calendar fields of a date together with its timestamp; ZERO is the date built for
 * timestamp 0.
 */
package com.synevik.library

import java.time.DayOfWeek
import java.time.Month

data class GmtDate(
    public val seconds: Int,
    public val minutes: Int,
    public val hours: Int,
    public val dayOfWeek: DayOfWeek,
    public val dayOfMonth: Int,
    public val dayOfYear: Int,
    public val month: Month,
    public val year: Int,
    public val timestamp: Long
) : Comparable<GmtDate> {

    /**
     * Ordering uses only timestamp, while the data-class equals compares every field, so two dates
     * can compare as 0 without being equal.
     */
    override fun compareTo(other: GmtDate): Int = timestamp.compareTo(other.timestamp)

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, " +
                "dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, " +
                "month=$month, year=$year, timestamp=$timestamp)"
    }

    public companion object {
        public val ZERO: GmtDate = GMT.fromTimestamp(0L)
    }
}
