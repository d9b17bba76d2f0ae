/*
 * Receives Firebase Cloud Messaging messages and turns them into broadcasts inside the app.
 * Messages the library recognises go straight to SyneVik.showNotification. Others are mapped by
 * their "type" data key to an Intent action, with extras copied from the payload. Unknown or
 * missing types are dropped. New tokens are saved to preferences, which needs sp injected in
 * onCreate.
 */
package com.obrerex.tonadriver.services

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.SyneVik
import com.synevik.library.core.isSyneVikMessage
import com.synevik.library.AppPreferences
import com.synevik.library.appContainer
import timber.log.Timber

class PushFirebaseService : FirebaseMessagingService() {

    lateinit var sp: AppPreferences

    override fun onCreate() {
        appContainer.injectPushFirebaseService(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        Timber.tag("Firebase").d("MessageReceived: %s", data)
        if (message.isSyneVikMessage())
            SyneVik.showNotification(message)
        else {
            val intent =  when(data["type"]) {
                "driver_update" -> Intent("GET_DRIVER_DATA")
                "load_list" -> Intent("NEW_LOAD_NOTIFICATION_OFF").apply { putExtra("load_id", data["load_id"]) }
                "shipment" -> Intent("UPDATE_TRIP").apply {
                    // Only the exact string "1" gives true; any other or missing signal gives
                    // false.
                    putExtra("show_notification", data["signal"] == "1")
                    putExtra("trip_id", data["id"])
                }
                "automatic_bid", "counter_bid" -> Intent("NEW_LOAD").apply {
                    putExtra("load_id", data["load_id"])
                    putExtra("type", data["type"])
                    putExtra("title", data["title"])
                }
                else -> null
            }
            // Extras whose keys are absent from the payload are put as null values.
            intent?.let(::sendBroadcast)
        }
    }

    override fun onNewToken(token: String) {
        Timber.tag("Firebase").d("New token(firebase service): %s", token)
        sp.setFirebaseToken(token)
    }

    companion object
}
