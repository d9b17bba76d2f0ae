/*
 * Turns a date into a short age string, measured against a moment fixed when the formatter is
 * created. Past about three and a half weeks it falls back to dd/MM/yyyy. With a context set
 * through withContext, the suffixes come from string resources; without one, short uppercase
 * English tokens are used.
 */
package com.synevik.library

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RelativeTimeFormatter {
    private var context: Context? = null
    private var dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    private var dateTimeFormat = SimpleDateFormat("dd/M/yyyy HH:mm:ss", Locale.ENGLISH)
    private var timeFormat = SimpleDateFormat("H:mm aa", Locale.ENGLISH)
    /**
     * Captured once at construction, so a formatter kept for a long time measures ages against
     * this old instant.
     */
    private var now: Date = Date()

    init {
        dateTimeFormat.format(Date())
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    fun withContext(context: Context): RelativeTimeFormatter {
        this.context = context; return this
    }

    fun formatRelative(startDate: Date): String {

        // A future date gives a negative diff and lands in the first branch.
        val diff = now.time - startDate.time
        context?.let {
            return when {
                diff < MINUTE_MS -> it.getString(R.string.hc_time_just_now)
                diff < 2 * MINUTE_MS -> "1" + it.getString(R.string.min_ago)
                // Whole minutes, rounded down: a diff of 600000 ms gives 600000 / 60000 = 10.
                diff < 50 * MINUTE_MS -> (diff / MINUTE_MS).toString() + it.getString(R.string.min_ago)
                diff < 90 * MINUTE_MS -> "1" + it.getString(R.string.h_ago)
                // Whole hours, rounded down: 5h59m gives 5, and 90 minutes up to 2 hours also
                // gives 1.
                diff < 24 * HOUR_MS -> (diff / HOUR_MS).toString() + it.getString(R.string.h_ago)
                diff < 48 * HOUR_MS -> "1" + it.getString(R.string.d_ago)
                diff < 7 * DAY_MS -> (diff / DAY_MS).toString() + it.getString(R.string.d_ago)
                diff < 2 * WEEK_MS -> "1" + it.getString(R.string.w_ago)
                // 3.5 * WEEK_MS is a Double, so diff is compared as a Double here; 20 days gives
                // 20 / 7 = 2 weeks.
                diff < 3.5 * WEEK_MS -> (diff / WEEK_MS).toString() + it.getString(R.string.w_ago)
                else -> dateFormat.format(startDate)
            }
        }
        return when {
            diff < MINUTE_MS -> "NOW"
            diff < 2 * MINUTE_MS -> "1M"
            diff < 50 * MINUTE_MS -> (diff / MINUTE_MS).toString() + "M"
            diff < 90 * MINUTE_MS -> "1H"
            diff < 24 * HOUR_MS -> (diff / HOUR_MS).toString() + "H"
            diff < 48 * HOUR_MS -> "1D"
            diff < 7 * DAY_MS -> (diff / DAY_MS).toString() + "D"
            // Integer division makes every diff here 1; for example, 10 days gives 10 / 7 = 1.
            diff < 2 * WEEK_MS -> (diff / WEEK_MS).toString() + "W"
            diff < 3.5 * WEEK_MS -> (diff / WEEK_MS).toString() + "W"
            else -> dateFormat.format(startDate)
        }
    }

    companion object {
        private const val SECOND_MS: Long = 1000
        private const val MINUTE_MS = 60 * SECOND_MS
        private const val HOUR_MS = 60 * MINUTE_MS
        private const val DAY_MS = 24 * HOUR_MS
        private const val WEEK_MS = 7 * DAY_MS
    }
}
