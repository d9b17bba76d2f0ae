/*
 * Converts one JSON time value into a Snooze holding epoch milliseconds. It tries formats in
 * order: whole seconds, seconds with a three-digit fraction, then date-time text patterns.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.synevik.library.PatternMatcher
import com.synevik.library.Snooze
import com.synevik.library.parseWithAnyPattern
import java.lang.reflect.Type

class TimeDataDeserializer : JsonDeserializer<Snooze> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Snooze {
        val timeData = Snooze()

        // A JSON null yields a Snooze with its default time.
        if (json.isJsonNull) return timeData

        val value = json.asString

        // Plain numbers are seconds; stored as milliseconds
        val parsedTime = value.toLongOrNull()?.times(1000)

        if (parsedTime == null) {
            // Seconds with a millisecond fraction, e.g. "1234567890.123"
            val timePattern = PatternMatcher("\\d{10}\\.\\d{3}")
            if (timePattern.matches(value)) {
                timeData.time = value
                    .replace(".", "")
                    .toLongOrNull() ?: 0
            } else {
                // Patterns go from most to least precise, so text with seconds but no milliseconds
                // fails the first pattern and matches the second.
                val parsed = value.parseWithAnyPattern(
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm",
                )
                timeData.time = parsed
            }
        } else {
            // e.g. "1700000000" becomes 1700000000000.
            timeData.time = parsedTime
        }
        return timeData
    }
}
