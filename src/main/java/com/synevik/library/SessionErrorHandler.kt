/*
 * Forwards logout and API-error notifications to the callbacks stored by setCallbacks. Until
 * setCallbacks runs, both notifications do nothing, and each later call replaces both callbacks
 * together.
 */
package com.synevik.library

import kotlin.Unit

class SessionErrorHandler : ErrorReporter {

    private var logoutCallback: (() -> Unit)? = null
    private var apiErrorCallback: ((url: String, userId: Int, exception: Exception) -> Unit)? = null

    override fun onLogout() {
        logoutCallback?.invoke()
    }

    override fun onApiError(url: String, userId: Int, exception: Exception) {
        apiErrorCallback?.invoke(url, userId, exception)
    }

    override fun setCallbacks(logoutUser: () -> Unit, apiError: (url: String, userId: Int, exception: Exception) -> Unit) {
        logoutCallback = logoutUser
        apiErrorCallback = apiError
    }

}
