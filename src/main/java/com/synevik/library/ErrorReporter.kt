package com.synevik.library

import kotlin.Unit

/**
 * Hands session ends and failed API calls from the data layer to the screen that set the callbacks.
 */
interface ErrorReporter {
    fun onLogout()
    fun onApiError(url: String, userId: Int, exception: Exception)
    /**
     * The screen registers here the handlers that onLogout and onApiError report to.
     */
    fun setCallbacks(logoutUser: () -> Unit, apiError: (url: String, userId: Int, exception: Exception) -> Unit)
}
