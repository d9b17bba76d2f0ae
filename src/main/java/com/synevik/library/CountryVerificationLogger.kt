package com.synevik.library

class CountryVerificationLogger(
    private val sp: UserPreferences,
    private val logAppEvents: AppEventsLogger
) {

    /**
     * Each call overwrites both user properties with the current preference values.
     */
    fun logCountryVerified() {
        val properties = mapOf(
            "verified" to sp.isVerified(),
            "country" to sp.country()
        )
        logAppEvents.setUserProperties(properties)
    }

}
