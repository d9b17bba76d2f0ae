package com.synevik.library

/**
 * Fixed plain-http address with no port or path.
 */
internal val UrlBuilder.Companion.localhostUrl: String
    get() = "http://localhost"
