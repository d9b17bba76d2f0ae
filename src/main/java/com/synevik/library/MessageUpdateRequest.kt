package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The body of the call that edits a sent message.
 */
data class MessageUpdateRequest(@SerializedName("text") val text: String)
