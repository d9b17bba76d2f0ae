/*
 * The Context helpers that need the chat SDK core (SyneVik, HCPushDataModel, NotificationReceiver,
 * ThemedToast).
 */
package com.synevik.library

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.annotation.SuppressLint
import android.widget.Toast
import androidx.annotation.StringRes
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.design.HCSystemAlertsTheme
import com.google.firebase.messaging.RemoteMessage

/**
 * Passes all = true, so every notification is cancelled and the stored message groups are cleared
 * too.
 */
fun Context.cancelAllNotifications() = cancelNotification(null, true)

fun Context.openPoweredByLink() {
    // The query parameters tag the visit as coming from the powered-by link of the Android SDK
    // chat.
    val url: String =
        "https://synevik.com/?utm_chatState=synevik-state-chat" +
                "&utm_source=HC_chat" +
                "&utm_medium=HC_Android_SDK" +
                "&utm_term=app_link" +
                "&utm_campaign=powered_by_link_in_chat"
    openUrl(url)
}

fun Context.showNotification(
    message: RemoteMessage,
    postActions: List<Intent>?
) {
    // The push is parsed and logged, then broadcast; postActions go to the receiver that ends the
    // broadcast.
    val pushModel = HCPushDataModel(message)
    logDebug("showNotification", pushModel.toString())
    broadcastNewMessage(pushModel, postActions)
}

fun Context.broadcastNewMessage(
    message: HCPushDataModel,
    postActions: List<Intent>? = null
) {
    // The unread-count event, with the badge as text, goes out before the broadcast.
    Intent("com.synevik.sdk.ANDROID.customer").also { broadcastIntent ->
        broadcastIntent.putExtra("data", message)

        // report the unread count change
        EventDispatcher.sendEvent(
            this,
            SyneVik.Event.ON_UNREAD_COUNT_CHANGED,
            mapOf(
                "UNREAD_CHATS" to message.badge.toString()
            )
        )
        // Ordered broadcast: NotificationReceiver is the final receiver, called after all others,
        // starting from RESULT_OK with no initial data or extras.
        sendOrderedBroadcast(
            broadcastIntent,
            null,
            NotificationReceiver(postActions),
            null,
            Activity.RESULT_OK,
            null,
            null
        )
    }
}

/**
 * An id cancels that notification and drops its group; a null id cancels all notifications, but
 * the groups are cleared only when all is true.
 */
fun Context.cancelNotification(
    id: Int? = null,
    all: Boolean = false
) {
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also { notificationManager ->
        if (id != null) {
            notificationManager.cancel(id)
        } else {
            notificationManager.cancelAll()
        }
        if (all) {
            NotificationReceiver.messageGroups.clear()
        } else if (id != null) {
            NotificationReceiver.messageGroups.delete(id)
        }
    }
}

fun Context.showThemedToast(
    msg: String? = null,
    @StringRes msgRes: Int? = null,
    duration: Int = Toast.LENGTH_LONG,
    theme: HCSystemAlertsTheme?
) {
    // The theme's values are colour resources resolved here; without a theme both colours stay
    // null.
    showToast(msg, msgRes, duration, theme?.let { getColorCompat(it.toastsBackgroundColor) }, theme?.toastsTextColor?.let { getColorCompat(it) })
}

@SuppressLint("ShowToast")
fun Context.showToast(
    msg: String? = null,
    @StringRes msgRes: Int? = null,
    duration: Int = Toast.LENGTH_LONG,
    toastsBackgroundColor: Int? = null,
    toastsTextColor: Int? = null
) {
    val context = this
    ThemedToast(context).apply {
        applyTheme(
            ThemedToast.ToastTheme(
                backgroundColor = toastsBackgroundColor,
                textColor = toastsTextColor
            )
        )
        // A string resource wins over msg; with neither, the toast shows empty text.
        setText(msgRes?.let { context.getString(it) } ?: msg.orEmpty())
        setDuration(duration)

        show()
    }
}

fun Context.openUrl(
    url: String
) {
    // The url goes through withProtocol before parsing; the event reports it as given, after
    // startActivity returns.
    Intent(Intent.ACTION_VIEW).also { intent ->
        intent.data = Uri.parse(withProtocol(url))
        startActivity(intent)
        EventDispatcher.sendEvent(
            this,
            SyneVik.Event.ON_ANY_OTHER_URL,
            mapOf("HC_URL" to url)
        )
    }
}
