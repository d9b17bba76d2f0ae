package com.synevik.library

/**
 * The preview of a link in a chat message: where it leads and what the page says about itself.
 */
class Call2(
    val url: String?,
    val title: String?,
    val description: String?,
    val image: String?,
    val host: String?,
)
