/*
 * Rewrites each outgoing request against the domain from the repository, sets fixed SDK,
 * user-agent and connection headers, then proceeds along the chain.
 */
package com.synevik.library

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DomainHeaderInterceptor(private val domainRepository: DomainRepository) : BaseInterceptor() {
    @Throws(IOException::class)
    public override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With no current domain the call fails with IOException before any request is sent.
        val current = domainRepository.currentDomain() ?: throw IOException("wrong domain: null")

        // The "_dps_" placeholder in the request URL is replaced with the current domain
        with(request.url.toString().replace("_dps_", current)) {
            // A substituted string that does not parse as an HTTP URL also fails with IOException.
            val url = this.toHttpUrlOrNull() ?: throw IOException("wrong domain: $this")
            return chain.proceed(
                request.newBuilder()
                    .header("SDK-Version", "3.2.6")
                    .header("User-Agent", "SDK android")
                    .header("Connection", "close")
                    .url(url)
                    .build()
            )
        }
    }
}
