/*
 * Holds one pre-chat message view and colours it from the theme. The binding is made once per
 * holder, and applyTheme sets the card background and text colours from preChatTheme.
 */
package com.synevik.library

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.core.options.design.HCTheme

class MessageViewHolder(
    itemView: View,
    private val theme: HCTheme,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = PreChatMessageBinding.bind(itemView)

    fun applyTheme() {
        with(theme.preChatTheme) {
            binding.cardView.setCardBackgroundColor(itemView.getViewColor(messageBackgroundColor))
            binding.messageText.setTextColor(itemView.getViewColor(messageTextColor))
        }
    }
}
