/*
 * Builds support dialogs from one contact layout: an icon, a title, a description and a tappable
 * phone number that closes the dialog before running the caller's action. The fragment helper
 * wires that action to the dialer.
 */
package com.synevik.library

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.obrerex.tonadriver.R
import kotlin.Unit

fun Context.showCallSupportDialog(phoneNumber: String, onPhoneNumberClick: () -> Unit) {
    val message = getString(R.string.call_to_support_text)
    showContactDialog(
        R.drawable.modal_image_enable_phone,
        R.string.call_to_support_title,
        message,
        phoneNumber,
        onPhoneNumberClick
    )
}

fun Context.showContactDialog(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    description: String,
    phoneNumber: String,
    onPhoneNumberClick: () -> Unit
) {
    // The listeners capture this holder before show() creates the dialog, and it is filled right
    // after.
    var dialog: Dialog? = null
    val dialogBuilder = AlertDialog.Builder(this)
    val binding = ContactDialogBinding.inflate(LayoutInflater.from(this), null, false)

    binding.apply {
        closeButton.setOnClickListener { dialog?.dismiss() }
        icon.setImageResource(iconRes)
        title.setText(titleRes)
        this.description.text = description
        this.phoneNumber.text = phoneNumber
        this.phoneNumber.setOnClickListener {
            dialog?.dismiss()
            onPhoneNumberClick.invoke()
        }
    }

    dialogBuilder.setView(binding.root)
    val alertDialog = dialogBuilder.show()
    dialog = alertDialog
    // Set after show(), once the dialog's window exists; a null window leaves the default
    // background.
    alertDialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)
}

/** Offers the support phone; tapping it opens the dialer with the number. */
fun androidx.fragment.app.Fragment.callToSupportDialog(phoneNumber: String) {
    // A fragment without a context shows nothing.
    val context = context ?: return
    context.showCallSupportDialog(phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$phoneNumber")))
    }
}
