package com.synevik.library

import androidx.annotation.StringRes

/**
 * One read-only field of a profile screen: its type, its label and the stored value.
 */
open class BaseItem(
    val type: FormField2,
    @StringRes val nameRes: Int,
    open val userInput: String,
    val hint: String? = null,
)
