/*
 * Gets and deletes the push messaging token by turning Firebase task callbacks into suspending
 * calls. fetchToken and deleteToken each suspend on a cancellable continuation and give it to a
 * completion listener and a failure listener, and whichever fires first resumes it. getToken first
 * checks that the Firebase classes load and that at least one app is registered. If either check
 * fails, it logs and returns a fallback value without calling Firebase.
 */
package com.synevik.library

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NotificationServiceHelper {

    /**
     * Resumes with the token or null. The catch turns any exception thrown while the listeners are
     * being registered into an exception in the caller.
     */
    private suspend fun fetchToken() = suspendCancellableCoroutine<String?> { cont ->
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(TokenCompleteListener(cont))
                .addOnFailureListener(TokenFailureListener(cont))
        } catch (e: Exception) {
            if (cont.isActive) cont.resumeWithException(e)
        }
    }

    // Touching the class tells whether Firebase is on the classpath.
    private fun isFirebaseAvailable(): Boolean = try {
        // Reading the marker loads the class; if Firebase is missing this throws
        // NoClassDefFoundError or ClassNotFoundException.
        FirebaseAppHolder.CLASS_MARKER; true
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: NoClassDefFoundError) {
        false
    }

    suspend fun getToken(context: Context): String {
        val defaultValue = ""
        if (!areFirebaseAppsInitialized(context)) {
            logError("HCLog", "Firebase notifications are disabled")
            return defaultValue
        }
        // Any exception from fetchToken, including one from a failed task, gives defaultValue
        // instead of reaching the caller.
        return try {
            fetchToken() ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * The && order matters: getApps runs only after the class check has passed, so a missing
     * Firebase library gives false instead of a class-loading error.
     */
    fun areFirebaseAppsInitialized(context: Context): Boolean =
        isFirebaseAvailable() && FirebaseAppHolder.getApps(context).isNotEmpty()

    suspend fun deleteToken() {
        if (!isFirebaseAvailable()) return
        // Suspends until the deletion task completes, so a following getToken sees the new state.
        suspendCancellableCoroutine<Unit> { cont ->
            try {
                FirebaseMessaging.getInstance().deleteToken()
                    .addOnCompleteListener(DeleteCompleteListener(cont))
                    .addOnFailureListener(DeleteFailureListener(cont))
            } catch (ioException: IOException) {
                ioException.printStackTrace()
                if (cont.isActive) cont.resumeWithException(ioException)
            }
        }
    }
}
