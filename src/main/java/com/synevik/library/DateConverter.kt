package com.synevik.library

import java.util.Date

/**
 * Stores a Date as its epoch milliseconds.
 */
class DateConverter {
    fun dateToTimestamp(date: Date?): Long? = date?.time
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
