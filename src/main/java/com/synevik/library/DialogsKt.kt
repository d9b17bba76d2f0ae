/*
 * Builds and shows rounded-corner dialogs from view bindings. The two named helpers fill in the
 * icon, title and text, then delegate to showDialog or showDialogWithCancel, while
 * showSimpleDialog takes only string resources. Each builder inflates its layout detached, passes
 * it to AlertDialog.Builder and shows it. Only after that does it style the window and apply the
 * cancelable flags. The click listeners capture the local dialog variable, so a click dismisses
 * the dialog before running the caller's callback.
 */
package com.synevik.library

import kotlin.Unit
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obrerex.tonadriver.R

/** Shows blocked country information dialog */
internal fun Context.showBlockedCountryDialog(countryName: String, onClick: () -> Unit) {
    // With cancelable false, the user can leave only through a button, and both buttons in
    // showDialog run onClick.
    showDialog(
        icon = R.drawable.dove_empty_box,
        title = getString(R.string.modal_blocked_country_title, countryName),
        description = getString(R.string.modal_blocked_country_description),
        buttonText = R.string.modal_blocked_country_button_ok,
        onClick = onClick,
        cancelable = false
    )
}

/** Shows server error information dialog */
internal fun Context.showServerErrorDialog(message: String, onClick: () -> Unit) {
    // Uses the cancel variant, so onClick runs only from the action button; the dismiss button
    // just closes the dialog.
    showDialogWithCancel(
        icon = R.drawable.modal_exclamation_mark_in_square,
        title = getString(R.string.error_server),
        description = message,
        buttonText = R.string.get_help_notify_manager,
        onClick = onClick,
        cancelable = true
    )
}

/** Shows custom dialog */
internal fun Context.showDialog(
    icon: Int,
    title: String,
    description: String,
    buttonText: Int,
    onClick: () -> Unit,
    cancelable: Boolean
) {
    // Declared before the listeners so they can capture it; it stays null until show() returns,
    // which happens before any click can arrive.
    var dialog: Dialog? = null
    val builder = AlertDialog.Builder(this)

    val binding = InfoDialogBinding.inflate(LayoutInflater.from(this), null, false).apply {
        textTitle.text = title
        textDescription.text = description
        imageViewIcon.setImageResource(icon)
        buttonAction.setText(buttonText)
    }
    // One listener serves both buttons, so dismiss and action behave the same here.
    val onButtonClick = View.OnClickListener { onDialogButtonClick(dialog, onClick, it) }
    binding.buttonDismiss.setOnClickListener(onButtonClick)
    binding.buttonAction.setOnClickListener(onButtonClick)

    builder.setView(binding.root)
    dialog = builder.show()
    dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)

    // Set on the shown Dialog; with false, neither the back press nor an outside touch closes it,
    // so the buttons are the only way out.
    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.setCancelable(cancelable)
}

/**
 * Dismisses first and then runs the callback.
 */
private fun onDialogButtonClick(dialog: Dialog?, onClick: () -> Unit, v: View) {
    dialog?.dismiss()
    onClick()
}

/** Shows a simple dialog */
internal fun Context.showSimpleDialog(
    title: Int,
    description: Int,
    buttonText: Int,
    onClick: () -> Unit
) {
    var dialog: Dialog? = null
    val builder = AlertDialog.Builder(this)

    val binding = SimpleDialogBinding.inflate(LayoutInflater.from(this), null, false).apply {
        textTitle.setText(title)
        textDescription.setText(description)
        buttonAction.setText(buttonText)
    }
    val onButtonClick = View.OnClickListener { onSimpleButtonClick(dialog, onClick, it) }
    binding.buttonAction.setOnClickListener(onButtonClick)

    // No cancelable flags are set in this variant, so the dialog keeps the builder's default back
    // and outside-touch behaviour.
    builder.setView(binding.root)
    dialog = builder.show()
    dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)
}

private fun onSimpleButtonClick(dialog: Dialog?, onClick: () -> Unit, v: View) {
    dialog?.dismiss()
    onClick()
}

/** Shows custom dialog (with added cancel button) */
internal fun Context.showDialogWithCancel(
    icon: Int,
    title: String,
    description: String,
    buttonText: Int,
    onClick: () -> Unit,
    cancelable: Boolean
) {
    var dialog: Dialog? = null
    val builder = AlertDialog.Builder(this)

    val binding = InfoDialogBinding.inflate(LayoutInflater.from(this), null, false).apply {
        textTitle.text = title
        textDescription.text = description
        imageViewIcon.setImageResource(icon)
        buttonAction.setText(buttonText)
    }
    // Dismiss only closes the dialog; the callback is kept for the action button.
    binding.buttonDismiss.setOnClickListener { onDismissClick(dialog, it) }
    binding.buttonAction.setOnClickListener { onConfirmClick(dialog, onClick, it) }

    builder.setView(binding.root)
    dialog = builder.show()
    dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)

    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.setCancelable(cancelable)
}

private fun onDismissClick(dialog: Dialog?, v: View) {
    dialog?.dismiss()
}

private fun onConfirmClick(dialog: Dialog?, onClick: () -> Unit, v: View) {
    dialog?.dismiss()
    onClick()
}
