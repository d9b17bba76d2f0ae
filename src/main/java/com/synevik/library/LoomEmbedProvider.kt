/*
 * Supplies the Loom settings for an oEmbed provider: the pattern that recognizes Loom links, the
 * oEmbed request URL and the player embed URL.
 */
package com.synevik.library

open class LoomEmbedProvider : OEmbedProvider<LoomEmbedData>() {

    open val baseUrl: String
        get() = "https://www.loom.com"

    override val providerName: String
        get() = "Loom"

    override val dataClass: Class<LoomEmbedData>
        get() = LoomEmbedData::class.java

    /**
     * Group 1 captures the video id after the share, default or api path segment; the scheme and
     * www parts are optional.
     */
    override val pattern: String
        get() = "(?:http[s]?:\\/\\/)?(?:www)?\\.?(?:use)?loom\\.com\\/(?:share|default|api)\\/([_a-zA-Z0-9]+)\\S*"

    override val urlPattern: String
        get() = pattern

    override fun getOEmbedUrl(url: String): String {
        // Only this request uses the overridable baseUrl, while getEmbedUrl always builds on the
        // fixed loom.com host.
        return "$baseUrl/v1/oembed?format=json&url=${url}"
    }

    override fun getEmbedUrl(videoId: String): String {
        return  "https://www.loom.com/embed/$videoId/"
    }
}
