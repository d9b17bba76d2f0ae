package com.synevik.library

import android.view.View
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * Text bubble for group chats; user actions on its content are forwarded to the listener with the
 * sender's type and id where relevant.
 */
class GroupChatTextMessageHolder(
    view: View,
    themeController: ThemeController,
    isOwn: Boolean,
    listener: TripRepository
) : BaseMessageViewHolder(view, themeController, isOwn, listener) {

    private val messageView = view.findViewById<HcMessageView>(R.id.hc_text_group_chat_message)


    override fun bindExtra(message: ChatMessage) {
    }

    override fun bubblePadding(message: ChatMessage): Int {
        // Emoji-only messages get no bubble padding so they render without a visible bubble frame.
        return if (messageView.isOnlyEmoji()) 0 else super.bubblePadding(message)
    }

    /**
     * The base bind runs first so typeface, width limits, author and chatInfo used below are set
     * for this message.
     */
    override fun bind(message: ChatMessage, isOwn: Boolean, position: ItemPosition) {
        super.bind(message, isOwn, position)
        applyTheme(themeController)

        messageView.textListener = createTextListener(message)
        messageView.typeface = typeface
        // A null width falls back to 0; the percent cap still limits the bubble to 70% of the
        // available width.
        messageView.maxWidth = maxMessageWidth ?: 0
        messageView.maxWidthPercent = 0.7f
        messageView.parts = message.parts
        bindStatus(message)

        // Long press always consumes the event, even when the message has no text and nothing is
        // copied.
        itemView.setOnLongClickListener {
            val text = message.text
            if (text != null) itemView.context.copyToClipboard(text)
            return@setOnLongClickListener true
        }
    }

    override fun applyTheme(themeController: ThemeController) {
        messageView.author = author
        messageView.applyTheme(themeController)
    }


    /**
     * Built per bind so each callback captures the message currently shown, not one from a
     * recycled row.
     */
    private fun createTextListener(message: ChatMessage) = object : HcMessageView.TextListener {
        override fun loadArticle(recipient: Int, callback: (ChatMessage.Article) -> Unit) {
            listener.fetchArticle(recipient, callback)
        }

        override fun onArticleClick(article: ChatMessage.Article) {
            listener.handleEvent(article)
        }

        override fun loadPreview(requestId: String?, callback: (Call2) -> Unit) {
            listener.fetchDetails(requestId, callback)
        }

        override fun onPreviewClick(call: Call2?) {
            // A null preview is ignored rather than forwarded.
            call?.let {
                listener.sendMessage(
                    it.url,
                    it.title,
                    it.description,
                    it.image,
                    it.host,
                    message.sender?.type,
                    message.sender?.id
                )
            }
        }

        override fun onCardNumberClick(cardNumber: String) {
            listener.cancelRequest(cardNumber)
        }

        override fun onButtonClick(title: String?, meta: ContentMeta?) {
            listener.createTrip(chatInfo?.name, title, meta, message)
        }

        override fun onLinkClick(link: String) {
            listener.updateStatus(link, message.sender?.type, message.sender?.id)
        }

        override fun onFileClick(file: ChatMessage.File2) {
            listener.updateLocation(file.url, file.name, file.type)
        }

        override fun onSelect() {
            onMessageSelected()
        }

        override fun onPhoneClick(phone: String) {
            listener.markAsRead(phone, message.sender?.type, message.sender?.id)
        }

        override fun onEmailClick(email: String) {
            listener.removeStatus(email, message.sender?.type, message.sender?.id)
        }

    }

}
