package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * One page of a chat's messages, newest first; hasMore tells whether older ones remain.
 */
data class ChatMessages(
    @SerializedName("data") val data: List<ResponseData> = emptyList(),
    @SerializedName("meta") val meta: Meta = Meta()
) {
    /**
     * Without a value, hasMore is false.
     */
    data class Meta(@SerializedName("hasMore") val hasMore: Boolean = false)
}
