/*
 * Shows a url and, once the text listener answers, the preview's title and description beneath it.
 * The constructor asks textListener for the preview straight away. The callback stores the preview
 * and shows each line only when it is non-blank. With no listener, or before an answer comes, a
 * tap does nothing.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * A link of a message with its preview: the title and description that the text listener finds
 * for the url, shown under the url; a tap reports the preview.
 */
internal class MessageEmbedView(
    context: Context,
    private val url: String,
    textSize: Float,
    typeface: Typeface?,
    private val textListener: HcMessageView.TextListener?,
) : LinearLayout(context), ThemeController.ThemeControllerListener {

    private val urlText = createText(textSize, typeface)
    private val titleText = createText(textSize, typeface)
    private val descriptionText = createText(textSize * 0.85f, typeface)
    private var preview: Call2? = null

    init {
        orientation = VERTICAL
        urlText.text = url
        titleText.isVisible = false
        descriptionText.isVisible = false
        textListener?.onTextRequested(url) { showPreview(it) }
        setOnClickListener { preview?.let { textListener?.onUserClicked(it) } }
    }

    private fun createText(size: Float, typeface: Typeface?) = TextView(context).also {
        // A size of 0 or less keeps the TextView's default text size. The description gets 85% of
        // the given size, so 40px gives 34px.
        if (size > 0) it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        it.typeface = typeface
        addView(it)
    }

    private fun showPreview(call: Call2) {
        preview = call
        titleText.text = call.title
        titleText.isVisible = !call.title.isNullOrBlank()
        descriptionText.text = call.description
        descriptionText.isVisible = !call.description.isNullOrBlank()
    }

    override fun applyTheme(themeController: ThemeController) {
        // Always reads the theme for a message not written by the customer, whoever sent the
        // message.
        val theme = themeController.messageTheme(false)
        urlText.setTextColor(theme.linkColor2)
        titleText.setTextColor(theme.colorText2)
        descriptionText.setTextColor(theme.colorText2)
    }
}
