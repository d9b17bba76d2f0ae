package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The attachment object a message may carry: its kind and where it points.
 */
data class MessageAttachment(
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
)
