package com.synevik.library

import kotlin.time.DurationUnit

/**
 * Parses the ISO-8601 time or date-time unit representation.
 *
 * Supports the following values:
 * - 'D', [DurationUnit.DAYS] (outside the time part);
 * - 'H', [DurationUnit.HOURS];
 * - 'M', [DurationUnit.MINUTES];
 * - 'S', [DurationUnit.SECONDS].
 *
 * @param time denotes whether the unit was preceded by 'T' separator indicating the time part of the date-time.
 */
internal fun parseIsoDurationUnit(unit: Char, time: Boolean): DurationUnit = if (!time) {
    // Outside the time part only 'D' is accepted; 'M' there would mean months and is rejected.
    when (unit) {
        'D' -> DurationUnit.DAYS
        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: ${unit}")
    }
} else {
    // Within the time part 'M' means minutes.
    when (unit) {
        'H' -> DurationUnit.HOURS
        'M' -> DurationUnit.MINUTES
        'S' -> DurationUnit.SECONDS
        else -> throw IllegalArgumentException("Invalid duration ISO time unit: ${unit}")
    }
}

/**
 * Parse a duration unit's short name:
 * - d (days)
 * - h (hours)
 * - m (minutes)
 * - s (seconds)
 * - ms (milliseconds)
 * - us (microseconds)
 * - ns (nanoseconds)
 */
internal fun parseDurationShortName(shortName: String) = when (shortName) {
    "d" -> DurationUnit.DAYS
    "h" -> DurationUnit.HOURS
    "m" -> DurationUnit.MINUTES
    "s" -> DurationUnit.SECONDS
    "ms" -> DurationUnit.MILLISECONDS
    "us" -> DurationUnit.MICROSECONDS
    "ns" -> DurationUnit.NANOSECONDS
    else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
}
