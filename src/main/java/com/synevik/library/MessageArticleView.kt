package com.synevik.library

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * A knowledge base article sent in a chat: its title and preview text. Until the article is
 * given, it shows nothing; a tap opens the article.
 */
class MessageArticleView(
    context: Context,
    private val partListener: HcMessageView.PartListener,
) : LinearLayout(context), ThemeController.ThemeControllerListener {

    var author: Boolean = false

    /**
     * Bold is applied on top of the view's current typeface, not a fixed one.
     */
    private val titleText = TextView(context).also {
        it.setTypeface(it.typeface, Typeface.BOLD)
        addView(it)
    }
    private val previewText = TextView(context).also { addView(it) }

    /**
     * Setting null clears both texts, so the view shows nothing again.
     */
    var article: ChatMessage.Article? = null
        set(value) {
            field = value
            titleText.text = value?.title
            previewText.text = value?.preview
        }

    init {
        orientation = VERTICAL
        // Reports whatever is set at tap time, which may be null before an article is given.
        setOnClickListener { partListener.onArticleClicked(article) }
    }

    /**
     * Colours come only from here, so author must be set before the theme is applied.
     */
    override fun applyTheme(themeController: ThemeController) {
        val color = themeController.getMessageTextColor(author)
        titleText.setTextColor(color)
        previewText.setTextColor(color)
        background = themeController.getMessageBackground(author)
    }
}
