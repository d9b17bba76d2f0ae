package com.synevik.library

import android.content.Context

/**
 * The one-line preview of a chat list row: the last message, named after its author, or the draft.
 */
internal object MessagePreviewFormatter {

    /** "You: text" for the current user's own message, "Name: text" for a known author, else the text. */
    fun getMessagePreview(context: Context, message: ChatMessage, currentUserId: Int?, author: HcUserModel?): CharSequence {
        // A message without text gives an empty preview text, not "null".
        val text = message.text.orEmpty()
        // The current user's own message is always labelled "You", even when an author is given.
        val name = if (currentUserId != null && message.authorId == currentUserId) {
            context.getString(R.string.hc_you)
        } else {
            author?.name
        }
        // With no usable name (null or blank), only the bare text is shown.
        return if (name.isNullOrBlank()) text else context.getString(R.string.hc_preview_author, name, text)
    }

    /** The unsent draft, marked as one: "Draft: text". */
    fun getDraftPreview(context: Context, text: String): CharSequence =
        context.getString(R.string.hc_preview_draft, text)
}
