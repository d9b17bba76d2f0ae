package com.synevik.library

/**
 * The default value means data is never null when the object is built without arguments.
 */
data class HUnreadChatsCount(
    @SerializedName("data") val data: UnreadChatsCountData = UnreadChatsCountData()
)
