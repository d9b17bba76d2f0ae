/*
 * Shows an alert dialog with a description, an optional clickable website line and a close button;
 * both buttons dismiss the dialog, and the website click then runs the caller's callback.
 */
package com.synevik.library

import kotlin.Unit
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obrerex.tonadriver.R

internal fun Context.showWebsiteDialog(
    description: String,
    website: String,
    onWebsiteClicked: () -> Unit,
) {
    val dialogBuilder = AlertDialog.Builder(this)

    val binding = DialogWebsiteBinding.inflate(LayoutInflater.from(this), null, false)

    binding.descriptionText.text = description
    binding.websiteACTV.text = website
    // A blank website hides the link, so only the close button can dismiss the dialog.
    binding.websiteACTV.visibility = if (website.isBlank()) View.GONE else View.VISIBLE

    // The listeners are set before the dialog exists, so they read this variable, which stays null
    // until show returns.
    var dialog: Dialog? = null

    binding.closeButton.setOnClickListener { dialog?.dismiss() }
    binding.websiteACTV.setOnClickListener {
        dialog?.dismiss()
        onWebsiteClicked()
    }

    dialogBuilder.setView(binding.root)
    dialog = dialogBuilder.show()
    // The background is set after show, once the dialog window exists.
    dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)
}
