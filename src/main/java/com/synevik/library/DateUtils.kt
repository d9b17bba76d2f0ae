package com.synevik.library

import java.util.Date

/**
 * Conversions of the message times the SDK keeps in milliseconds.
 */
object DateUtils {
    /**
     * The value counts milliseconds since the epoch. The Date holds no time zone; that is applied
     * only when it is formatted.
     */
    fun toDate(millis: Long): Date = Date(millis)
}
