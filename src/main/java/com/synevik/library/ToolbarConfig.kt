package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The person a chat is with, as the chat carries it: the header shows this name.
 */
data class ToolbarConfig(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null
)
