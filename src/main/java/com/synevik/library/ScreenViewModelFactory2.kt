/*
 * Creates TruckOrTrailerViewModel through ViewModelProvider and passes along the screen id and the
 * services this factory was built with.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ScreenViewModelFactory2(
    private val screenId: Int,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val sharingStrategy: SharingStrategy
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TruckOrTrailerViewModel is supported; any other class throws IllegalArgumentException,
        // which keeps the unchecked cast below sound.
        require(modelClass == TruckOrTrailerViewModel::class.java)
        return TruckOrTrailerViewModel(
            screenId,
            router,
            screen,
            sp,
            logAmplitudeEventUseCase,
            sharingStrategy
        ) as T
    }

    /**
     * Builds a factory for one screenId. The other constructor arguments are not part of this
     * call, so an implementation has to supply them.
     */
    internal interface Factory {
        fun create2(screenId: Int): ScreenViewModelFactory2
    }
}
