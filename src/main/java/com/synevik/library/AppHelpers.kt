package com.synevik.library

import kotlin.Unit
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import coil.load
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Collects the flow while the lifecycle is at least started. */
fun <T> Flow<T>.collectFlowData(action: (T) -> Unit, lifecycle: Lifecycle) {
    // Runs in the lifecycle's scope, so it stops on destroy; flowWithLifecycle restarts collection
    // each time the lifecycle is started again.
    lifecycle.coroutineScope.launch {
        flowWithLifecycle(lifecycle).collect { action(it) }
    }
}

/** True while the system ranks the app's process in the foreground (an activity of it starting or shown). */
fun isAppInForeground(): Boolean {
    // Reads the Context from Koin, so Koin must be started before this is called.
    val context = GlobalContext.get().get<Context>()
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list counts as not in the foreground.
    return manager.runningAppProcesses.orEmpty().any {
        it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}

/** The transport of the active network: 0 none, 1 Wi-Fi, 2 cellular, 3 other. */
fun Context.getNetworkType(): Int {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, gives 0.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
    return when {
        // Wi-Fi is checked first, so a network with both transports counts as Wi-Fi.
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
        else -> 3
    }
}

val Context.locationManager: LocationManager
    get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

/** The sound of notifications. */
fun getDefaultImageUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

fun Context.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? = ContextCompat.getDrawable(this, drawableId)

/**
 * NEW_TASK lets a context that is not an activity start the settings screen.
 */
fun Context.openAppSettings() = startActivity(
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
)

/** Shows the image at the url, and the placeholder while it loads or when it fails. */
fun ImageView.loadUrl(url: String, @DrawableRes placeholderId: Int) = load(url) {
    // The same drawable serves as placeholder and error image.
    placeholder(placeholderId)
    error(placeholderId)
}
