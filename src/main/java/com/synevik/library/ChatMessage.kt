package com.synevik.library

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A message of a chat, with the parts that the chat screen shows: article cards, files,
 * locations, the closed-chat summary, bot keyboards and what triggered the message.
 */
class ChatMessage() {

    /**
     * -1 means no id yet; merge keeps the older id over it.
     */
    var id: Int = -1
    var chatId: Int = -1
    var text: String? = null
    var isDeleted: Boolean = false
    var roleText: String? = null
        private set

    /**
     * A copy of the given message, so that a chat holds its own instance.
     */
    constructor(other: ChatMessage) : this() {
        id = other.id
        chatId = other.chatId
        text = other.text
        isDeleted = other.isDeleted
        roleText = other.roleText
        // Only parts gets a new list. Files, links, buttons, survey and the other objects stay
        // shared with other.
        copyListState(other)
        waitingForResponse = other.waitingForResponse
        shouldBeShown = other.shouldBeShown
        updatedAt = other.updatedAt
        eventType = other.eventType
        eventInfo = other.eventInfo
        isReply = other.isReply
        buttons = other.buttons
        content = other.content
        markup = other.markup
        files = other.files
        messageType = other.messageType
        survey = other.survey
        links = other.links
        timeText = other.timeText
        threadId = other.threadId
        status = other.status
        isBroadcast = other.isBroadcast
    }

    /**
     * The property's setter is private, so outside this class only this call or the copy
     * constructor changes roleText.
     */
    fun setRoleText(value: String?) {
        roleText = value
    }

    /**
     * The same message (same id), whatever its content.
     */
    fun isSameItem(other: ChatMessage): Boolean = id == other.id

    /**
     * Only id, chatId, text and isDeleted count. Messages that differ in parts, status or flags
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ChatMessage && id == other.id && chatId == other.chatId && text == other.text &&
            isDeleted == other.isDeleted

    /**
     * This uses a subset of the fields equals compares, so equal messages hash alike. For example,
     * id 5 and chatId 2 give 157.
     */
    override fun hashCode(): Int = id * 31 + chatId

    class Article(
        val id: Int = 0,
        val title: String? = null,
        val preview: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // createFromParcel reads id, title and preview in this same order; both sides must
            // change together.
            parcel.writeInt(id)
            parcel.writeString(title)
            parcel.writeString(preview)
        }

        companion object CREATOR : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article =
                Article(parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
        }
    }

    class File2(
        val type: FileType = FileType.FILE,
        val text: String? = null,
        val meta: ContentMeta? = null,
        /** The file's size in bytes, as the server gave it. */
        val size: Long = 0
    ) : Parcelable {

        enum class FileType { IMAGE, FILE }

        /** The size for the file row, e.g. "41.0 kB". */
        fun getFileSize(): String? = formatBytes(size)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The reader indexes values() by this number, so FileType's order must stay the same.
            // A number out of range throws.
            parcel.writeInt(type.ordinal)
            parcel.writeString(text)
            // meta may be null. It is read back with ContentMeta's class loader.
            parcel.writeParcelable(meta, flags)
            parcel.writeLong(size)
        }

        companion object CREATOR : Parcelable.Creator<File2> {
            override fun createFromParcel(parcel: Parcel): File2 = File2(
                FileType.values()[parcel.readInt()],
                parcel.readString(),
                parcel.readParcelable(ContentMeta::class.java.classLoader),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<File2?> = arrayOfNulls(size)
        }
    }

    class Location2(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Latitude is written first, matching the read order.
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
        }

        companion object CREATOR : Parcelable.Creator<Location2> {
            override fun createFromParcel(parcel: Parcel): Location2 =
                Location2(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<Location2?> = arrayOfNulls(size)
        }
    }

    /**
     * The summary shown when a chat is closed or snoozed.
     */
    class DisplayItem {
        var agent: String? = null
        var rating: Int? = null
        var summary: String = ""
        var status: Int? = null
        var agentId: Int? = null
        var departmentName: String? = null
        var departmentId: Int? = null
        var by: String? = null
        var interval: Int? = null
        var unit: TimeUnit? = null
        var snoozed: Long? = null
        var timeToClose: String = ""
    }

    class Option(val id: String, val value: String)

    /**
     * The input a bot asks for: its options, placeholder, workflow path, value and mode.
     */
    class Keyboard(
        val options: List<Option>?,
        val placeholder: String?,
        val path: List<String>?,
        val value: String?,
        val mode: KeyboardMode,
        val items: List<String>?
    ) : Parameters() {
        enum class KeyboardMode {
            NONE, STRING, URL, INT, FLOAT, DATE, BOOLEAN, COLLECTION, BLOCK_INPUT;

            companion object {
                /** The mode named [key] in any case, or null when no mode has that name. */
                fun fromKey(key: String): KeyboardMode? = entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
            }
        }
    }

    class Trigger(val filterId: Int, val type: TriggerType) {
        enum class TriggerType {
            PRIVATE, PROACTIVE, TARGETED, MANUAL_CHAT, MANUAL_EMAIL, UNSEEN_RESENT, SENT_BY_EMAIL_REPLY
        }
    }

    /**
     * The bot parameters a message carries and the chat screen answers: the message's keyboard.
     */
    open class Parameters

    // What the temporary-message and socket-edit mappers fill.
    /** A message the customer sent that still waits for an answer. */
    var waitingForResponse: Boolean = false
    var shouldBeShown: Boolean = true
    /** When the message was last edited, as the socket's edit event gives it. */
    var updatedAt: String? = null

    // What the chat list shows of a message (MessagesAdapter and the message holders).
    var timestamp: Long = 0L
    /**
     * The cast lets a null left in the field fall through to the derived type instead of failing.
     */
    var type: MessageType = MessageType.NONE
        // Unset, the row's type follows the message: a chat event is a system row, else an article, image, file or
        // text on the side of its author.
        get() = (field as MessageType?)?.takeIf { it != MessageType.NONE } ?: run {
            // Any one of the three marks the message as the customer's own.
            val own = isOutgoing || senderType == "customer" || author == "customer"
            when {
                // Chat events are tested first, so an event carrying an article part is still a
                // system row. After that, article beats quote, which beats file.
                messageType.isInternal() -> MessageType.SYSTEM
                parts.any { it is ChatContent.Article } -> if (own) MessageType.KB_CUSTOMER else MessageType.KB_AGENT
                parts.any { it is ChatContent.Quote } -> if (own) MessageType.IMAGE_CUSTOMER else MessageType.IMAGE_AGENT
                parts.any { it is ChatContent.File2 } -> if (own) MessageType.FILE_CUSTOMER else MessageType.FILE_AGENT
                else -> if (own) MessageType.TEXT_CUSTOMER else MessageType.TEXT_AGENT
            }
        }
    var authorId: Int? = null
    var author: String? = null
    var senderType: String? = null
    /** The local id of a message this device sent, until the server's copy replaces it. */
    var pendingId: String? = null
    var isService: Boolean = false
    /** Sent by this device's customer (the driver): set, or the server's sender says so. */
    var isOutgoing: Boolean = false
        get() = field || senderType == "customer"
    var isFailed: Boolean = false
    var isUpdated: Boolean = false
    var isDelivered: Boolean = false
    var isRead: Boolean = false
    var readCount: Int = 0
    var seen: Boolean = false
    var parts: MutableList<ChatContent> = mutableListOf()
    var trigger: Trigger? = null
    var position: ItemPosition = ItemPosition.NONE
    var showDate: Boolean = false

    /** The time of the message as the chat shows it, e.g. "14:05". */
    fun formattedTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

    /** The newer copy of this message: [other], keeping this one's id while [other] has none. */
    fun merge(other: ChatMessage): ChatMessage = ChatMessage(other).also { if (it.id == -1) it.id = id }

    /**
     * A new instance that differs only in position.
     */
    fun copy(position: ItemPosition): ChatMessage = ChatMessage(this).also { it.position = position }

    private fun copyListState(other: ChatMessage) {
        timestamp = other.timestamp
        // Reading goes through the getter, so the copy holds the derived type fixed, even if its
        // parts change later.
        type = other.type
        authorId = other.authorId
        author = other.author
        senderType = other.senderType
        pendingId = other.pendingId
        isService = other.isService
        isOutgoing = other.isOutgoing
        isFailed = other.isFailed
        isUpdated = other.isUpdated
        isDelivered = other.isDelivered
        isRead = other.isRead
        readCount = other.readCount
        seen = other.seen
        // A new list, so parts added to one message don't appear in the other.
        parts = other.parts.toMutableList()
        trigger = other.trigger
        position = other.position
        showDate = other.showDate
    }

    /** A system event's type ("request_rating", "set_rating", "chat_status_changed") and its details. */
    var eventType: String? = null
    var eventInfo: EventInfo? = null

    class EventInfo(val senderId: Int?, val senderName: String?, val rating: Int?, val status: Int?)

    // What MessageItemMapper fills from a server message.
    var isReply: Boolean = false
    var buttons: Keyboard? = null
    /** The message's source text (rich text, markdown, HTML or body) that the parts are parsed from. */
    var content: String = ""
    var markup: MessageClassifier? = null
    var files: List<File2>? = null
    var messageType: Type = Type.MESSAGE
    var survey: DisplayItem? = null
    var links: List<String> = emptyList()
    var timeText: String? = null
    var threadId: Int? = null
    var status: String? = null
    var isBroadcast: Boolean = false

    /** The server's message type: a message, a knowledge base article, or a chat event. */
    enum class Type(val value: String) {
        MESSAGE("message"), ARTICLE("article"), REQUEST_RATING("request_rating"), SET_RATING("set_rating"),
        CHAT_STATUS_CHANGED("chat_status_changed");

        /** A chat event that the SDK writes, not a message of a person. */
        fun isInternal(): Boolean = this != MESSAGE && this != ARTICLE

        fun isArticle(): Boolean = this == ARTICLE

        companion object {
            /** The type named [value]; an unknown or missing type is a plain message. */
            fun fromValue(value: String?): Type = entries.firstOrNull { it.value == value } ?: MESSAGE
        }
    }

    /** The bot parameters this message asks the customer to answer, if any: its keyboard (reply). */
    val parameters: Parameters?
        get() = buttons

    /**
     * True exactly when buttons is set.
     */
    val hasParameters: Boolean
        get() = parameters != null
}
