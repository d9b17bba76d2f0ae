package com.synevik.library

/**
 * One day of the load search: value is the date sent to the backend (yyyy-MM-dd).
 */
data class DayData(val value: String, val dayName: String, val shortDate: String, var isSelected: Boolean = false)
