/*
 * Binds a text chat message into an HcMessageView and routes the view's tap and lookup callbacks
 * to the holder's listener. On each bind the base class binds first, then come the theme, a fresh
 * callback object that captures the current message, the typeface, the width limits, the message
 * parts and the sent status. Several callbacks forward the tapped value along with the message
 * trigger's type and filter id, which are null when the message has no trigger.
 */
package com.synevik.library

import androidx.core.view.ViewCompat
import android.view.View
import kotlin.Unit
import com.synevik.library.utils.views.messages.HcMessageView

class GroupChatTextMessageHolder(
    view: View,
    themeController: ThemeController,
    isOwn: Boolean,
    listener: TripRepository
) : BaseMessageViewHolder(view, themeController, isOwn, listener) {

    /**
     * Throws at construction if the layout lacks hc_text_group_chat_message, instead of failing
     * later at bind.
     */
    private val messageView = ViewCompat.requireViewById<HcMessageView>(view, R.id.hc_text_group_chat_message)


    override fun bindContent(message: ChatMessage?) {
    }

    override fun getBubbleColor(message: ChatMessage): Int {
        // Emoji-only messages get no bubble colour so they render without a visible bubble frame.
        return if (messageView.isOnlyEmoji) 0 else super.getBubbleColor(message)
    }

    override fun bind(message: ChatMessage, isOwn: Boolean, position: ItemPosition) {
        super.bind(message, isOwn, position)
        applyTheme(getThemeController())

        // Rebuilt on every bind because recycled holders show other messages and the callbacks
        // read message directly.
        messageView.textListener = createTextListener(message)
        messageView.typeface = getTypeface()
        // The list's width, or 0 before layout (then the screen's); the percent cap still limits
        // the bubble to 70% of the available width.
        messageView.maxWidth = (itemView.parent as? View)?.width ?: 0
        messageView.maxWidthPercent = 0.7f
        messageView.setParts(message.parts)
        bindSentStatus(message)

        // Returns true, consuming the long press even when the message has no text to copy.
        itemView.setOnLongClickListener {
            val text = message.text
            if (text != null) itemView.context.copyToClipboard(text)
            return@setOnLongClickListener true
        }
    }

    override fun applyTheme(themeController: ThemeController) {
        // The author flag is set before the view applies the theme, so it is styled as an own or
        // other message.
        messageView.author = isOwnMessage()
        messageView.applyTheme(themeController)
    }


    private fun createTextListener(message: ChatMessage) = object : HcMessageView.TextListener {
        override fun onPartRequested(id: Int, onResult: (part: ChatMessage.Article) -> Unit) {
            getListener().observeState(id, onResult)
        }

        override fun onArticleClicked(article: ChatMessage.Article) {
            getListener().handleEvent(article)
        }

        override fun onTextRequested(text: String, onResult: (call: Call2) -> Unit) {
            // Only url, title and imageUrl are kept from the fetched result; the third and fifth
            // Call2 fields stay null.
            getListener().fetchDetails(text) { onResult(Call2(it.url, it.title, null, it.imageUrl, null)) }
        }

        override fun onUserClicked(call: Call2) {
            call.let {
                getListener().sendMessage(
                    it.url,
                    it.title,
                    it.description,
                    it.image,
                    it.host,
                    message.trigger?.type,
                    message.trigger?.filterId
                )
            }
        }

        override fun onMentionClicked(mention: String) {
            getListener().cancelRequest(mention)
        }

        override fun onAttachmentClicked(text: String?, meta: ContentMeta?) {
            // Passes the author's name, or null when there is no author, together with the whole
            // message.
            getListener().createTrip(getAuthor()?.name, text, meta, message)
        }

        override fun onImageClicked(image: String) {
            getListener().updateStatus(image, message.trigger?.type, message.trigger?.filterId)
        }

        override fun onLinkClicked(file: ChatMessage.File2) {
            getListener().updateLocation(file.text, file.meta, file.meta?.fileName)
        }

        override fun onRefresh() {
            onMessageSelected()
        }

        override fun onPhoneClicked(phone: String) {
            getListener().markAsRead(phone, message.trigger?.type, message.trigger?.filterId)
        }

        override fun onEmailClicked(email: String) {
            getListener().removeStatus(email, message.trigger?.type, message.trigger?.filterId)
        }

    }

}
