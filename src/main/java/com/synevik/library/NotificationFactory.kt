/*
 * Builds two notifications: one for a load and one for a trip, whose text is chosen from the trip
 * status. Both open MainActivity with ids in extras, wrap the intent in an immutable PendingIntent
 * keyed by the id's hash, and share channel, color, icon, vibration, sound and auto-cancel
 * settings. The JvmName gives Java callers the class name NotificationFactory.
 */
@file:JvmName("NotificationFactory")

package com.synevik.library

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.activity.MainActivity

fun Context.createLoadNotification(loadId: String, loadName: String, loadType: String): Notification {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("load_id", loadId)
    intent.putExtra("type", loadType)
    // SINGLE_TOP hands the intent to a MainActivity already on top instead of starting another
    // one.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    // Extras are ignored when matching PendingIntents, so each load has its own request code.
    // FLAG_IMMUTABLE is required from Android 12.
    val pIntent = PendingIntent.getActivity(this, loadId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    // On Android 8 and later the notification appears only if a channel with this id has been
    // created.
    return NotificationCompat.Builder(this, getString(R.string.channel_id))
            .setContentTitle(loadName)
            .setTicker(loadName)
            .setColor(getColorCompat(R.color.day_ff60_night_ff78))
            .setColorized(true)
            .setContentText(getString(R.string.notif_new_offer))
            .setSmallIcon(R.drawable.notification)
            .setVibrate(longArrayOf(500L, 500L))
            .setSound(getDefaultImageUri())
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pIntent)
            .build()
}

fun Context.createTripNotification(trip: TripDetail): Notification {
    // New and unset statuses share the received text, and any status not matched falls back to the
    // data-changed text.
    val msgResId = when (trip.statusId) {
        TripStatusNew.value, UnsetValue.value -> R.string.notif_trip_received
        TripStatusDone.value -> R.string.notif_trip_completed
        EmptyCardItem.value -> R.string.notif_trip_canceled
        else -> R.string.notif_trip_data_changed
    }
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("trip_id", trip.id)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    // As with loads, the trip id's hash keeps one PendingIntent per trip; two ids with equal
    // hashes share one, and FLAG_UPDATE_CURRENT then replaces its extras.
    val pIntent = PendingIntent.getActivity(this, trip.id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    // The vibration pattern below waits 500 ms and then vibrates for 500 ms, and auto-cancel
    // dismisses the notification when it is tapped.
    return NotificationCompat.Builder(this, getString(R.string.channel_id))
            .setContentTitle(trip.name)
            .setTicker(trip.name)
            .setContentText(getString(msgResId))
            .setColor(getColorCompat(R.color.day_ff60_night_ff78))
            .setColorized(true)
            .setSmallIcon(R.drawable.notification)
            .setVibrate(longArrayOf(500L, 500L))
            .setSound(getDefaultImageUri())
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pIntent)
            .build()
}
