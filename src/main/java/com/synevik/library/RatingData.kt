package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The stored rating of an article: its id and the rating type given.
 */
data class RatingData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("article") val article: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("customer") val customer: Int = 0
)
