package com.synevik.library

import androidx.annotation.StringRes

/**
 * One field of the vehicle registration card.
 */
abstract class RegistrationCardItem {
    abstract val type: FormField2

    /**
     * Must be a string resource id. The adapter passes it as the row title.
     */
    @get:StringRes
    abstract val titleRes: Int
}
