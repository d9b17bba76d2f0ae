package com.synevik.library

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlin.Unit

/**
 * A message from the system (such as a server error) in a dialog with one button.
 */
object MessageDialog {

    /**
     * OK has no click listener and only closes the dialog. The dismiss listener runs on every
     * dismissal, back press included.
     */
    fun showSystemMessage(context: Context, message: String, onDismiss: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
}
