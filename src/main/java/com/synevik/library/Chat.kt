package com.synevik.library

/**
 * Unread count defaults to -1, which merge reads as "no count" and will not copy; id defaults to
 * -1.
 */
class Chat constructor(
    var id: Int = DEFAULT_ID,
    var heardFrom: Long = DEFAULT_HEARD_FROM,
    var status: Int? = null,
    private val createdAt: Long = DEFAULT_CREATED_AT,
    private val dateToSort: Long = DEFAULT_DATE_TO_SORT,
    private val lastMessageAt: Long = DEFAULT_LAST_MESSAGE_AT,
    var lastMessage: ChatMessage? = null,
    val customer: ToolbarConfig = ToolbarConfig(),
    var agent: Int? = DEFAULT_AGENT,
    private val closedBy: Any? = Any(),
    private val lastCustomerSubject: Any? = Any(),
    private val notes: Any? = Any(),
    private val closedAt: Long? = DEFAULT_CLOSED_AT,
    val rating: Int? = DEFAULT_RATING,
    val isOnline: Boolean = DEFAULT_IS_ONLINE,
    val communicatedAgents: MutableSet<Int> = mutableSetOf(),
    var draftMessage: String? = null,
    var unreadMessagesCount: Int = DEFAULT_UNREAD_MESSAGE_COUNT,
    var isClosed: Boolean = DEFAULT_IS_CLOSED,
    val isBroadcast: Boolean = DEFAULT_IS_BROADCAST,
    var isUnreadCounterCleared: Boolean = DEFAULT_IS_UNREAD_COUNTER_CLEARED,
    var flagAddUnread: Boolean = false,
    private val departmentId: Int? = null,
    private val applicationId: Int? = null,
    private val tags: List<ChatTag>? = null,
    var isLockedByBot: Boolean = false,
    val isLast: Boolean = false,
    val kind: Int = 0,
) {

    /**
     * Folds an incoming update into this instance and returns this. Fields are overwritten only
     * when the incoming value is present or valid, so a sparse update keeps the current values.
     */
    internal fun merge(chat: Chat): Chat {
        // isClosed is copied only with a non-null status; an update without status leaves both
        // unchanged.
        chat.status?.let {
            status = it
            isClosed = chat.isClosed
        }

        // Replaced wholesale, not merged: an incoming empty set empties this one.
        communicatedAgents.clear()
        communicatedAgents.addAll(chat.communicatedAgents)

        chat.agent?.let { agent = it }

        // heardFrom of 0 or below, including the default 0, keeps the current value.
        if (chat.heardFrom > 0) {
            heardFrom = chat.heardFrom
        }

        // The default -1 fails this check, so an update built with defaults keeps the current
        // count.
        if (chat.unreadMessagesCount >= 0) {
            unreadMessagesCount = chat.unreadMessagesCount
        }

        // Must run after the copy above, because a cleared flag overrides whatever count was just
        // taken.
        if (chat.isUnreadCounterCleared) {
            unreadMessagesCount = 0
        }

        // Raises 0 to 1 only, never adds to a positive count. It runs after the clear, so cleared
        // plus flagAddUnread gives 1.
        if (chat.flagAddUnread && unreadMessagesCount == 0) {
            unreadMessagesCount++
        }

        // Passed through the ChatMessage constructor rather than assigning the incoming instance.
        chat.lastMessage?.let {
            lastMessage = ChatMessage(it)
        }

        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other is Chat) {
            return this.customer == other.customer &&
                this.unreadMessagesCount == other.unreadMessagesCount &&
                this.isOnline == other.isOnline &&
                this.lastMessage == other.lastMessage &&
                this.status == other.agent &&
                this.heardFrom == other.heardFrom
        }

        return false
    }

    /**
     * Prefixed "ChatInfo", not the class name.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("ChatInfo")
            append("(")
            append("id=").append(id).append(", ")
            append("heardFrom=").append(heardFrom).append(", ")
            append("status=").append(status).append(", ")
            append("createdAt=").append(createdAt).append(", ")
            append("dateToSort=").append(dateToSort).append(", ")
            append("lastMessageAt=").append(lastMessageAt).append(", ")
            append("lastMessage=").append(lastMessage).append(", ")
            append("customer=").append(customer).append(", ")
            append("agent=").append(agent).append(", ")
            append("closedBy=").append(closedBy).append(", ")
            append("lastCustomerSubject=").append(lastCustomerSubject).append(", ")
            append("notes=").append(notes).append(", ")
            append("closedAt=").append(closedAt).append(", ")
            append("rating=").append(rating).append(", ")
            append("isOnline=").append(isOnline).append(", ")
            append("communicatedAgents=").append(communicatedAgents).append(", ")
            append("draftMessage=").append(draftMessage).append(", ")
            append("unreadMessagesCount=").append(unreadMessagesCount).append(", ")
            append("isClosed=").append(isClosed).append(", ")
            append("isBroadcast=").append(isBroadcast).append(", ")
            append("isUnreadCounterCleared=").append(isUnreadCounterCleared).append(", ")
            append("flagAddUnread=").append(flagAddUnread).append(", ")
            append("departmentId=").append(departmentId).append(", ")
            append("applicationId=").append(applicationId).append(", ")
            append("tags=").append(tags).append(", ")
            append("isLockedByBot=").append(isLockedByBot)
            append(")")
        }.toString()
    }

    override fun hashCode() = super.hashCode()

    /** When the last message came (lastMessageAt, seconds as the server sends it) in milliseconds: the chat list's row time and sort key. */
    fun getLastMessageTime(): Long = lastMessageAt * 1000

    /** The chat list row's status label ("Closed") shows for a closed chat. */
    fun isStatusVisible(): Boolean = isClosed

    companion object {
        private const val DEFAULT_ID = -1
        private const val DEFAULT_HEARD_FROM = 0L
        private const val DEFAULT_CREATED_AT = 0L
        private const val DEFAULT_DATE_TO_SORT = 0L
        private const val DEFAULT_LAST_MESSAGE_AT = 0L
        private val DEFAULT_AGENT: Int? = null
        private val DEFAULT_CLOSED_AT: Long? = null
        private val DEFAULT_RATING: Int? = null
        private val DEFAULT_IS_ONLINE = false
        private const val DEFAULT_IS_CLOSED = false
        private const val DEFAULT_IS_BROADCAST = false
        internal const val DEFAULT_IS_UNREAD_COUNTER_CLEARED = false
        // Below the >= 0 check in merge, so it never overwrites a known count.
        private const val DEFAULT_UNREAD_MESSAGE_COUNT = -1
    }
}
