package com.synevik.library

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Fetches the driver's profile from the backend and stores it in the settings (through
 * SupportRemoteSource.fetchMessages). The result carries the ApiError of a failed call, 401 included.
 */
class GetDriverDataUseCase(
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logFirebaseEventUseCase: AppEventLogger,
    private val driverDataRepository: SupportRemoteSource,
    private val sp: AppPreferences,
    private val coroutineContext: CoroutineContext
) {
    /**
     * Runs on the injected context and returns to the caller's; failures come back inside the
     * result.
     */
    suspend operator fun invoke(): RequestResult<DriverProfile?> = withContext(coroutineContext) {
        driverDataRepository.fetchMessages()
    }
}
