/*
 * Holds one chat message as Gson maps it from the server. The fields are mutable so the
 * deserializer can fill the rest after parsing. The from field names the sender and is read
 * through the isFrom flags.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A chat message as the server sends it (NMessageItemDeserializer fills the fields whose JSON shape varies).
 */
class ResponseData {
    /**
     * A key missing from the JSON leaves the initial value here: 0, false or null.
     */
    @SerializedName("id") var id: Int = 0
    @SerializedName("chat") var chat: Int = 0
    @SerializedName("from") var from: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("text") var text: String? = null
    @SerializedName("markdownText") var markdownText: String? = null
    @SerializedName("createdAt") var createdAt: Snooze? = null
    @SerializedName("read") var read: Boolean = false
    @SerializedName("edited") var edited: Boolean = false
    @Transient var techData: TechData? = null
    @Transient var files: List<NFile?>? = null
    @SerializedName("broadcast") var broadcast: NBroadcast? = null
    @Transient var attachments: MessageAttachment? = null
    /**
     * A quoted message is the same type and may carry its own repliedMessage in turn.
     */
    @SerializedName("repliedMessage") var repliedMessage: ResponseData? = null
    @SerializedName("contentType") var contentType: String? = null
    @SerializedName("isDeleted") var isDeleted: Boolean = false
    @SerializedName("reply") var reply: ChatBotParameters? = null
    @SerializedName("richText") var richText: String? = null
    /**
     * The Kotlin name differs from the JSON key htmlText, and likewise blocks is read from
     * content.
     */
    @SerializedName("htmlText") var html: String? = null
    @SerializedName("body") var body: String? = null
    @SerializedName("content") var blocks: List<ContentBlock>? = null
    @SerializedName("style") var style: String? = null
    @SerializedName("threadId") var threadId: Int? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("agent") var agent: ChatEntry? = null
    @SerializedName("article") var article: KbItemDto? = null
    @SerializedName("count") var count: Int = 0
    @SerializedName("totalCount") var totalCount: Int = 0
    @SerializedName("userId") var userId: String? = null

    /** A chat event the server writes (closed, snoozed, rated) carries its details in techData. */
    val isTechnical: Boolean get() = techData != null
    val isBroadcast: Boolean get() = broadcast != null
    /**
     * Each flag compares from with one exact lowercase value, so a null or unknown sender makes
     * all of them false.
     */
    val isFromAgent: Boolean get() = from == "agent"
    val isFromBot: Boolean get() = from == "bot"
    val isFromCustomer: Boolean get() = from == "customer"
    val isFromSystem: Boolean get() = from == "system"
    val isFromApi: Boolean get() = from == "api"
    val isFromWidget: Boolean get() = from == "widget"
}
