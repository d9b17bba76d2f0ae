/*
 * Shows a confirmation dialog built from ConfirmDialogBinding, plus a location-permission preset
 * that uses it. closeVisible controls three things together: the close icon, cancelling on an
 * outside touch, and cancelling with back. When it is false, the confirm button is the only way to
 * close the dialog.
 */
package com.synevik.library

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.obrerex.tonadriver.R
import kotlin.Unit
import kotlin.jvm.internal.Ref

fun Context.showConfirmDialog(
    @StringRes titleRes: Int,
    @StringRes buttonTextRes: Int,
    @DrawableRes imageRes: Int,
    closeVisible: Boolean = true,
    onClick: () -> Unit
) {
    // The listeners are created before the dialog exists, so they reach it through this holder,
    // which is filled once show returns.
    val dialog = Ref.ObjectRef<Dialog?>()
    val dialogBuilder = AlertDialog.Builder(this)
    val dialogBinding = ConfirmDialogBinding.inflate(LayoutInflater.from(this), null, false)
    dialogBinding.imageView.setImageResource(imageRes)
    dialogBinding.titleText.setText(titleRes)
    dialogBinding.confirmButton.setText(buttonTextRes)
    // The dialog is dismissed before onClick runs.
    dialogBinding.confirmButton.setOnClickListener {
        dialog.element?.dismiss()
        onClick()
    }
    dialogBinding.closeACIV.setOnClickListener {
        dialog.element?.dismiss()
    }
    dialogBinding.closeACIV.visibility = if (!closeVisible) View.GONE else View.VISIBLE
    dialogBuilder.setView(dialogBinding.root)
    dialog.element = dialogBuilder.show()
    dialog.element?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)
    dialog.element?.setCanceledOnTouchOutside(closeVisible)
    dialog.element?.setCancelable(closeVisible)
}

fun Context.showLocationPermissionDialog(
    closeVisible: Boolean,
    onClick: () -> Unit
) {
    // API 29 (Q) and newer get a different message string than older versions.
    showConfirmDialog(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) R.string.permission_location_info else R.string.permission_location_info_api28,
        R.string.dialog_button_ok,
        R.drawable.modal_image_enable_location,
        closeVisible,
        onClick
    )
}
