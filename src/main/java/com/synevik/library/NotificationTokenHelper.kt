package com.synevik.library

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The device's push (FCM) token that the SDK registers its device with; null when Firebase gives
 * none (not set up in this app, no network).
 */
class NotificationTokenHelper {

    suspend fun getToken(context: Context): String? = suspendCancellableCoroutine { continuation ->
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                continuation.resume(if (it.isSuccessful) it.result else null)
            }
        } catch (e: IllegalStateException) {
            continuation.resume(null)
        }
    }
}
