/*
 * Gson model of the rating reply; the message is parsed but kept private, so only data is exposed.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NRatingResponse(
    @SerializedName("data")
    val data: RatingData = RatingData(),
    @SerializedName("message")
    private val message: ResponseMessage? = null
)
