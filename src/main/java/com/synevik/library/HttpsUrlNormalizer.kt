package com.synevik.library

internal class HttpsUrlNormalizer : TextFormatter {

    /**
     * A null input gives an empty string. Otherwise the text is sanitized and then given the https
     * prefix.
     */
    override fun format(untrustedUrl: CharSequence?): String {
        return untrustedUrl
            ?.toString()
            ?.trim()
            ?.let { url -> withProtocol(url, PREFIX) }
            ?: ""
    }

    companion object {
        private const val PREFIX = "https://"
    }
}
