package com.synevik.library

/**
 * The content parts of a message text: one text part, then a link part (shown with its video preview) for each link of
 * the video sites the SDK knows (YouTube, Loom) in it; null for a blank text.
 */
fun parseChatContent(text: String, role: String): List<ChatContent>? =
    if (text.isBlank()) null else listOf(ChatContent.Text(text)) + videoSites.flatMap { site ->
        Regex(site).findAll(text).map { ChatContent.Url(it.value) }.toList()
    }

/**
 * The patterns are read once. Links come grouped by site in list order, not in their order in the
 * text.
 */
private val videoSites = listOf(YouTubeUrlParser().getRegex(), LoomEmbedProvider().pattern)
