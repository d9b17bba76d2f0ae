/*
 * Gson model of a chat message that maps JSON keys such as read and edited to Kotlin property
 * names. Every constructor parameter has a default, so Kotlin emits a no-argument constructor and
 * keys missing from the JSON keep those defaults.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class MessageSocketEdit(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("read") val isRead: Boolean = false,
    @SerializedName("updatedAt") val updatedAt: String = "",
    @SerializedName("chat") val chat: Int = 0,
    @SerializedName("edited") val isEdited: Boolean = false,
    @SerializedName("customerName") val customerName: String = "",
    @SerializedName("content") val content: List<MessagePart>? = null,
    @SerializedName("file") var files: List<MessageFile>? = null,
) {
    @SerializedName("text")
    private val text: String = ""

    @SerializedName("markdownText")
    var markdownText: String? = null

    @SerializedName("htmlText")
    var htmlText: String? = null

    @SerializedName("emailText")
    var emailText: String? = null
}
