package com.synevik.library

/**
 * The log-out use case: ends the driver's session by clearing the stored settings (token and
 * profile) and the cached trips and loads.
 */
class MessagingService(
    private val sp: AppPreferences,
    private val tripsRepository: TripRepository2,
    private val loadRepository: LoadRepository,
) {
    /**
     * Clears every stored preference, not only the token and profile, and then the cached trips
     * and loads.
     */
    operator fun invoke() {
        sp.clearAll()
        tripsRepository.clearTrips()
        loadRepository.reset()
    }
}
