package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A label an agent put on a chat.
 */
data class ChatTag(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null
)
