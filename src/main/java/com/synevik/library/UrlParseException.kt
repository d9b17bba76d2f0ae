/*
 * Signals a URL that could not be parsed; the message contains the URL, and the cause is kept.
 */
package com.synevik.library

class UrlParseException(urlString: String, cause: Throwable): IllegalStateException("Fail to parse url: $urlString", cause)
