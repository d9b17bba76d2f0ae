package com.synevik.library

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import kotlin.Unit

/** A question with two answers; each closes the dialog and runs its callback. */
object ConfirmationDialog {
    fun show(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes textRes1: Int,
        @StringRes textRes2: Int,
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
    ) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setNegativeButton(textRes1) { _, _ -> onCancel() }
            .setPositiveButton(textRes2) { _, _ -> onConfirm() }
            .show()
    }
}
