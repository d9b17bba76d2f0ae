package com.synevik.library

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val now: Long get() = System.currentTimeMillis()

/**
 * Parses a date string using the provided [pattern] and returns the time in milliseconds
 * since January 1, 1970 UTC.
 *
 * Returns 0 when the string is null or cannot be parsed.
 *
 * @param pattern The date format pattern (default: "yyyy-MM-dd")
 * @param localeCode The locale language code (default: "en")
 */
fun String?.parseDateMillis(
    pattern: String = "yyyy-MM-dd",
    localeCode: String = "en",
): Long {
    if (this == null) return 0L
    return try {
        val format = FastDateFormat.getInstance(pattern, TimeZone.getDefault(), Locale(localeCode))
        // A null parse result also maps to zero, matching the parse-failure path.
        format.parse(this)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
}

/**
 * Parses a date string trying multiple patterns in order.
 * Returns the first successful parse result, or 0 if all patterns fail.
 */
fun String?.parseWithAnyPattern(
    vararg pattern: String,
): Long {
    if (this == null) return 0L
    for (candidate in pattern) {
        val result = parseDateMillis(candidate)
        // Zero doubles as the failure marker, so a date that parses to the epoch itself counts as
        // a miss and the next pattern is tried.
        if (result > 0L) return result
    }
    return 0L
}

/**
 * Formats epoch milliseconds to a date string using the given date style.
 *
 * @param style DateFormat style constant (SHORT, MEDIUM, LONG, FULL)
 */
fun Long?.formatDate(style: Int = 0): String {
    val s = FastDateFormat.getDateInstance(style).format(this ?: 0L)
    return capitalize(s)
}

/**
 * Formats epoch milliseconds as a date for the given [context].
 * Returns an empty string if formatting fails.
 */
fun Long?.formatDateLocalized(context: Context): String {
    // A null timestamp formats as the epoch instead of failing.
    val timestamp = this ?: 0L
    return try {
        DateFormat.getDateFormat(context).format(Date(timestamp))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Formats epoch milliseconds using a custom pattern, timezone, and locale.
 */
fun Long?.formatDateWithPattern(
    pattern: String = "yyyy-MM-dd",
    localeCode: String = Locale.getDefault().country,
    timezone: TimeZone = TimeZone.getDefault(),
): String {
    val ts = this ?: 0L
    return FastDateFormat.getInstance(pattern, timezone, Locale(localeCode)).format(ts)
}

/** Whether times are formatted in 24-hour form. Updated by [setUse24HourFormat]. */
private var use24HourFormat: Boolean = false

/**
 * Sets whether times are formatted in 24-hour form.
 */
fun setUse24HourFormat(value: Boolean) {
    use24HourFormat = value
}

fun Long.isToday(): Boolean {
    return DateUtils.isToday(this)
}

fun Long?.isYesterday(): Boolean {
    this ?: return false
    val format = FastDateFormat.getInstance("yyyyMMdd", Locale.ENGLISH)
    val yesterday = format.format(this)
    // Yesterday is found by subtracting 86,400,000 ms from now, then compared as a yyyyMMdd day
    // string; on a day with a clock shift the result can land on a different calendar day.
    val today = format.format(System.currentTimeMillis() - 24 * 3600 * 1000)
    return yesterday == today
}

fun Long?.isSameDay(other: Long?): Boolean {
    this ?: return false
    other ?: return false
    // Both values go through the same day-only pattern, so any two times on one calendar day in
    // the formatter's zone compare equal.
    val format = FastDateFormat.getInstance("yyyyMMdd", Locale.ENGLISH)
    val a = format.format(this)
    val b = format.format(other)
    return a == b
}

/**
 * Time format pattern for the current 12/24-hour setting.
 */
val timeFormatPattern: String
    get() = if (use24HourFormat) "HH:mm" else "h:mm a"

/**
 * Splits the digits of the value before its last three digits and joins both parts with a dot
 * (e.g. 1700000000123 becomes "1700000000.123").
 * Falls back to the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" pattern when the digits don't match.
 */
fun Long.formatTimestamp(): String {
    // Up to ten leading digits and the last three are captured; a value with fewer than three
    // digits, such as 42, does not match and takes the fallback pattern.
    val regex = Regex("(\\d{0,10})(\\d{3})")
    val match = regex.find(toString()) ?: return formatDateWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "en")
    val seconds = match.groups[1]?.value ?: return formatDateWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "en")
    val milliseconds = match.groups[2]?.value ?: return formatDateWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "en")
    return "$seconds.$milliseconds"
}

/**
 * Formats epoch milliseconds using the system-based time format (12h/24h).
 */
fun Long?.formatTime(): String {
    // Uses the pattern chosen by setUse24HourFormat at call time, with the default locale country
    // code.
    return formatDateWithPattern(timeFormatPattern)
}
