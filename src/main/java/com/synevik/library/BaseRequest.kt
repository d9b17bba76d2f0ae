package com.synevik.library

/**
 * A media file found on the device: its id, name, path and content uri.
 */
internal abstract class BaseRequest(
    val requestId: Int,
    val chatId: String?,
    val lastCursorId: String?,
    val uriPath: String = ""
) {
    fun path(): String? = lastCursorId

    fun uri(): String = uriPath
}
