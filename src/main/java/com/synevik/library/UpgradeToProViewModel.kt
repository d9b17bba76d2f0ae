/*
 * Handles the start button on an upgrade screen. It logs the same event to two analytics loggers
 * and then emits the onboarding token through a shared flow for the view to collect.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class UpgradeToProViewModel internal constructor(
    private val logEventData: String,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logFirebaseEventUseCase: AppEventLogger,
    private val sessionPreferences: AppPreferences,
    router: Router,
) : BaseViewModel3(
        router,
    ) {
    /**
     * Created with no replay, so a token emitted while nothing collects is never delivered later.
     */
    private val eventChannel = MutableSharedFlow<String>()
    val eventFlow: SharedFlow<String> = eventChannel.asSharedFlow()

    fun onStartButtonClicked() =
        viewModelScope.launch {
            logFirebaseEventUseCase.logEvent("verify_start_button")
            logAmplitudeEventUseCase("verify_start_button", logEventData)
            eventChannel.emit(
                sessionPreferences.getOnboardToken(),
            )
        }
}
