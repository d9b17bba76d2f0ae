/*
 * RecyclerView row holder that shows a date as a system message. Bind sets the Roboto font and
 * builds the text from the message and the repository's current points id, then applies the
 * theme's system message colour.
 */
package com.synevik.library

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

internal class DateViewHolder(
    view: View,
    private val themeController: ThemeController,
    private val listener: TripRepository
) : RecyclerView.ViewHolder(view) {

    private val dateText: TextView = ViewCompat.requireViewById(view, R.id.hc_date_text)

    private fun applyTextColor() {
        dateText.setTextColor(themeController.getColor("chatArea.systemMessageColor"))
    }

    fun bind(message: ChatMessage) {
        dateText.apply {
            typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto)
            text = ChatMessageFormatter.buildSystemMessage(
                itemView.context,
                message,
                listener.getPoints()?.id,
                null,
            )
        }
        // The colour is looked up from the theme on each bind, not cached.
        applyTextColor()
    }
}
