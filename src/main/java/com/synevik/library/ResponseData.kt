package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A chat message as the server sends it (NMessageItemDeserializer fills the fields whose JSON shape varies).
 */
class ResponseData {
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
}
