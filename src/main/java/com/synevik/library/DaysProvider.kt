package com.synevik.library

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The days a load search can cover: today and the six days after it.
 */
class DaysProvider {
    fun getDays(): List<DayData> {
        val calendar = Calendar.getInstance()
        // Locale.US keeps the backend value in ASCII digits whatever the device language; the
        // shown names follow the device locale.
        val value = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dayName = SimpleDateFormat("EEE", Locale.getDefault())
        val shortDate = SimpleDateFormat("dd.MM", Locale.getDefault())
        return List(7) {
            // Index 0 is today itself; each later index moves the one shared calendar a day
            // forward, so the seven days run in order.
            if (it > 0) calendar.add(Calendar.DAY_OF_YEAR, 1)
            DayData(value.format(calendar.time), dayName.format(calendar.time), shortDate.format(calendar.time))
        }
    }
}
