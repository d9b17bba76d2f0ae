/*
 * Converts between numeric timestamps, Date objects and ISO-formatted strings. Dates are built
 * through a Calendar in IsoDates.UTC, parsing and formatting go through IsoDates, and parse errors
 * surface as IllegalArgumentException with the bad input in the message.
 */
package com.synevik.library;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {

    public static double millisToSeconds(final double ms) {
        return ms / 1000.0;
    }

    public static double microsToSeconds(final double us) {
        return us / 1000000.0;
    }

    /**
     * Returns fractional epoch seconds; for example, 1500 ms gives 1.5.
     */
    public static double toEpochSeconds(Date date) {
        return millisToSeconds(date.getTime());
    }

    public static Date now() {
        Calendar calendar = Calendar.getInstance(IsoDates.UTC);
        return calendar.getTime();
    }

    public static Date fromMillis(long timestampMs) {
        Calendar calendar = Calendar.getInstance(IsoDates.UTC);
        calendar.setTimeInMillis(timestampMs);
        return calendar.getTime();
    }

    /**
     * Parsing starts at position 0; a ParseException is rethrown as IllegalArgumentException.
     */
    public static Date parseIso(String timestampStr) throws IllegalArgumentException {
        try {
            ParsePosition parsePosition = new ParsePosition(0);
            return IsoDates.parse(timestampStr, parsePosition);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(String.format("timestamp is not ISO format %s", timestampStr));
        }
    }

    /**
     * Treats the string as decimal seconds and keeps at most three fractional digits. For example,
     * "1.23456" becomes 1.234 after setScale with DOWN, then 1234 after movePointRight(3), so the
     * result is 1234 ms. DOWN truncates toward zero, so "-1.2349" gives -1234. Non-numeric input
     * becomes IllegalArgumentException, while a null string throws NullPointerException, which is
     * not caught.
     */
    public static Date parseMillis(String timestampMillisStr) throws IllegalArgumentException {
        try {
            long timestampMillis = new BigDecimal(timestampMillisStr)
                    .setScale(3, RoundingMode.DOWN)
                    .movePointRight(3)
                    .longValue();
            return fromMillis(timestampMillis);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException(String.format("timestamp is not millis format %s", timestampMillisStr));
        }
    }

    public static String formatIso(Date date) {
        return IsoDates.format(date, true);
    }
}
