package com.synevik.library

import androidx.lifecycle.ViewModel

/**
 * Named only by AppComponents, like BottomNavFragment: it takes what the component hands it and
 * does nothing with it.
 */
class BottomNavViewModel(
    crashReporter: AppCrashReporter,
    preferences: AppPreferences,
    router: Router,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : ViewModel() {

    /**
     * create takes no parameters, so whatever implements it supplies all four constructor
     * arguments.
     */
    interface Factory {
        fun create(): BottomNavViewModel
    }
}
