/*
 * Inflates a code-message layout into this frame, shows the string given to setCode in its text
 * view, and colours that view from the theme controller according to the author flag. A long press
 * on the text calls the text listener's refresh callback.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.synevik.library.utils.views.messages.HcMessageView

internal class CodeMessageView(
    context: Context,
    private val typeface: Typeface?,
    private val textListener: HcMessageView.TextListener?
) : FrameLayout(context), ThemeController.ThemeControllerListener {
    private val binding: WiAccMessageCodeBinding

    /**
     * Read by applyTheme to choose the background and text colour, so it should be set before the
     * theme is applied; changing it later does not restyle the view by itself.
     */
    var author: Boolean = false

    init {
        binding = WiAccMessageCodeBinding.inflate(LayoutInflater.from(context), this)

        CodeFormatter()
        setupListeners()
    }

    private fun setupListeners() {
        binding.apply {
            textCode.typeface?.let { textCode.typeface = typeface }
            textCode.setOnLongClickListener { view -> onLongClick(view) }
        }
    }

    private fun onLongClick(view: View): Boolean {
        textListener?.onRefresh()
        // Returning true marks the long press as handled, even when no listener was supplied.
        return true
    }

    override fun applyTheme(themeController: ThemeController) {
        binding.apply {
            textCode.background = themeController.getMessageBackground(author)
            textCode.setTextColor(themeController.getMessageTextColor(author))
        }
    }

    fun setCode(code: String) {
        binding.textCode.text = code
    }
}
