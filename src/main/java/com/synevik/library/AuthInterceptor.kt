package com.synevik.library

import java.io.IOException

internal class AuthInterceptor(
    private val secureRepository: SecureRepository
) : BaseInterceptor() {

    @Throws(IOException::class)
    override fun intercept(chain: xo1.a): HttpResponse2 {
        val original = chain.request()

        // Without stored credentials the header still goes out, with id 0 and an empty secret.
        val id = secureRepository.credentials()?.id ?: 0
        val secret = secureRepository.credentials()?.secret ?: ""

        // The header is added while keeping the original method and body.
        val request = original.h()
            .a("Authorization", "Bearer product=\"$id\" secret=\"$secret\"")
            .f(original.g(), original.a())
            .b()

        return chain.e(request)
    }
}
