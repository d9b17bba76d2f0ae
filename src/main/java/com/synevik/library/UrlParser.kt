package com.synevik.library

/**
 * Recognizes the links of one video site in chat messages and tells where its oEmbed data and its
 * embeddable player are; T is the oEmbed answer of that site.
 */
internal abstract class UrlParser<T> {
    abstract fun getName(): String

    abstract fun getRegex(): String

    abstract fun getPattern(): String

    abstract fun getVideoClass(): Class<T>

    abstract fun getOEmbedUrl(url: String?): String

    abstract fun getEmbedUrl(videoId: String): String

    /** The first group of the site pattern in the link, or null when the link is not one of this site. */
    fun extractVideoId(url: String?): String? =
        url?.let { Regex(getRegex()).find(it)?.groupValues?.getOrNull(1) }
}
