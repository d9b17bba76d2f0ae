package com.synevik.library;

import com.google.gson.internal.bind.util.ISO8601Utils;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/**
 * ISO 8601 dates for TimeUtils, handed on to gson's ISO8601Utils.
 */
final class IsoDates {
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private IsoDates() {
    }

    static Date parse(String date, ParsePosition pos) throws ParseException {
        return ISO8601Utils.parse(date, pos);
    }

    static String format(Date date, boolean millis) {
        return ISO8601Utils.format(date, millis);
    }
}
