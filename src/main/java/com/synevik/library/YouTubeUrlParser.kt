/*
 * Gives UrlParser the YouTube-specific settings. Its regex has one capturing group, which holds
 * the 11-character video id. It also builds the oEmbed request URL and an autoplay embed URL.
 */
package com.synevik.library

internal open class YouTubeUrlParser : UrlParser<YouTubeVideo>() {
    override fun getName() = "YouTube"
    override fun getRegex() = "(?:http[s]?:\\/\\/)(?:www.)?(?:m.)?youtu(?:be|.be)?(?:\\.com)?(?:(?:\\w*.?:\\/\\/)?\\w*.?\\w*-?.?\\w*\\/(?:embed|e|v|watch|.*\\/)?\\??(?:feature=\\w*\\.?\\w*)?&?(?:v=)?\\/?)([\\w\\d_-]{11})[^,;\\s]*"
    override fun getPattern() = getRegex()
    override fun getVideoClass() = YouTubeVideo::class.java

    override fun getOEmbedUrl(url: String?): String {
        val videoId = extractVideoId(url)
        // The id is put into a canonical watch URL, whatever form the input took. The host comes
        // from the open getBaseUrl.
        return "${getBaseUrl()}/oembed?format=json&url=https://www.youtube.com/watch?v=$videoId"
    }

    override fun getEmbedUrl(videoId: String) = "https://www.youtube.com/embed/${videoId}?autoplay=1&vq=small"

    open fun getBaseUrl() = "https://www.youtube.com"
}
