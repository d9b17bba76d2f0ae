/*
 * Shows a dialog with photo and gallery buttons, each of which dismisses the dialog and then runs
 * its callback. Its width is set to the full screen width minus dpToPx(32).
 */
package com.synevik.library

import kotlin.Unit
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.obrerex.tonadriver.R

fun Context.showPhotoSourceDialog(photo: () -> Unit, gallery: () -> Unit) {
    val size = Resources.getSystem().displayMetrics.widthPixels
    val dialog = AlertDialog.Builder(this)
    val bind = DialogBinding.inflate(LayoutInflater.from(this), null, false)
    // Declared before the listeners so their closures can see the dialog once show() assigns it.
    var alertDialog: Dialog? = null
    bind.photoButton.setOnClickListener {
        alertDialog?.dismiss()
        photo()
    }
    bind.galleryButton.setOnClickListener {
        alertDialog?.dismiss()
        gallery()
    }
    dialog.setView(bind.root)
    alertDialog = dialog.show()
    alertDialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)
    // The attributes are assigned back because changes to the copy have no effect until the window
    // receives them.
    alertDialog.window?.attributes = alertDialog.window?.attributes?.apply {
        width = size - dpToPx(32)
    }
}
