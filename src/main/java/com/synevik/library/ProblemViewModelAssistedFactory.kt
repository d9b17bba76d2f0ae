/*
 * Holds the dependencies that every problem screen shares. For each screen it returns a
 * ViewModelProvider.Factory that builds ProblemViewModel from that screen's tripId and problemType
 * followed by those dependencies.
 */
package com.synevik.library

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the ProblemViewModel of one problem screen from its trip id and problem kind; the rest is shared. */
class ProblemViewModelAssistedFactory(
    private val getDelayTimeUseCase: GetDelayTimeUseCase,
    private val sendProblemUseCase: SendProblemUseCase,
    private val getTripUseCase: GetTripUseCase,
    private val logCrashUseCase: AppCrashReporter,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val preferences: AppPreferences,
    private val sharingStrategy: SharingStrategy,
) {
    /**
     * Each call returns a new factory, but ViewModelProvider runs the initializer only when the
     * owner has no ProblemViewModel stored yet, so a later call with other ids leaves an existing
     * view model in place.
     */
    fun createAssistedFactory(tripId: String, problemType: Int): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // Argument order matters: tripId and problemType come first, then the ten shared
            // dependencies in constructor order.
            ProblemViewModel(
                tripId, problemType, getDelayTimeUseCase, sendProblemUseCase, getTripUseCase, logCrashUseCase,
                logAmplitudeEventUseCase, uploadImageUseCase, router, screen, preferences, sharingStrategy
            )
        }
    }
}
