package com.synevik.library

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.synevik.library.core.options.design.HCTheme

/**
 * The chat list preview of a message that holds only an attachment: "Photo" for an image, else the file's name
 * ("File" when it has none), in the theme's main colour.
 */
internal object AttachmentPreviewFormatter {

    fun getPreview(context: Context, attachment: ChatMessage.File2, theme: HCTheme): CharSequence {
        val label = if (attachment.type == ChatMessage.File2.FileType.IMAGE) {
            context.getString(R.string.hc_preview_photo)
        } else {
            // The meta file name wins, then the entry's text; the generic label shows only when
            // both are null, so an empty name still wins.
            attachment.meta?.fileName ?: attachment.text ?: context.getString(R.string.hc_preview_file)
        }
        return SpannableString(label).apply {
            // Colours the whole label, from 0 to its length.
            setSpan(ForegroundColorSpan(context.getColorCompat(theme.mainColor)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
