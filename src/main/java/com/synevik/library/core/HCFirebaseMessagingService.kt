/*
 * Receives Firebase pushes and sends those that pass isSyneVikMessage into the library's message
 * broadcast as an HCPushDataModel. Every other push goes to the host app as an
 * ON_FIREBASE_NOTIFICATION event, with the raw message stored under SyneVik.REMOTE_MESSAGE. A
 * token refresh re-submits the current user through SyneVik.updateUser.
 */
package com.synevik.library.core

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.EventDispatcher
import com.synevik.library.HCPushDataModel
import com.synevik.library.logDebug
import com.synevik.library.broadcastNewMessage

open class HCFirebaseMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Any Exception thrown while checking or dispatching a push is printed and swallowed, so
        // it does not propagate out of the service.
        try {
            if (remoteMessage.isSyneVikMessage()) {
                logDebug("HCDLog", "got push: ${remoteMessage.data}")
                broadcastNewMessage(HCPushDataModel(remoteMessage))
            } else {
                // Pushes not from SyneVik go to the host app as an event carrying the raw
                // message.
                EventDispatcher.sendEvent(
                    this,
                    SyneVik.Event.ON_FIREBASE_NOTIFICATION,
                    mapOf(SyneVik.REMOTE_MESSAGE to remoteMessage)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Re-submits the stored user through the non-forced update path. Before initialization
        // getUser returns null and updateUser does nothing.
        SyneVik.updateUser(SyneVik.getUser())
    }
}
