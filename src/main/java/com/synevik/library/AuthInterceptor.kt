/*
 * Rebuilds every outgoing OkHttp request with an Authorization header made from the stored
 * credentials, keeping its method and body, then passes it down the chain.
 */
package com.synevik.library

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val secureRepository: SecureRepository
) : BaseInterceptor() {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // When credentials() returns null, the header still goes out with these fallback values.
        val id = secureRepository.credentials()?.id ?: 0
        val secret = secureRepository.credentials()?.secret ?: ""

        val request = original.newBuilder()
            .header("Authorization", "Bearer product=\"$id\" secret=\"$secret\"")
            .method(original.method, original.body)
            .build()

        return chain.proceed(request)
    }
}
