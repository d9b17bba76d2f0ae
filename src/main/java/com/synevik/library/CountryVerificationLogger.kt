/*
 * Reports the stored verification flag and country name from AppPreferences to analytics as user
 * properties.
 */
package com.synevik.library

class CountryVerificationLogger(
    private val sp: AppPreferences,
    private val logAppEvents: AnalyticsTracker
) {

    fun logCountryVerified() {
        val properties = mapOf(
            "verified" to sp.isVerified(),
            "country" to sp.getCountryName()
        )
        logAppEvents.setUserProperties(properties)
    }

}
