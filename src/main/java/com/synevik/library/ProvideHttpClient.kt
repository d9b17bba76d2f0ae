package com.synevik.library

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Builds the HttpClients of the driver backend and of Google Directions. Their base URLs are settings:
 * the system properties backend.url and google.url (Google defaults to the backend's host, where the stub
 * serves directions), both pointing at this machine unless set.
 */
class ProvideHttpClient(
    private val baseUrl: String = System.getProperty("backend.url", "http://127.0.0.1:8089/"),
    private val googleUrl: String = System.getProperty("google.url", baseUrl),
) {

    /** The named("cargofy") client: each request carries the stored token unless it brings its own. */
    fun createHttpClient(appPreferences: AppPreferences): HttpClient = build(baseUrl) {
        if (!headers.contains(HttpHeaders.Authorization)) {
            // The token is read for each request, so a newly stored token applies without
            // rebuilding the client.
            header(HttpHeaders.Authorization, "Bearer ${appPreferences.getUserAuthToken()}")
        }
    }

    /** The named("google") client. */
    fun provideHttpClient(): HttpClient = build(googleUrl) {}

    private fun build(url: String, everyRequest: io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder.() -> kotlin.Unit) =
        HttpClient(OkHttp) {
            // Responses may carry fields the model classes lack without failing decoding.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                url(url)
                everyRequest()
            }
        }
}
