package com.synevik.library

/**
 * A blocked account's notice: the text to show and the site the driver is sent to.
 */
data class UrlParts(val title: String, val url: String)
