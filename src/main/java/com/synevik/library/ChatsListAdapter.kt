package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for the chat list: chat rows followed by an optional loading footer, which always sits
 * after the last chat.
 */
internal class ChatsListAdapter(
    private val context: Context,
    private val themeModel: ChatListTheme,
    private val themeController: ThemeController,
    private val listener: ChatListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterTypeProvider.Provider {
    /**
     * Kept sorted newest first by last message time whenever it is replaced through submitChats.
     */
    private val chats = ArrayList<ChatInfo>()
    private var footerVisible = false
    private var clickBlocked = false


    /**
     * Main-looper handler, so the click-unblock task runs on the UI thread that reads
     * clickBlocked.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Clears the click block; it is posted 300 ms after a chat click is forwarded.
     */
    private val clickResetTask =
        object : Runnable {
            override fun run() {
                clickBlocked = false
                handler.removeCallbacks(this)
            }
        }

    fun clear() {
        val oldSize = chats.size
        chats.clear()
        notifyItemRangeRemoved(0, oldSize)
    }


    /**
     * Only the matching row is rebound, through a DraftPayload; nothing happens when no chat has
     * that id.
     */
    fun updateDraft(draftMessage: DraftMessage) {
        val index = chats.indexOfFirst { it.id == draftMessage.chatId }
        if (index < 0) return
        notifyItemChanged(index, DraftPayload(draftMessage.text))
    }

    override fun getItemCount(): Int {
        return (if (footerVisible) 1 else 0) + chats.size
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The footer is the last position and only exists while footerVisible is true.
        return if (footerVisible && (position == itemCount - 1))
            LayoutRes.item_loading // type footer
        else
            LayoutRes.item_chat // type item
    }

    /**
     * Returns null for the footer position or any index past the chats.
     */
    private fun getChat(position: Int): ChatInfo? {
        return chats.getOrNull(position)
    }

    // Extra space below the last item
    override fun getBottomSpacing(position: Int): Int {
        // 80 dp of extra space goes only to the very last position, the footer when it is shown.
        return if (position == itemCount - 1) context.dpToPx(80f) else 0
    }

    override fun getTopSpacing(position: Int): Int {
        return 0
    }

    /**
     * The new chat may not stay at the top, because submitChats sorts the list by last message
     * time.
     */
    fun addChatToTop(item: ChatInfo) {
        val list = ArrayList(chats)
        list.add(0, item)
        submitChats(list)
    }


    /**
     * Where an id appears twice, distinctBy keeps the first occurrence, so the chat already in the
     * list wins over the incoming one.
     */
    fun mergeChats(data: List<ChatInfo>) {
        val chats = (this.chats + data).distinctBy { it.id }.toMutableList()
        submitChats(chats)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == LayoutRes.item_chat/*type item*/) {
            (holder as ChatViewHolder).bind(getChat(position), themeModel, themeController, listener)
        } else
            if (viewType == LayoutRes.item_loading) {
                (holder as LoadingViewHolder).bindTheme(themeModel, themeController)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val viewHolder = if (viewType == LayoutRes.item_chat/*type item*/)
            ChatViewHolder(ChatItemBinding.inflate(layoutInflater, parent, false))
        else
            if (viewType == LayoutRes.item_loading)
                LoadingViewHolder(LoadingItemBinding.inflate(layoutInflater, parent, false))
            else
                throw IllegalArgumentException("unknown view type $viewType")

        return viewHolder
    }

    /**
     * The footer's position equals chats.size, so the insert and remove notifications target the
     * slot just after the last chat.
     */
    fun setFooterVisible(visible: Boolean) {
        val prev = footerVisible
        if (footerVisible != visible) {
            footerVisible = visible
            if (prev) {
                notifyItemRemoved(chats.size)
            } else {
                notifyItemInserted(chats.size)
            }
        } else if (visible && (prev != visible)) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The row is removed and notified at once, then the list is resubmitted so it is diffed
     * against itself after sorting.
     */
    fun removeChat(chat: ChatInfo) {
        val position = chats.indexOfFirst { it.id == chat.id }
        val validPosition = (position >= 0 && position < itemCount)
        if (validPosition) {
            chats.removeAt(position)
            notifyItemRemoved(position)
            submitChats(ArrayList(chats))
        }
    }

    fun updateChat(chat: ChatInfo) {
        val position = chats.indexOfFirst { it.id == chat.id }
        val validPosition = (position >= 0 && position < itemCount)
        if (validPosition) {
            val list = ArrayList(chats)
            list[position] = chat
            submitChats(list)
        }
    }

    /**
     * Only the first payload is read; a DraftPayload updates just the preview, and any other
     * payload triggers a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            val payload = payloads.first()
            if (payload is DraftPayload) {
                val chat = getChat(position)
                // Saves the draft on the model, so a later full bind shows the draft instead of
                // the last message.
                chat?.draftMessage = payload.text
                (holder as ChatViewHolder).bindDraft(payload.text, chat?.lastMessage, themeController, listener)
            } else {
                val chat = getChat(position)
                (holder as ChatViewHolder).bind(chat, themeModel, themeController, listener)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The listener hears the new size before the diff is dispatched. Sorting must happen before
     * the diff so the animations match the final order.
     */
    private fun submitChats(list: MutableList<ChatInfo>) {
        listener.onListSizeChanged(list.size)
        if (list.size > 1)
            list.sortWith(ChatDateComparator())
        val diffUtil = DiffUtil.calculateDiff(ListDiffCallback(this.chats, list))
        diffUtil.dispatchUpdatesTo(this)
        // The contents are copied into the existing list only after dispatch, because the diff
        // callback holds a reference to the old contents.
        this.chats.clear()
        this.chats.addAll(list)

    }

    interface ChatListener {
        fun onChatClick(chat: ChatInfo)
        fun onListSizeChanged(size: Int)
        fun getCurrentUser(): HcUserModel?
        fun findUser(id: Int?): HcUserModel?
        fun isOnline(id: Int): Boolean
    }

    class ChatListTheme(
        val unreadRadius: Int,
        val unreadBackgroundColor: Int,
        val unreadTextColor: Int,
        val titleColor: Int,
        val previewTextColor: Int,
        val timeColor: Int,
        val statusColor: Int,
        val avatarDefaultColor: Int,
        val loadingIndicatorColor: Int,
        val onlineIndicatorColor: Int,
    )

    inner class ChatViewHolder(private val binding: ChatItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            chat: ChatInfo?,
            themeModel: ChatListTheme,
            themeController: ThemeController,
            listener: ChatListener,
        ) {
            // A null chat hides the row instead of throwing.
            if (chat == null) {
                binding.root.visibility = View.GONE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }

            val operatorId = chat.agent
            val user = listener.findUser(operatorId)
            // A chat without an operator id is shown as offline.
            val isOnline = operatorId?.let { listener.isOnline(it) } ?: false

            binding.onlineStatusView.visibility = if (isOnline) View.VISIBLE else View.GONE
            binding.nameView.text = user?.name
            binding.timeView.text = chat.getLastMessageTime().formatDateLocalized(itemView.context)
            bindAvatar(user, themeModel)
            bindUnread(themeModel.unreadBackgroundColor, chat, themeModel.unreadRadius, themeModel.unreadTextColor)
            bindStatus(chat)

            val draft = chat.draftMessage
            if (draft.isNullOrBlank()) {
                bindLastMessage(chat.lastMessage, themeController, listener)
            } else {
                bindPreviewText(draft)
            }
            applyTheme(themeModel)
            binding.root.setOnClickListener {
                // Taps within 300 ms after a handled click are ignored.
                if (clickBlocked) {
                    return@setOnClickListener
                }

                listener.onChatClick(chat)
                handler.postDelayed(clickResetTask, 300L)
            }
        }

        private fun bindStatus(chat: ChatInfo) {
            val visible = chat.isStatusVisible()
            // INVISIBLE rather than GONE keeps the row layout stable.
            binding.statusView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        private fun applyTheme(themeModel: ChatListTheme) {
            binding.nameView.setTextColor(themeModel.titleColor)
            binding.previewView.setTextColor(themeModel.previewTextColor)
            binding.timeView.setTextColor(themeModel.timeColor)
            binding.statusView.setTextColor(themeModel.statusColor)

            binding.onlineStatusView.setColors(Color.WHITE, themeModel.onlineIndicatorColor, Color.parseColor("#5ad782"))
        }

        private fun bindUnread(backgroundColor: Int, chat: ChatInfo, radius: Int, textColor: Int) {
            binding.unreadView.setBackground(
                DrawableBuilder()
                    .rectangle()
                    .solidColor(backgroundColor)
                    .cornerRadius(radius)
                    .build()
            )

            binding.unreadView.setTextColor(textColor)

            // A count of zero hides the badge but keeps its space; the old text is left in place.
            if (chat.unreadMessagesCount == 0) {
                binding.unreadView.visibility = View.INVISIBLE
            } else {
                binding.unreadView.visibility = View.VISIBLE
                binding.unreadView.text = chat.unreadMessagesCount.toString()
            }
        }

        private fun bindAvatar(user: HcUserModel?, themeModel: ChatListTheme) {
            // An avatar colour of 0 counts as unset and falls back to the theme's default colour.
            val avatarColor = if (user != null && user.avatarColor != 0) {
                user.avatarColor
            } else {
                themeModel.avatarDefaultColor
            }
            val shortName = user?.shortName ?: "?"

            binding.avatarView.bindAvatar(
                user?.avatar,
                shortName,
                avatarColor,
                user?.avatarDrawable
            )
        }

        private fun bindLastMessage(
            message: ChatMessage?,
            themeController: ThemeController,
            listener: ChatListener,
        ) {
            // "..." is shown when there is no last message. A message with no text and no
            // attachment gives a null preview.
            binding.previewView.text = if (message == null) {
                "..."
            } else {
                val currentUser = listener.getCurrentUser()
                val user = listener.findUser(message.authorId)
                if (!message.text.isNullOrEmpty()) {
                    MessagePreviewFormatter.getMessagePreview(itemView.context, message, currentUser?.id, user)
                } else {
                    val attachment = message.files?.firstOrNull()
                    if (attachment != null) {
                        AttachmentPreviewFormatter.getPreview(context, attachment, themeController.getTheme())
                    } else {
                        null
                    }
                }
            }
        }

        private fun bindPreviewText(text: String?) {
            binding.previewView.text =
                MessagePreviewFormatter.getDraftPreview(this@ChatsListAdapter.context, text ?: "")
        }

        /**
         * With no last message the preview is left untouched. A blank or null draft falls back to
         * the last message.
         */
        fun bindDraft(
            draft: String?,
            lastMessage: ChatMessage?,
            themeController: ThemeController,
            listener: ChatListener,
        ) = when {
            lastMessage == null -> {}
            draft?.isBlank() ?: true -> bindLastMessage(lastMessage, themeController, listener)
            else -> bindPreviewText(draft)
        }
    }

    class LoadingViewHolder(private val binding: LoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTheme(themeModel: ChatListTheme, themeController: ThemeController) {
            val indicator = binding.loadingIndicator.apply {
                setIndicatorColor(themeModel.loadingIndicatorColor)
            }

            indicator.show()
        }
    }

    private class ChatDateComparator : Comparator<ChatInfo> {
        override fun compare(chat1: ChatInfo, chat2: ChatInfo): Int {
            // The arguments are swapped, so later times sort first.
            return compareValues(chat2.getLastMessageTime(), chat1.getLastMessageTime())
        }
    }

    class DraftPayload(val text: String?)
}
