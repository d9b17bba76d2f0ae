/*
 * Chat message view that inflates its layout into itself and recolors it when the theme is
 * applied. The author flag must be set before applyTheme, which reads it to choose the text color,
 * background and image style. The loading state is passed on to the image.
 */
package com.synevik.library

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class MessageCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ThemeController.ThemeControllerListener {

    var author: Boolean = false
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private val binding = ToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bindViews()
    }

    private fun bindViews() {
        binding.image.setImageResource(HcDrawableRes.defaultImage)
        // An empty listener makes the container clickable even though a click does nothing.
        binding.container.setOnClickListener {  }
    }

    override fun applyTheme(themeController: ThemeController) {
        val textColor = themeController.getMessageTextColor(author)
        binding.image.isAuthor = author
        binding.image.applyTheme(themeController)
        binding.text.setTextColor(textColor)
        binding.container.background = themeController.getMessageBackground(author)
    }

    fun setLoading(loading: Boolean) {
        binding.image.setLoading(loading)
    }

    fun setLocation(location: ChatMessage.Location2) {

    }
}
