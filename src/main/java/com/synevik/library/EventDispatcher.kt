package com.synevik.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.synevik.library.core.SyneVik
import java.io.Serializable

/**
 * Tells the host app about the SDK's events and state changes as broadcasts within the app:
 * action SyneVik.EVENTS with the event type and its data, action SyneVik.STATE with the new state.
 */
object EventDispatcher {

    fun sendEvent(context: Context?, event: SyneVik.Event, data: Bundle? = null) {
        // A null context drops the event without a broadcast.
        context ?: return
        // setPackage limits delivery to receivers in the host app's own package.
        val intent = Intent(SyneVik.EVENTS).setPackage(context.packageName)
            .putExtra(SyneVik.EVENT_TYPE, event as Serializable)
        // When data is null, EVENT_DATA is absent rather than an empty bundle.
        if (data != null) intent.putExtra(SyneVik.EVENT_DATA, data)
        context.sendBroadcast(intent)
    }

    /** The values must be strings, numbers, booleans or Parcelables (a RemoteMessage is one). */
    fun sendEvent(context: Context?, event: SyneVik.Event, data: Map<String, Any>) {
        // Each map entry becomes a bundle extra under its key; bundleOf throws for a value type it
        // cannot store.
        sendEvent(context, event, bundleOf(*data.map { it.key to (it.value as? Parcelable ?: it.value) }.toTypedArray()))
    }

    /**
     * Unlike sendEvent, this requires a non-null context.
     */
    fun setState(context: Context, state: SyneVik.State) {
        context.sendBroadcast(
            Intent(SyneVik.STATE).setPackage(context.packageName).putExtra(SyneVik.STATE_TYPE, state as Serializable)
        )
    }
}
