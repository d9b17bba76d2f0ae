/*
 * Gson-mapped response: chat entries keyed by integer under "data", plus a private "meta" holder.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

class ChatsResponse {

    @SerializedName("data")
    @SerializationOption
    var data: Map<Int, ChatEntry>? = null
        private set

    @SerializedName("meta")
    @SerializationOption
    private var meta: NotifyHolder? = null
}
