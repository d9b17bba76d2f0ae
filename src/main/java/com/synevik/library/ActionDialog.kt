/*
 * Builds a small popup from an inflated binding in which each null text hides its title, message
 * or button. Buttons get click handlers only when their text is given. A click runs the optional
 * action and then cancels the dialog.
 */
package com.synevik.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

/**
 *  Simple dialog with options: title, message, positive button, negative button.
 */
internal class ActionDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val positiveText: String? = null,
    private val cancel: String? = null,
    private val positiveAction: (() -> Unit)? = null,
    private val negativeAction: (() -> Unit)? = null
) : Dialog(context) {

    private val binding: ActionDialogBinding

    init {
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent window background leaves only the layout's own drawing visible, instead of
        // the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            if (title == null) {
                titleText.visibility = View.GONE
            } else {
                titleText.text = title
            }

            if (message == null) {
                messageText.visibility = View.GONE
            } else {
                messageText.text = message
            }

            if (positiveText == null) {
                positiveButton.visibility = View.GONE
            } else {
                positiveButton.setOnClickListener(::onPositiveClick)
                positiveButton.text = positiveText
            }

            if (cancel == null) {
                negativeButton.visibility = View.GONE
            } else {
                negativeButton.setOnClickListener(::onNegativeClick)
                negativeButton.text = cancel
            }
        }
    }

    /**
     * The action runs first and cancel follows, so the callback runs while the dialog is still
     * showing; a null action just closes it.
     */
    private fun onPositiveClick(view: View) {
        positiveAction?.invoke()
        cancel()
    }

    private fun onNegativeClick(view: View) {
        negativeAction?.invoke()
        cancel()
    }

}
