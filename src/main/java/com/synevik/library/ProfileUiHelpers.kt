package com.synevik.library

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.obrerex.tonadriver.R
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A short vibration that draws the driver's eye. */
fun vibrate(context: Context) {
    // A missing vibrator service means no vibration rather than a crash.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // 150 ms at the device's default strength. createOneShot needs API 26.
    vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
}

/**
 * NEW_TASK lets a non-Activity context start this. With no app for the url, startActivity throws
 * ActivityNotFoundException.
 */
fun Context.openWebsite(url: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** The store page of the app with this package name. */
fun Context.openMarketPage(packageName: String) = openWebsite("market://details?id=$packageName")

fun ImageView.tintImageViewDrawable(@ColorRes colorRes: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))

/** Tells why a profile value cannot be changed here; the button runs [onButtonClick]. */
fun Fragment.showLockedDialog(data: LockedDialog, onButtonClick: () -> Unit) {
    // Nothing is shown once the fragment is detached.
    val context = context ?: return
    context.showDialog(
        icon = R.drawable.modal_exclamation_mark_in_square,
        title = context.getString(data.titleId),
        description = context.getString(data.descriptionId),
        buttonText = data.buttonTextId,
        onClick = onButtonClick,
        cancelable = true,
    )
}

/** Collects the flow while the lifecycle is at least resumed. */
fun <T> Flow<T>.collectOnResume(action: (T) -> Unit, lifecycle: Lifecycle) {
    // Runs in the lifecycle's scope, so collection ends when the lifecycle is destroyed. Below
    // RESUMED the upstream is cancelled, and it restarts on resume.
    lifecycle.coroutineScope.launch {
        flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { action(it) }
    }
}
