/*
 * Suspending contract that loads a session result from a request source and response sink.
 */
package com.synevik.library

interface SessionSource {
    interface SessionParams {
        val requestSource: SessionRequest
        val responseSink: SessionResponse
    }

    suspend fun loadSession(params: SessionParams): SessionResult
}
