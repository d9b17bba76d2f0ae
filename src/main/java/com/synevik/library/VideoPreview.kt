package com.synevik.library

/**
 * The preview of a video link in a chat message: its title and picture, read from the page.
 */
data class VideoPreview(
    val url: String?,
    val title: String? = null,
    val imageUrl: String? = null
) {
    fun isEmpty(): Boolean = title == null && imageUrl == null

    companion object {
        fun empty(url: String?) = VideoPreview(url)
    }
}
