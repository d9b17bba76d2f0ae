package com.obrerex.tonadriver.services

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVikExt
import com.synevik.library.mu
import com.synevik.library.vg4
import com.synevik.library.yn2

class PushFirebaseService : FirebaseMessagingService() {

    lateinit var sp: yn2

    override fun onCreate() {
        // Fills sp before the base setup runs, because onNewToken writes to it.
        mu.a(this).q(service = this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        vg4.a.e("Firebase").a("MessageReceived: %s", data)
        // Support-chat pushes are shown by the chat library and are never rebroadcast here.
        if (SyneVikExt.isSyneVikMessage(message))
            SyneVik.showNotification(message)
        else {
            // The payload "type" chooses the broadcast action. Unknown or missing types give null
            // and send nothing. Missing extras are passed on as null.
            val intent =  when(data["type"]) {
                "driver_update" -> Intent("GET_DRIVER_DATA")
                "load_list" -> Intent("NEW_LOAD_NOTIFICATION_OFF").apply { putExtra("load_id", data["load_id"]) }
                "shipment" -> Intent("UPDATE_TRIP").apply {
                    // A notification is requested only when "signal" is exactly "1".
                    putExtra("show_notification", data["signal"] == "1")
                    putExtra("trip_id", data["id"])
                }
                "automatic_bid", "counter_bid" -> Intent("NEW_LOAD").apply {
                    putExtra("load_id", data["load_id"])
                    // Both bid types share one action, so receivers tell them apart by this extra.
                    putExtra("type", data["type"])
                    putExtra("title", data["title"])
                }
                else -> null
            }
            intent?.let(::sendBroadcast)
        }
    }

    override fun onNewToken(token: String) {
        vg4.a.e("Firebase").a("New token(firebase service): %s", token)
        sp.m0(token)
    }

    companion object
}
