package com.synevik.library

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the backend's dates ("yyyy-MM-dd", or ISO date-times such as "2026-12-05T19:00:00.000Z")
 * and writes them in the driver's patterns. A date that cannot be read gives 0 millis and an empty
 * text.
 */
class DateFormatter {

    /** One form for every server date-time: "T" between date and time, no fraction of a second. */
    fun normalizeDate(date: String?): String =
        date.orEmpty().trim().replace(' ', 'T').replace(Regex("\\.\\d+"), "")

    /**
     * Millis of a server date. A date-time without its own zone is read in UTC, or in the device's
     * zone when [utc] is false; a bare date is a day of the device's calendar.
     */
    fun parseDate(date: String?, utc: Boolean = true): Long {
        val value = normalizeDate(date)
        for (pattern in SERVER_PATTERNS) {
            val millis = parse(value, pattern, utc && pattern != DAY_PATTERN)
            if (millis != 0L) return millis
        }
        return 0L
    }

    fun parseMillis(date: String?): Long = parseDate(date)

    fun parseToMillis(date: String?): Long = parseDate(date)

    /** Millis of [date] read whole with [pattern]; 0 when it does not match. */
    fun parse(date: String?, pattern: String, utc: Boolean = true): Long {
        if (date.isNullOrEmpty()) return 0L
        val format = SimpleDateFormat(pattern, Locale.US)
        if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
        val position = ParsePosition(0)
        val parsed = format.parse(date, position)
        return if (parsed != null && position.index == date.length) parsed.time else 0L
    }

    fun format(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    fun formatMillis(time: Long, pattern: String): String = format(time, pattern)

    /** A server date in [pattern], in the device's zone; empty when it cannot be read. */
    fun format(date: String?, pattern: String): String {
        val millis = parseDate(date)
        return if (millis == 0L) "" else format(millis, pattern)
    }

    fun formatDate(date: String?, pattern: String): String = format(date, pattern)

    /** The day of [time] written in full in the language of [locale] (e.g. "uk"). */
    fun formatDate(time: Long, locale: String?): String {
        val language = if (locale.isNullOrEmpty()) Locale.getDefault() else Locale(locale)
        return DateFormat.getDateInstance(DateFormat.LONG, language).format(Date(time))
    }

    private companion object {
        const val DAY_PATTERN = "yyyy-MM-dd"
        val SERVER_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            DAY_PATTERN
        )
    }
}
