package com.obrerex.tonadriver.data

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.obrerex.tonadriver.R

/**
 * Text for the UI that is either given as it is or read from resources when it is shown.
 */
sealed class UiText {

    data class DynamicString(val value: String) : UiText()

    /**
     * A plain class, so two instances with the same resource and args are not equal; they compare
     * by identity.
     */
    class StringResources(@StringRes val resId: Int, vararg val args: Any?) : UiText()

    data class StringQuantity(@PluralsRes val stringQuantityRes: Int, val quantity: Int) : UiText()

    class StringQuantities(@PluralsRes val resId: Int, val quantity: Int, vararg val args: Any?) : UiText()

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is StringResources -> context.getString(resId, *args)
        is StringQuantity -> context.resources.getQuantityString(stringQuantityRes, quantity, quantity)
        is StringQuantities -> context.resources.getQuantityString(resId, quantity, *args)
    }

    companion object {
        /** An error text from the server, or the generic error text when there is none. */
        fun getUiTextError(message: String?): UiText =
            if (message.isNullOrEmpty()) StringResources(R.string.error_something_went_wrong)
            else DynamicString(message)
    }
}
