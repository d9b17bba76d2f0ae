/*
 * Converts TechData into a ChatMessage.DisplayItem. Most fields are copied as they are; the agent
 * name, the summary, the time unit and a short close-time label are derived.
 */
package com.synevik.library

import androidx.core.text.HtmlCompat
import java.util.concurrent.TimeUnit

internal class ChatItemMapper {

    /**
     * Only these four lowercase plural names map; null, "Days" or anything else gives null.
     */
    private fun parseTimeUnit(source: String?): TimeUnit? = when (source) {
        "days" -> TimeUnit.DAYS
        "hours" -> TimeUnit.HOURS
        "minutes" -> TimeUnit.MINUTES
        "seconds" -> TimeUnit.SECONDS
        else -> null
    }

    suspend fun toDisplayItem(techData: TechData): ChatMessage.DisplayItem =
        ChatMessage.DisplayItem().apply {
            // This falls back to the raw summary, which may still hold HTML, not the stripped text
            // below.
            agent = techData.agent ?: (techData.summary ?: techData.agentName)
            rating = techData.rating
            summary = techData.summary?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() } ?: ""
            status = techData.status
            agentId = techData.agentId
            departmentName = techData.departmentName
            departmentId = techData.departmentId
            by = techData.by
            interval = techData.interval
            unit = parseTimeUnit(techData.unit)
            snoozed = techData.snoozedUntil.time
            // For example, interval 3 with unit "hours" gives "3h", and a null unit gives "3".
            timeToClose =
                techData.interval.toString() + (techData.unit?.firstOrNull() ?: "")
        }
}
