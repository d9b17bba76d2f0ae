package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A message the customer wrote that waits in the outgoing queue (MessageQueue) until it is sent,
 * oldest timestamp first, with the body that answers a bot's question.
 */
class BotRequest(
    var id: Int = 0,
    var chatId: Int? = null,
    var timestamp: Long = System.currentTimeMillis(),
    var text: String? = null,
    var markdownText: String? = null,
    var emailText: String? = null,
    var htmlText: String? = null,
    var subject: String? = null,
    var type: String = "message",
    var from: String = "customer",
    var createdAt: String = "",
    var file: MessageFile? = null,
    var cid: String = "",
    var knowledgeBaseArticle: ChatMessage.Article? = null,
    var visibility: String? = null,
    var reply: BotRequestBody? = null,
    var waitingForResponse: Boolean = false
) {
    /** A file attached to the message, as the file upload answered it. */
    class MessageFile(
        val cdnName: String? = null,
        val extension: String? = null,
        val originalFilename: String? = null,
        val size: Long? = null,
        val resourceType: String? = null
    )

    /** The customer's answer to a bot's question in a chat: the picked option's text and value. */
    class BotRequestBody(
        @SerializedName("chat") val chat: Int,
        @SerializedName("reply") val reply: Reply? = null
    )

    /**
     * The body has this shape: {"chat": 5, "reply": {"payload": {"text": "Yes", "value": "yes"}}}.
     * By default Gson leaves out null fields.
     */
    class Reply(@SerializedName("payload") val payload: Payload? = null)

    /**
     * Either field may be null and is then left out of the JSON.
     */
    class Payload(
        @SerializedName("text") val text: String? = null,
        @SerializedName("value") val value: String? = null
    )
}
