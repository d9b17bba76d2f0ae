package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Asks the backend to send the sign-in code by SMS to the phone typed for the country; null means
 * the SMS is on its way.
 */
class SendPhoneUseCase(
    private val service: CargofyApi,
    private val coroutineContext: CoroutineContext,
) {
    suspend fun sendPhone(country: Country, phone: String): ApiError? = withContext(coroutineContext) {
        // The country's calling code is prepended to the typed digits; the ISO code goes along
        // separately.
        service.sendPhone(country.callingCode + phone, country.iso2).error
    }
}
