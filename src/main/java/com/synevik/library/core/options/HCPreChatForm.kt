package com.synevik.library.core.options

import androidx.annotation.Keep
import com.synevik.library.FormField

/**
 * The fields of the pre-chat form that a customer fills in before the first chat; built empty by default.
 */
@Keep
data class HCPreChatForm(val data: List<FormField>?) {

    @Keep
    class Builder {
        fun build(): HCPreChatForm = HCPreChatForm(emptyList())
    }
}
