/*
 * Extension helpers on Context and Fragment that wrap small Android platform tasks: window and
 * status bar styling, device and connectivity queries, intents for dialing and email, notification
 * channels, clipboard, and storage permissions. Each function works on its own against system
 * services or the receiver's resources. A few build on others, such as hasStoragePermissions
 * calling hasPermissions and toPixels calling dpToPx. Runtime SDK checks choose between newer and
 * deprecated platform APIs.
 */
package com.synevik.library

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.Unit
import kotlin.math.roundToInt

/**
 * Acts only when the receiver resolves to an activity, and returns without change while that
 * activity's window has no decor view.
 */
fun Context.setStatusBarColor(
    @ColorInt color: Int
) {
    (this as? AppCompatActivity ?: (this as? Fragment)?.activity)?.also { activity ->
        activity.window?.decorView ?: return
        activity.window?.statusBarColor = color
    }
}

/**
 * Gives the first configured locale as a string such as en_US, using the locale list from API 24
 * (N) and the deprecated single locale below it.
 */
fun Context.getLocaleTag(): String {
    val configuration = resources.configuration
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales[0].toString()
    } else {
        @Suppress("DEPRECATION")
        configuration.locale.toString()
    }
}

/**
 * False both when there is no active network and when the active one is not connected.
 */
fun Context.isNetworkConnected(): Boolean = getConnectivityManager().activeNetworkInfo?.isConnected == true

/**
 * Null gives false and the Application gives true; an activity counts as alive as long as
 * isDestroyed is false, so one that is finishing still passes.
 */
fun isActivityAlive(context: Context?): Boolean {
    if (context == null) return false
    if (context is Application) return true
    return when(context) {
        is FragmentActivity -> !context.isDestroyed
        is Activity -> !context.isDestroyed
        // not an activity, so treated as alive
        else -> true
    }
}

/**
 * ORs the light-status-bar flag into the content view's existing system UI flags instead of
 * replacing them; does nothing below API 23 (M).
 */
fun Context.setLightStatusBar() {
    (this as? AppCompatActivity ?: (this as? Fragment)?.activity)?.also { activity ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = activity.findViewById<View>(android.R.id.content)!!.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.findViewById<View>(android.R.id.content)!!.systemUiVisibility = flags
        }
    }
}

/**
 * Scales by densityDpi over the 160 dpi baseline and rounds to nearest: 10dp at 480 dpi gives 30
 * px, 1.5dp at 240 dpi gives 2.25, rounded to 2.
 */
fun Context.dpToPx(dp: Float): Int {
    return (dp * (resources.displayMetrics.densityDpi / 160f)).roundToInt()
}

fun Context.getColorCompat(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId);
}

/**
 * Uses the given view, or else the activity's focused view, clearing its focus before hiding the
 * keyboard; nothing happens unless the receiver is an AppCompatActivity with such a view.
 */
fun Context.hideKeyboard(
    view: View? = null
) {
    val activity = this as? AppCompatActivity ?: return
    (view ?: activity.currentFocus)?.also { focus ->
        focus.clearFocus()
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            focus.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

/**
 * Opens the dialer with the number filled in instead of placing the call.
 */
fun Context.dialPhone(phone: String?) {
    val intent = Intent()
    intent.action = Intent.ACTION_DIAL
    intent.data = Uri.parse("tel: $phone")
    startActivity(intent)
}

/**
 * Creates a high-importance channel only when none with channelId exists, so an existing channel
 * keeps its settings; the early return makes this a no-op below API 26 (O).
 */
@TargetApi(Build.VERSION_CODES.O)
fun Context.ensureNotificationChannel(
    channelId: String,
    @StringRes channelName: Int
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channel = manager.notificationChannels.firstOrNull { it.id == channelId }
    if (channel == null) {
        manager.createNotificationChannel(
            NotificationChannel(channelId, getString(channelName), NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                enableVibration(true)
                // The channel uses lights and vibration but no sound.
                setSound(null, null)
                setShowBadge(true)
                lightColor = Color.GRAY
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        )
    }
}

fun Context.copyToClipboard(
    text: String,
    callback: (() -> Unit)? = null
) {
    // The callback runs only after the clip is set; without a clipboard service neither happens.
    val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("HCMessageText", text)
    if (clipboard != null) {
        clipboard.setPrimaryClip(clip)
        callback?.invoke()
    }
}

/**
 * Each present parameter is URI-encoded and the first one is joined with '?' and later ones with
 * '&', e.g. subject "Hi" and body "A B" give mailto:<encoded email>?subject=Hi&body=A%20B.
 */
fun Context.sendEmail(email: String?, subject: String? = null, body: String? = null) {
    val data = StringBuilder("mailto:${Uri.encode(email)}")
    var prefix = '?'
    if (subject != null) {
        data.append("${prefix}subject=${Uri.encode(subject)}")
        prefix = '&'
    }
    if (body != null) {
        data.append("${prefix}body=${Uri.encode(body)}")
    }
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(data.toString())))
}

/**
 * Below API 29 (Q) both read and write storage are requested; from Q on, only read. The outcome
 * comes back to the fragment's permission result callback under requestCode.
 */
fun Fragment.requestStoragePermissions(
    requestCode: Int
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            requestCode
        )
    } else {
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            requestCode
        )
    }
}

/**
 * Uses the same per-API permission sets as requestStoragePermissions, so the check matches what
 * was asked for.
 */
fun Context.hasStoragePermissions() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
    hasPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
} else {
    hasPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}

fun Context.hasPermissions(
    vararg permission: String
): Boolean {
    // Returns false at the first permission that is not granted; with no arguments it returns
    // true.
    permission.forEach { item ->
        if (ContextCompat.checkSelfPermission(this, item) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

fun Context.toPixels(value: Int): Int {
    return dpToPx(value.toFloat())
}

@Suppress("DEPRECATION")
fun Context.getAppInfoParams(): Map<String, String> {
    // version_code uses the long code from API 28 (P) and the deprecated int code before it, and a
    // null versionName becomes an empty string.
    val packageInfo = packageManager.getPackageInfo(applicationContext.packageName, 0)
    return mapOf(
        "version_code" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toString()
        } else {
            packageInfo.versionCode.toString()
        },
        "version_name" to packageInfo.versionName.orEmpty(),
        "package_name" to applicationContext.packageName,
        "version_android" to "${Build.VERSION.RELEASE} (SDK: ${Build.VERSION.SDK_INT})",
        "phone" to "${Build.MANUFACTURER} ${Build.MODEL}",
    )
}

fun Context.getConnectivityManager(): ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
