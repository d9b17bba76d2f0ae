/*
 * Runs a suspending block until it succeeds, waiting between failed attempts with a delay that
 * grows by factor and is capped at maxDelayMs. Failures before the last attempt are caught and
 * printed; a listed HTTP status gets one immediate extra call whose failure propagates.
 */
package com.synevik.library

import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import retrofit2.HttpException

object RetryUtils {

    @JvmStatic
    suspend fun <T> retryIO(
        retries: Int = 20,
        initialDelayMs: Long = 500,
        maxDelayMs: Long = 1000,
        factor: Double = 2.0,
        block: suspend () -> T
    ): T {
        var delayMs = initialDelayMs
        logDebug("retryIO", "-> $retries")
        // retries - 1 guarded attempts plus the unguarded call below, so the default 20 allows 20
        // calls; retries of 1 or less means a single call.
        repeat(retries - 1) {
            logDebug("retryIO", "-----> $it")
            try {
                return block()
            } catch (e: Exception) {
                // These client errors are not retried with a delay
                if (e is HttpException && (e.code() == HttpURLConnection.HTTP_NOT_FOUND || e.code() == HttpURLConnection.HTTP_UNAUTHORIZED || e.code() == HttpURLConnection.HTTP_FORBIDDEN || e.code() == 422)) {
                    // Not caught, so an exception from this call leaves retryIO.
                    return block()
                } else {
                    e.printStackTrace()
                    delay(delayMs)
                    // With the defaults the waits run 500, 1000, 1000 ms and stay at the cap.
                    delayMs = (delayMs * factor).toLong().coerceAtMost(maxDelayMs)
                }
            }
        }
        return block()
    }

}
