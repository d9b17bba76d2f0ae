package com.synevik.library

/**
 * Если у события может быть параметр, то не используем logScreen().
 * Для удобства отслеживания все основные события описаны в одном месте
 */
class LogAmplitudeEventUseCase(
    private val sp: AppPreferences,
    private val logAppEvents: AnalyticsTracker
) {
    /**
     * Returns the single parameter for events that take one, or null for all others. For
     * "verify_start_messenger", any package other than the Viber or Facebook one is reported as
     * "Telegram". "app_start" ignores value and sends sp.isFirstLaunch().
     */
    private fun buildParams(name: String, value: String): Pair<String, Any>? {
        return when (name) {
            "referrer_sms" -> "referrer_sms_from" to value
            "auth_start" -> "code_country" to value
            "cargo_offer" -> "offer_type" to value
            "cargo_offer_cancel" -> "offer_type" to value
            "create_problem" -> "problem_id" to value
            "verify_start_button" -> "screen_from" to value
            "faq_item_open" -> "help_item_title" to value
            "referrer" -> "referrer_from" to value
            "referrer_link" -> "referrer_link_from" to value
            "bell_state_changed" -> "is_notify_user" to value
            "verify_start_messenger" -> "messenger" to when (value) {
                "com.viber.voip" -> "Viber"
                "com.facebook.orca" -> "Facebook"
                else -> "Telegram"
            }
            "cargo_open" -> "cargo_from" to value
            "cargo_bet" -> "cargo_from" to value
            "discount_open" -> "discount_id" to value
            "discount_used" -> "discount_id" to value
            "referrer_sms_send" -> "referrer_sms_send_from" to value
            "verify_screen" -> "screen_from" to value
            "cargo_accept" -> "cargo_from" to value
            "theme_changed" -> "theme_id" to value
            "app_start" -> "first_start" to sp.isFirstLaunch()
            else -> null
        }
    }

    /**
     * Events with no parameter entry go to logScreen() and their payload is dropped. Listed events
     * always send one parameter, even when the default payload is used.
     */
    operator fun invoke(name: String, payload: String = "") {
        val params = buildParams(name, payload)
        if (params != null) {
            logAppEvents.trackEvent(name, mapOf(params))
        } else {
            logAppEvents.logScreen(name)
        }
    }
}
