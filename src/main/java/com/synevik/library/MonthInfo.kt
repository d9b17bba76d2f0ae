package com.synevik.library

import java.util.Calendar

/**
 * A month of the statistics calendar; month runs from 1 to 12.
 */
data class MonthInfo(val year: Int, val month: Int) {

    fun timeInMillis(): Long = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, 1)
    }.timeInMillis

    /** The month as the statistics request takes it, e.g. "2024-03". */
    fun dateString(): String = "%04d-%02d".format(year, month)

    fun isBefore(other: MonthInfo): Boolean = year * 12 + month < other.year * 12 + other.month
}
