/*
 * Backs a RecyclerView of chat messages held in one list. Inserts, prepends, removals and
 * seen-marking all build a working copy. dispatchDiff then sorts that copy newest first, diffs it
 * against the current list, swaps the contents and dispatches the updates. On bind, each row's
 * group position and date flag are worked out from its neighbours and stored on the message, where
 * getItemSpacing reads them later. An optional loading footer adds one row after the messages.
 */
package com.synevik.library

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal class MessagesAdapter(
        private val parent: ViewGroup,
        private val showTopSpacing: Boolean,
        private val chatViewHolderFactory: ChatViewHolderFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemSpacingProvider {

    /**
     * This list is the adapter's data, so positions index it directly. It is in
     * timestamp-descending order after every dispatchDiff.
     */
    val messages = mutableListOf<ChatMessage>()

    private var loadingFooter = false
    var highlightedMessageId: Int? = null

    /**
     * Sorts by descending timestamp: a message at 200 comes before one at 100.
     */
    private inner class MessageTimeComparator : Comparator<ChatMessage> {
        override fun compare(m1: ChatMessage, m2: ChatMessage): Int {
            return m2.timestamp compareTo m1.timestamp
        }
    }

    /**
     * An incoming message that matches an existing row by id or pendingId is merged into that row
     * in the working copy. Unmatched messages are held back and prepended only after the merges
     * have been diffed.
     */
    fun insertMessages(messages: List<ChatMessage>, strict: Boolean) {
        val oldMessages = this.messages.toMutableList()
        val messagesToShift = mutableListOf<ChatMessage>()
        messages.forEachIndexed { index, message ->
            val groupIndex = findGroupIndex(message, this.messages, strict)
            if (groupIndex in 0..itemCount) {
                val updated = oldMessages[groupIndex].merge(message)
                val lastMessage = this.messages.lastOrNull()
                // The last row is the oldest one. A merged message older than it is moved just
                // past it, for example last 1000, index 2 gives 1003.
                adjustTimestamp(
                        updated,
                        lastMessage?.timestamp ?: 0L,
                        index
                )
                oldMessages[groupIndex] = updated
                // The row after the merged one is replaced by a copy with position NONE, because
                // its group neighbour may have changed.
                resetItemAt(groupIndex + 1, oldMessages)
            } else {
                messagesToShift.add(message)
            }
        }
        if (messagesToShift.isEmpty()) {
            dispatchDiff(oldMessages)
        } else {
            dispatchDiff(oldMessages)
            prependMessages(messagesToShift)
        }
    }

    /**
     * The removal is notified directly first. After that, the rows now at idx and idx-1, the
     * former neighbours, are reset and diffed. When idx is 0, the reset at -1 does nothing.
     */
    fun removeMessage(message: ChatMessage, strict: Boolean) {
        val idx = findGroupIndex(message, messages, strict)
        if (idx !in 0..itemCount) {
            return
        }
        messages.removeAt(idx)
        notifyItemRemoved(idx)

        val oldMessages = messages.toMutableList()

        resetItemAt(idx, oldMessages)
        resetItemAt(idx - 1, oldMessages)
        dispatchDiff(oldMessages)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return chatViewHolderFactory.createViewHolder(parent, viewType)
    }

    /**
     * Loading and date rows are bound without any grouping logic.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.applyThemeColors()
            return
        }
        val message = getMessage(position) ?: return
        if (holder is DateViewHolder) {
            holder.bind(message)
            return
        }
        val nextMessage = getMessage(position + 1)
        val prevMessage = getMessage(position - 1)

        // Position+1 is the older neighbour, so the date appears when the day changes going back
        // in time.
        val showDate = !message.timestamp.isSameDay(nextMessage?.timestamp)
        val shouldHide = message.isSameGroup(nextMessage)
        val isPrevInSame = prevMessage.isSameGroup(message)
        // Example: a row grouped with its older neighbour, and whose newer neighbour is grouped
        // with it, becomes MIDDLE.
        val itemPosition = when {
            !shouldHide && !isPrevInSame -> ItemPosition.SINGLE
            !shouldHide && isPrevInSame -> ItemPosition.FIRST
            shouldHide && isPrevInSame -> ItemPosition.MIDDLE
            shouldHide && !isPrevInSame -> ItemPosition.LAST
            else -> ItemPosition.SINGLE
        }
        // These are stored on the message so that getItemSpacing can read them without rebinding.
        message.position = itemPosition
        message.showDate = showDate
        if (holder is BaseMessageViewHolder) {
            holder.setPosition(highlightedMessageId)
            holder.bind(message, showDate, itemPosition)
            holder.bindSystemMessage(message)
        }
    }

    override fun getItemCount(): Int = messages.size + (if (loadingFooter) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        // When the footer is shown, it always takes the last position, after every message.
        if (loadingFooter && position == itemCount - 1) {
            return MessageType.LOADING.code
        }
        return (getMessage(position)?.type ?: MessageType.NONE).code
    }

    /**
     * Rows inside a group (MIDDLE or LAST) get 3dp. Other rows get 10dp. Missing, loading and
     * system rows get 0.
     */
    override fun getItemSpacing(position: Int): Int {
        val message = try {
            getMessage(position)
        } catch (e: Exception) {
            null
        }
        return when {
            message == null -> 0
            message.type == MessageType.LOADING -> 0
            message.type == MessageType.SYSTEM -> 0
            message.position == ItemPosition.MIDDLE || message.position == ItemPosition.LAST -> {
                parent.context.dpToPx(3)
            }
            else -> parent.context.dpToPx(10)
        }
    }

    /**
     * Only position 0 gets a gap: 28dp when showTopSpacing is on, otherwise 10dp.
     */
    override fun getFirstItemSpacing(position: Int): Int {
        return if (showTopSpacing && position == 0) {
            parent.context.dpToPx(28)
        } else if (!showTopSpacing && position == 0) {
            parent.context.dpToPx(10)
        } else 0
    }

    /**
     * The footer's index equals messages.size both when it is inserted and when it is removed, so
     * that value is what gets notified.
     */
    fun setLoadingFooter(value: Boolean) {
        val oldValue = loadingFooter
        if (oldValue != value) {
            loadingFooter = value
            if (oldValue) {
                notifyItemRemoved(messages.size)
            } else {
                notifyItemInserted(messages.size)
            }
        } else if (value && oldValue != value) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Returns -1 when there are no messages.
     */
    fun getFirstItemId(): Int {
        return messages.getOrNull(0)?.id ?: -1
    }

    /**
     * The count is captured before clear, so that the removed range covers every former row.
     */
    fun clearMessages() {
        val n = messages.size
        messages.clear()
        notifyItemRangeRemoved(0, n)
    }

    fun replaceMessages(data: List<ChatMessage>) {
        // The old items that are not in data, with data appended unsorted; the diff is taken
        // against that list, so the list view learns of the new rows.
        val messages = this.messages.minus(data)
        val oldMessages = messages.toMutableList()
        val pos = oldMessages.size
        oldMessages.addAll(data)
        resetItemAt(pos, oldMessages)
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(this.messages, oldMessages))
        this.messages.clear()
        this.messages.addAll(oldMessages)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns null outside the list, including at the footer position.
     */
    private fun getMessage(position: Int) = messages.getOrNull(position)

    /**
     * Each message older than the current oldest row is moved just after it, offset by its index.
     * The messages are then put at the front, and dispatchDiff re-sorts them by timestamp.
     */
    private fun prependMessages(messages: List<ChatMessage>) {
        messages.forEachIndexed { index, message ->
            val lastTimestamp = this.messages.lastOrNull()?.timestamp
            adjustTimestamp(message, lastTimestamp ?: 0L, index)
        }
        val m = this.messages.toMutableList()
        m.addAll(0, messages)
        resetItemAt(1, m)
        dispatchDiff(m)
    }

    /**
     * Timestamps are adjusted only when the view holder factory reports that timestamps are
     * enabled.
     */
    private fun adjustTimestamp(message: ChatMessage, timestamp: Long, index: Int) {
        if (chatViewHolderFactory.isTimestampEnabled() &&
                message.timestamp < timestamp
        ) {
            message.timestamp = timestamp + index + 1
        }
    }

    /**
     * The first row with the same non-zero id, or the same non-blank pendingId, wins. Returns -1
     * when nothing matches.
     */
    private fun findGroupIndex(
            message: ChatMessage,
            originalList: List<ChatMessage>,
            strict: Boolean
    ): Int {
        originalList.forEachIndexed { index, item ->
            val idGroup = item.id != 0 && item.id == message.id
            val authorGroup = !item.pendingId.isNullOrBlank() && item.pendingId == message.pendingId
            val grouped = idGroup || authorGroup
            if (grouped) {
                return index
            }
            // in strict mode a service message matches a service message at the top of the list
            if (strict && item.isService && message.isService && index == 0) return 0
        }
        return -1
    }

    /**
     * Does nothing for an index outside the list. Otherwise it swaps the row for a copy whose
     * position is cleared to NONE.
     */
    private fun resetItemAt(index: Int, messages: MutableList<ChatMessage>) {
        val message = messages.getOrNull(index) ?: return
        val copy = message.copy(position = ItemPosition.NONE)
        messages.removeAt(index)
        messages.add(index, copy)
    }

    /**
     * Replaces the adapter's contents with the sorted list. Callers pass a working copy rather
     * than messages itself.
     */
    private fun dispatchDiff(messages: List<ChatMessage>) {
        // The diff is computed after sorting, so dispatched positions refer to the sorted list.
        val sorted = messages.sortedWith(MessageTimeComparator())
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(this.messages, sorted))
        this.messages.clear()
        this.messages.addAll(sorted)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rows group only when sender type, author, pendingId and calendar day all match. A null on
     * either side never groups.
     */
    private fun ChatMessage?.isSameGroup(other: ChatMessage?): Boolean {
        if (other == null) {
            return false
        }
        this ?: return false
        return this.senderType == other.senderType &&
                this.author == other.author &&
                this.pendingId == other.pendingId &&
                this.timestamp.isSameDay(other.timestamp)
    }

    /**
     * Each row whose id is in messagesIds is replaced in the working list by a new ChatMessage
     * built from it and marked seen. The diff then dispatches the changes.
     */
    fun markMessagesSeen(messagesIds: List<Int>) {
        val oldMessages = messages.toMutableList()
        repeat(oldMessages.size) {
            val oldMessage = oldMessages[it]
            if (messagesIds.contains(oldMessage.id)) {
                oldMessages.removeAt(it)
                oldMessages.add(
                    it,
                    ChatMessage(oldMessage).also { newMessage ->
                        newMessage.seen = true
                    }
                )
            }
        }
        dispatchDiff(oldMessages)
    }
}
