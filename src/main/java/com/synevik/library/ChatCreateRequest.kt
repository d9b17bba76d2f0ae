package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The body of the call that opens a chat: its first message and, when the customer picked one, the department.
 */
data class ChatCreateRequest(
    @SerializedName("text") val text: String? = null,
    @SerializedName("department") val department: Int? = null
)
