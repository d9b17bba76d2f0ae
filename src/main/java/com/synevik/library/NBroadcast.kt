/*
 * Broadcast record mapped by Gson; the JSON key chat fills broadcastChat, and every field defaults
 * to 0.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NBroadcast(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("sendingType")
    val sendingType: Int = 0,
    @SerializedName("chat")
    val broadcastChat: Int = 0
) {
    companion object
}
