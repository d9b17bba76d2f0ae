package com.synevik.library

import android.app.Application
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatterTest {

    private val formatter = DateFormatter()
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun serverDatesAreReadInUtcAndShownInTheDriversPatterns() {
        // A default zone two hours ahead of UTC makes the UTC reading visible: 19:00Z is shown as
        // 21:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        // Fraction, "Z", an offset or a space: the same instant.
        val millis = formatter.parseDate("2026-12-05T19:00:00.000000Z")
        assertEquals(millis, formatter.parseMillis("2026-12-05 21:00:00+02:00"))
        assertEquals(millis, formatter.parseToMillis("2026-12-05T19:00"))
        assertEquals("05.12 21:00", formatter.format("2026-12-05T19:00:00Z", "dd.MM HH:mm"))
        // Without utc the wall time is the device's; a bare date is a day of its calendar.
        assertEquals(millis, formatter.parseDate("2026-12-05T21:00:00", utc = false))
        // The bare date is read as midnight in the device's zone, so it shows 00:00 and not 02:00.
        assertEquals("05.12 00:00", formatter.formatDate("2026-12-05", "dd.MM HH:mm"))
        // What the start-work screen writes, it reads back.
        val picked = formatter.parse("05.12.26 21:00", "dd.MM.yy HH:mm", false)
        assertEquals("05.12.26 21:00", formatter.format(picked, "dd.MM.yy HH:mm"))
        // Unreadable dates give 0 and no text.
        assertEquals(0L, formatter.parseDate("soon"))
        assertEquals(0L, formatter.parse("2026-12-05 trailing", "yyyy-MM-dd"))
        assertEquals("", formatter.format(null as String?, "HH:mm"))
    }
}
