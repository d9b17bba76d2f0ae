package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * An agent of the application, as listed in its "agents" map.
 */
data class ChatEntry(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null
)
