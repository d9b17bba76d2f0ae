package com.synevik.library

/**
 * A video site whose links in chat messages get a preview from its oEmbed endpoint; T is the oEmbed
 * answer of that site.
 */
abstract class OEmbedProvider<T> {
    abstract val providerName: String

    abstract val dataClass: Class<T>

    abstract val pattern: String

    abstract val urlPattern: String

    abstract fun getOEmbedUrl(url: String): String

    abstract fun getEmbedUrl(videoId: String): String
}
