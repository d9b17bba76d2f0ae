package com.synevik.library

import androidx.lifecycle.ViewModel

/**
 * Named only by AppComponents; UpdateToProFragment builds its UpgradeToProViewModel itself. It
 * takes what the component hands it and does nothing with it.
 */
class FeedbackViewModel(
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    appEventLogger: AppEventLogger,
    preferences: AppPreferences,
    router: Router,
) : ViewModel() {

    /**
     * Implemented by FeedbackViewModel_Factory_Impl; create takes no arguments.
     */
    interface Factory {
        fun create(): FeedbackViewModel
    }
}
