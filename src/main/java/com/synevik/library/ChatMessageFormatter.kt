/*
 * Turns system chat events into display text. buildSystemMessage resolves who acted through
 * pickDisplayName and hands the event type, rating and status to buildEventText. buildEventText
 * picks a string resource and inserts its arguments styled by applyTypeface. A missing or unknown
 * event type, or a status change with neither sender name nor status, yields null.
 * buildHighlightedPrefix separately puts a green hint label in front of a text.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat

internal object ChatMessageFormatter {

    fun buildSystemMessage(
        context: Context,
        message: ChatMessage,
        ownerId: Int?,
        toolbarItem: ToolbarConfig?,
    ): CharSequence? {
        // A message with no event type produces no text.
        val eventType = message.eventType ?: return null
        val eventInfo = message.eventInfo
        val senderId = eventInfo?.senderId
        val youName = context.getString(R.string.hc_you)
        val senderName = pickDisplayName(
            ownerId = ownerId,
            senderId = senderId,
            youNamePlaceholder = youName,
            senderInfoName = eventInfo?.senderName,
            toolbarName = toolbarItem?.name,
        )

        return buildEventText(
            context = context,
            eventType = eventType,
            senderName = senderName,
            rating = eventInfo?.rating,
            statusId = eventInfo?.status,
        )
    }

    private fun buildEventText(
        context: Context,
        eventType: String,
        senderName: String?,
        rating: Int?,
        statusId: Int?,
    ): CharSequence? {
        val textTypeface = ResourcesCompat.getFont(context, ResourceIds.resourceIdFirst)

        val resultText: CharSequence? = when (eventType) {
            "request_rating" -> {
                formatSpanned(context, R.string.hch_rate_chat)
            }

            "set_rating" -> {
                // Rating codes 1, 2 and 3 map to positive, negative and neutral; any other value,
                // including null, shows the literal "Unknown".
                val ratingStr = when (rating) {
                    1 -> context.getString(R.string.hch_positive)
                    2 -> context.getString(R.string.hch_negative)
                    3 -> context.getString(R.string.hch_neutral)
                    else -> "Unknown"
                }
                val formatted = applyTypeface(ratingStr, textTypeface)
                formatSpanned(context, R.string.hch_rated_chat_template, formatted)
            }

            "chat_status_changed" -> {
                // There are three outcomes. With a sender and a status of 1 to 4, both are shown,
                // with the status passed first to the template. With a sender and any other
                // status, including null, only the sender is shown via hch_rated_did. With no
                // sender, only the status is shown.
                if (senderName != null) {
                    if (statusId == 1
                        || statusId == 2
                        || statusId == 3
                        || statusId == 4
                    ) {
                        val statusName = getChatStatusName(context, statusId)
                        val formattedName = applyTypeface(senderName, textTypeface)
                        val formattedStatus = applyTypeface(statusName, textTypeface)
                        formatSpanned(
                            context,
                            R.string.hch_chat_status_changed_template,
                            formattedStatus,
                            formattedName
                        )
                    } else {
                        val formatted = applyTypeface(senderName, textTypeface)
                        formatSpanned(context, R.string.hch_rated_did, formatted)
                    }
                } else if (statusId != null) {
                    val chatStatusName = getChatStatusName(context, statusId)
                    val formattedStatus = applyTypeface(chatStatusName, textTypeface)
                    formatSpanned(context, R.string.hch_chat_status_changed, formattedStatus)
                } else {
                    null
                }
            }

            else -> null
        }

        return resultText
    }

    // The current user sees the placeholder for their own events, otherwise the sender's name.
    fun pickDisplayName(
        ownerId: Int?,
        senderId: Int?,
        youNamePlaceholder: String,
        senderInfoName: String?,
        toolbarName: String?,
    ): String? {
        // Two null ids count as equal, so the placeholder is returned. For a different sender, the
        // event's own name wins over the toolbar name, and null is returned when both are missing.
        return if (senderId != ownerId) {
            senderInfoName ?: toolbarName
        } else {
            youNamePlaceholder
        }
    }

    private fun getChatStatusName(context: Context, statusId: Int): String {
        val statusNames = context.resources.getStringArray(R.array.hc_chat_statuses)
        // Status ids are 1-based, so id 1 reads array index 0. An id outside the array, such as 0
        // or one past its size, gives an empty string rather than throwing.
        return statusNames.getOrNull(statusId - 1).orEmpty()
    }

    fun applyTypeface(text: String, typeface: Typeface?): SpannableString {
        val styledSpannable = SpannableString(text)
        if (typeface != null) {
            val customTypefaceSpan = TypefaceSpanFactory.create(typeface)
            // EXCLUSIVE_INCLUSIVE lets text later appended at the end pick up the typeface; with a
            // null typeface the text is returned unstyled.
            styledSpannable.setSpan(
                customTypefaceSpan,
                0,
                styledSpannable.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return styledSpannable
    }

    fun buildHighlightedPrefix(context: Context, text: String): CharSequence {
        val hintPrefix = context.getString(R.string.hch_hint_prefix)
        val spannable = SpannableString(hintPrefix)
        val color = ForegroundColorSpan(context.getColorCompat(Defaults.DEFAULT_FORMAT_GREEN))
        // Only the prefix carries the colour; the space and the text are appended after it without
        // the span.
        spannable.setSpan(color, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannableStringBuilder().append(spannable).append(" ").append(text)
    }
}
