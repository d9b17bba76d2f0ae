package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The "message" block of a rating response.
 */
data class ResponseMessage(
    @SerializedName("text") val text: String? = null
)
