/*
 * Binds one chat message row in a RecyclerView: the constructor looks up every child view once,
 * and bind fills them from a ChatMessage after resolving the author through the listener, before
 * the avatar and author name are drawn. Subclasses supply bindContent for the message body, which
 * also runs when the card is tapped, while a long press passes the message and author name to
 * listener.addMessage. The message and author stored by bind are read later by the click handlers
 * and the protected getters, so bind must run before those. Colours come from ThemeController
 * string keys.
 */
package com.synevik.library

import androidx.core.view.ViewCompat
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.goodayapps.widget.AvatarView
import com.synevik.library.utils.views.HCRoundCornerLayout

abstract class BaseMessageViewHolder(
    view: View,
    private val themeController: ThemeController,
    private val isOwn: Boolean,
    private val listener: TripRepository
) : RecyclerView.ViewHolder(view), ThemeController.ThemeControllerListener {

    /**
     * Each lookup uses requireViewById, so a layout missing any of these ids throws when the
     * holder is built rather than later during bind.
     */
    private val dateText: TextView = ViewCompat.requireViewById(itemView, R.id.hc_date_text)
    private val icContainer: View = ViewCompat.requireViewById(itemView, R.id.hc_ic_container)
    private val messageContainer: View = ViewCompat.requireViewById(itemView, R.id.main_message_container)
    private val avatar: AvatarView = ViewCompat.requireViewById(itemView, R.id.hc_avatar)
    private val messageCard: HCRoundCornerLayout = ViewCompat.requireViewById(itemView, R.id.hc_card_group_chat_message)
    private val noAvatarSpace: View = ViewCompat.requireViewById(itemView, R.id.hc_no_avatar_space)
    private val chatMessageContainer: LinearLayout = ViewCompat.requireViewById(itemView, R.id.hc_group_chat_message_container)
    private val sentStatus: AppCompatImageView = ViewCompat.requireViewById(itemView, R.id.hc_sent_status)
    private val updatedStatus: AppCompatImageView =ViewCompat.requireViewById(itemView, R.id.hc_updated_status)
    private val timeText: TextView = ViewCompat.requireViewById(itemView, R.id.hc_text_group_chat_time)
    private val authorText: TextView = ViewCompat.requireViewById(itemView, R.id.hc_text_author)
    private val replyText: TextView = ViewCompat.requireViewById(view, R.id.hc_text_re)
    /**
     * May be null, in which case the time and date text keep the default typeface.
     */
    private val typeface: Typeface? = ResourcesCompat.getFont(view.context, R.font.chat_font)

    private var currentMessage: ChatMessage? = null

    /**
     * Set only from outside through setPosition and exposed to subclasses through getPendingId;
     * bind leaves it unchanged.
     */
    private var pendingId: Int? = null

    /**
     * Resolved again on every bind, so onMessageSelected uses the author of the most recently
     * bound message.
     */
    private var author: HcUserModel? = null

    fun setPosition(position: Int?) {
        pendingId = position
    }

    open fun bind(message: ChatMessage, showDate: Boolean, itemPosition: ItemPosition) {
        currentMessage = message

        val failed = message.isFailed
        val authorId = message.authorId

        // A message with no author id takes the user from listener.getState(), otherwise the
        // lookup by id. A null result later shows "?" in the avatar and hides the author name.
        author = if (authorId == null) {
            listener.getState()
        } else {
            listener.getPointsById(authorId)
        }

        updatedStatus.setVisibility(if ((message.isUpdated)) View.VISIBLE else View.GONE)

        bindDate(showDate, message)
        bindSentStatus(message)

        timeText.text = message.formattedTime()
        timeText.typeface = typeface
        applyCorners()

        bindAvatar(itemPosition, author)

        // Hidden on every bind, so reply text left over from a recycled row is not shown unless a
        // subclass reveals it again.
        replyText.visibility = View.GONE

        bindAuthorName(message)

        // Only the card gets the tap and long-press handlers; a tap on the outer container calls
        // listener.refresh() instead.
        setClickListeners(messageCard)

        messageContainer.setOnClickListener { listener.refresh() }

    }

    /**
     * The bubble background comes from getBubbleColor. The date uses the system message colour,
     * and the time text and both status icons share the time colour.
     */
    open fun bindSystemMessage(message: ChatMessage){
        applyTheme(themeController)
        val bubbleColor = getBubbleColor(message)
        chatMessageContainer.setBackgroundColor(bubbleColor)
        dateText.setTextColor(themeController.getColor("chatArea.systemMessageColor"))
        val textTimeColor = themeController.getColor("chatArea.timeTextColor")
        timeText.setTextColor(textTimeColor)
        sentStatus.setColorFilter(textTimeColor)
        updatedStatus.setColorFilter(textTimeColor)
    }

    abstract fun bindContent(message: ChatMessage?)

    open fun onMessageSelected() {
        // Does nothing until bind has stored a message.
        val msg = currentMessage ?: return
        listener.addMessage(author?.name, msg)
    }

    protected fun getAuthor(): HcUserModel? = author
    protected fun getPendingId(): Int? = pendingId
    protected fun getThemeController(): ThemeController = themeController
    protected fun getTypeface(): Typeface? = typeface
    protected fun getMessage(): ChatMessage? = currentMessage
    protected fun isOwnMessage(): Boolean = isOwn
    protected fun getListener(): TripRepository = listener

    /**
     * Returning true from the long-press consumes the event, so a plain click is not also
     * delivered after it.
     */
    protected fun setClickListeners(vararg views: View) {
        views.forEach { v ->
            v.setOnLongClickListener {
                onMessageSelected()
                true
            }
            v.setOnClickListener {
                bindContent(getMessage())
            }
        }
    }

    private fun bindDate(showDate: Boolean, message: ChatMessage) {
        dateText.visibility = if (showDate) View.VISIBLE else View.GONE
        if (!showDate) return
        val messageDate = message.timestamp
        dateText.typeface = typeface
        dateText.text = when {
            messageDate.isToday() -> itemView.context.getString(R.string.today)
            messageDate.isYesterday() -> itemView.context.getString(R.string.yesterday)
            else -> messageDate.formatDate()
        }
    }

    /**
     * For an own message the checks run in order: failed gives no icon; readCount <= 0 and not
     * delivered gives pending; otherwise isRead gives read, else sent. For example, readCount 2
     * with isDelivered false and isRead false gives sent, because the pending branch needs
     * readCount <= 0.
     */
    protected fun bindSentStatus(message: ChatMessage) {
        sentStatus.visibility = if (isOwn) View.VISIBLE else View.GONE
        if (!isOwn) {
            // Clearing the image stops a recycled holder from keeping the icon of an earlier own
            // message.
            sentStatus.setImageDrawable(null)
            return
        }
        // Failed messages get no status icon
        val drawable: Int = when {
            message.isFailed -> 0
            message.readCount <= 0 && message.isDelivered.not() -> R.drawable.ic_status_pending
            message.isRead -> R.drawable.ic_status_read
            else -> R.drawable.ic_status_sent
        }
        // 0 marks "no icon", because it is not a valid drawable id to pass to setImageResource.
        if (drawable != 0) {
            sentStatus.setImageResource(drawable)
        } else {
            sentStatus.setImageDrawable(null)
        }
    }

    private fun bindAuthorName(message: ChatMessage) {
        authorText.setTextColor(themeController.getColor("chatArea.authorNameColor"))
        if (isOwn) {
            authorText.visibility = View.GONE
            return
        }
        // Reads message.position, not the itemPosition passed to bind. The name shows only for
        // other people's FIRST or SINGLE rows, and only when the author has a name.
        authorText.visibility = if (author?.name != null && (message.position == ItemPosition.FIRST || message.position == ItemPosition.SINGLE)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        authorText.text = author?.name
    }

    private fun applyCorners() {
        messageCard.setCorners(true, true, true, true)
    }

    private fun bindAvatar(
        position: ItemPosition,
        author: HcUserModel?
    ) {
        val isDarkMode = themeController.isDarkMode()
        updateStatusVisibility(isDarkMode, position)
        // Without an avatar image the background is the author's avatar colour. With an image it
        // matches the chat background.
        val bgColor = if (author?.avatar == null) {
            themeController.getAvatarColor(author?.avatarColor)
        } else {
            themeController.getColor("chatArea.backgroundColor")
        }

        // Only SINGLE and LAST rows draw the avatar. Other rows leave the view as it was, since
        // updateStatusVisibility makes the container invisible or gone for them.
        if (position == ItemPosition.SINGLE || position == ItemPosition.LAST) {
            val formattedAvatar = author?.avatar
            val name = author?.shortName ?: "?"
            val avatarDrawable =  author?.avatarDrawable
            avatar.bindAvatar(formattedAvatar, name, bgColor, avatarDrawable)
        }
    }

    private fun updateStatusVisibility(isDarkMode: Boolean, position: ItemPosition) {
        // Own messages in light mode swap the avatar column for a spacer. Otherwise INVISIBLE on
        // middle rows keeps the column's width, so bubbles line up with the avatar shown on the
        // LAST or SINGLE row.
        if (!isDarkMode && isOwn) {
            icContainer.visibility = View.GONE
            noAvatarSpace.visibility = View.VISIBLE
        } else {
            noAvatarSpace.visibility = View.GONE
            when (position) {
                ItemPosition.LAST, ItemPosition.SINGLE -> {
                    icContainer.visibility = View.VISIBLE
                }

                else -> {
                    icContainer.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Outgoing messages use the outcoming bubble key and all others the incoming key. Subclasses
     * may override this.
     */
    open fun getBubbleColor(message: ChatMessage): Int = when {
        message.isOutgoing -> themeController.getColor("chatArea.outcomingBubbleColor")
        message.isOutgoing.not() -> themeController.getColor("chatArea.incomingBubbleColor")
        else -> 0
    }

}
