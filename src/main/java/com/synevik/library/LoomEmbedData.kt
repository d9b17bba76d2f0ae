package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The oEmbed answer of Loom for a video link: what its preview card shows. */
data class LoomEmbedData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
)
