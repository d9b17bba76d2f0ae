package com.synevik.library

/**
 * Missing "data" falls back to a default RatingData; the message is kept private.
 */
internal data class NRatingResponse(
    @SerializedName("data")
    val data: RatingData = RatingData(),
    @SerializedName("message")
    private val message: ResponseMessage? = null
)
