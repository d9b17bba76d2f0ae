package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * Rating counters of a knowledge base article as the server sends them.
 */
data class AuthorDto(
    @SerializedName("ratingOne") val ratingOne: Int = 0,
    @SerializedName("ratingTwo") val ratingTwo: Int = 0,
    @SerializedName("ratingThree") val ratingThree: Int = 0
)
