package com.synevik.library

/**
 * The SDK's advanced settings store (preferences "hc.sdk.settings.a"), which the chat screen reads through
 * HcRepository: whether read marks are sent and a rating is asked, and the debug view's code.
 */
interface AdvancedSettingsRepository {
    val isReadStatusEnabled: Boolean

    val isRatingEnabled: Boolean

    /**
     * Nullable, so callers must handle a missing debug code.
     */
    val debugCode: String?
}
