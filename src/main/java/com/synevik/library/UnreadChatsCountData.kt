package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The "data" object of the unread-chats response.
 */
data class UnreadChatsCountData(
    @SerializedName("count") val count: Int = 0
)
