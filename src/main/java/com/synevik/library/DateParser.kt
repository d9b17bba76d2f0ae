package com.synevik.library

import android.text.format.DateUtils
import com.obrerex.tonadriver.data.UiText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the backend's "yyyy-MM-dd HH:mm" dates; an unreadable date counts as now.
 */
class DateParser {
    fun parse(value: String): Date =
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(value) }.getOrNull() ?: Date()
}

/** "5 minutes ago", "2 days ago" and the like. */
fun Date.formatRelativeTime(): UiText =
    UiText.DynamicString(DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString())
