/*
 * A FrameLayout that inflates a message image layout and fills it once, from the ContentMeta
 * source or an image URL pulled out of the given text. A tap reports the normalized URL and the
 * source to the listener, and a long press asks it to refresh.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.dispose
import com.synevik.library.utils.views.messages.HcMessageView

internal class MessageImageView(
    context: Context,
    private val url: String?,
    private val source: ContentMeta?,
    private val listener: HcMessageView.TextListener?
) : FrameLayout(context), ThemeController.ThemeControllerListener {

    private val binding: MessageImageBinding =
        MessageImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // url and source are immutable vals, so binding once at construction is enough.
        bindContent()
    }

    private fun bindContent() {
        val normalizedUrl = url?.let {
            try {
                val regex = Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")
                val result = regex.find(it)
                // When nothing matches, the result is null and the trailing elvis falls back to
                // the raw url.
                result?.groups?.get(1)?.value
            } catch (e: Exception) {
                url
            } ?: url
        }

        // A source takes precedence over any URL.
        if (source != null) {
            binding.hcImage.loadImageInto(source)
        } else if (normalizedUrl != null) {
            binding.hcImage.loadImageOrUrl(normalizedUrl)
        } else {
            // With nothing to show, the bitmap is cleared and Coil's request is disposed, so an
            // earlier load cannot land in this view later.
            binding.hcImage.apply {
                setImageBitmap(null)
                dispose()
            }
        }

        this.setOnClickListener { listener?.onAttachmentClicked(normalizedUrl, source) }
        this.setOnLongClickListener {
            listener?.onRefresh()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    override fun applyTheme(themeController: ThemeController) {
    }

}
