package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The answer of GET api/article/{id}/link: what a chat card shows of an article. */
data class KbArticlePreview(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("image") val image: String? = null
)
