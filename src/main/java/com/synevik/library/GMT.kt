package com.synevik.library

import java.time.Instant
import java.time.ZoneOffset

/** Builds [GmtDate]s in UTC. */
object GMT {
    /** The date and time in UTC at [timestamp] milliseconds since the epoch. */
    fun fromTimestamp(timestamp: Long): GmtDate {
        val t = Instant.ofEpochMilli(timestamp).atZone(ZoneOffset.UTC)
        // Fields are taken in UTC, not the device zone; the original milliseconds are kept
        // alongside them.
        return GmtDate(t.second, t.minute, t.hour, t.dayOfWeek, t.dayOfMonth, t.dayOfYear, t.month, t.year, timestamp)
    }
}
