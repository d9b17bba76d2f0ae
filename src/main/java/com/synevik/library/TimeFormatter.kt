package com.synevik.library

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time of day of a message as the chat shows it.
 */
object TimeFormatter {
    /** [date] as hours and minutes, e.g. "14:05". */
    fun format(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
}
