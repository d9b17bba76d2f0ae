package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The status texts the application shows while the team is online or offline; empty when none is set.
 */
class ChatStatus(@SerializedName("items") private val items: List<String>? = null) {
    /**
     * Both null and an empty list count as no payload.
     */
    fun hasPayload(): Boolean = !items.isNullOrEmpty()

    fun payload(): List<String> = items.orEmpty()
}
