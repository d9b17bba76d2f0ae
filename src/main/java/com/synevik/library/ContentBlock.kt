package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A block of a message's structured content: a text run, a block holding others, or a reference
 * to an entity such as a knowledge base article.
 */
class ContentBlock(
    @SerializedName("type") val type: String,
    @SerializedName("text") val text: String? = null,
    @SerializedName("content") val content: List<ContentBlock>? = null,
    @SerializedName("dataId") val dataId: Int? = null,
    @SerializedName("dataEntity") val dataEntity: String? = null
)
