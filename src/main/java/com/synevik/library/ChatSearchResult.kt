package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The customer's chats, as the chat search call answers them.
 */
data class ChatSearchResult(@SerializedName("data") val data: List<MessageSource> = emptyList())
