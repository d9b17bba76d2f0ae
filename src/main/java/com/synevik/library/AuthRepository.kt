package com.synevik.library

import com.synevik.library.repository.remote.api.AuthApi
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The customer authenticator of the SDK's device client: each request without an Authorization header gets the
 * customer's bearer token. The token is fetched by logging the customer in (organization, user id, customer id,
 * device id) when there is none, renewed with the refresh token when the server answers 401, and fetched anew
 * when the renewal fails. The token is kept as the session's customer token, which the real-time channel signs in with.
 */
class AuthRepository(
    private val api: AuthApi,
    private val domainRepository: DomainRepository,
    private val sessionState: SessionState,
    private val secureRepository: SecureRepository,
) : BaseInterceptor() {

    private var accessToken: String?
        get() = sessionState.text
        set(value) {
            sessionState.text = value
        }
    private var refreshToken: String? = null

    @Throws(IOException::class)
    override fun interceptChain(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // A request that already carries Authorization passes untouched and gets no retry on 401.
        if (original.header("Authorization") != null) return chain.proceed(original)

        // authorize is synchronized and rechecks the token, so concurrent first requests share one
        // login.
        val token = accessToken ?: authorize(false)
        val response = chain.proceed(original.newBuilder().header("Authorization", "Bearer $token").build())
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) return response

        // The 401 response is closed before the retry to release its connection; the retry's
        // answer is returned as is, even another 401.
        response.close()
        val renewed = authorize(true)
        return chain.proceed(original.newBuilder().header("Authorization", "Bearer $renewed").build())
    }

    /** A failed renewal falls back to a new login; a failed login fails the request with an IOException. */
    @Synchronized
    private fun authorize(expired: Boolean): String {
        // Without expiry, a token another thread got meanwhile is reused; an expired one is always
        // renewed.
        if (!expired) accessToken?.let { return it }
        val refresh = refreshToken
        // With no refresh token, or when the renewal gives no body, a full login follows.
        val renewed = if (expired && refresh != null) api.refreshAuthAsync(refresh, emptyMap()).execute().body() else null
        val auth = renewed ?: run {
            val organization = domainRepository.getDomain() ?: secureRepository.credentials()?.organization
                ?: throw IOException("no organization")
            api.authAsync(organization, sessionState.title.orEmpty(), sessionState.targetId, sessionState.count, emptyMap())
                .execute().body() ?: throw IOException("customer login failed")
        }
        // Only a session without a target id takes the customer id the login answered.
        if (sessionState.targetId == null) sessionState.setPendingId(auth.customerId)
        // Kept only in memory and replaced even by null, so the next renewal may need a full
        // login.
        refreshToken = auth.data.refreshToken
        return auth.data.accessToken.also { accessToken = it }
    }
}
