package com.synevik.library

import com.synevik.library.core.models.user.HCUser

/**
 * Whether a new chat first asks for the pre-chat form: the application's settings enable it, and
 * it is required while the customer is still unknown (the form's answers create the customer).
 * The message written before the form is kept here until it is sent.
 */
class PreChatHelper {

    private var enabled = false
    private var user: HCUser? = null

    var message: String? = null
        private set

    /**
     * Replaces both values; a kept message stays as it is.
     */
    fun init(enabled: Boolean, user: HCUser?) {
        this.enabled = enabled
        this.user = user
    }

    fun isEnabled(): Boolean = enabled

    /**
     * A known user skips the form even when it is enabled. When it is disabled, the form is never
     * required.
     */
    fun isRequired(): Boolean = enabled && user == null

    fun setMessage(text: String?) {
        message = text
    }
}
