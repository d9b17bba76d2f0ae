package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The fuel data use case: the driver's fuel cards and QR vouchers, from the cache unless a refresh
 * is forced or nothing is cached; fresh lists are cached.
 */
class PushHandler(
    private val fuelRepository: NetworkMonitor,
    private val coroutineContext: CoroutineContext,
) {
    suspend operator fun invoke(forceRefresh: Boolean): Pair<List<FuelCard>, List<FuelQrCode>> {
        // The cache is read even on a forced refresh. A null cache or a forced refresh loads on
        // coroutineContext, and that result is saved, even when it is empty.
        val cards = fuelRepository.getPendingMessages().takeUnless { forceRefresh }
            ?: withContext(coroutineContext) { fuelRepository.loadPendingMessages() }
                .also { fuelRepository.savePendingMessages(it) }
        // Codes load only after cards. If loading the cards throws, the codes are never fetched.
        val codes = fuelRepository.getMessages().takeUnless { forceRefresh }
            ?: withContext(coroutineContext) { fuelRepository.loadMessages() }
                .also { fuelRepository.saveMessages(it) }
        return cards to codes
    }
}
