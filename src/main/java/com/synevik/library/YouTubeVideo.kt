package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The oEmbed answer of YouTube for a video link: what its preview card shows. */
data class YouTubeVideo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
)
