/*
 * Builds RegistrationCardViewModel from fixed dependencies and passes loadId as its titleRes;
 * ScreenFactory lets callers create one factory per loadId.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScreenViewModelFactory(
    private val loadId: Int,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val sharingStrategy: SharingStrategy
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException.
        require(modelClass == RegistrationCardViewModel::class.java)
        // The unchecked cast matches T because the require above allows only this class.
        return RegistrationCardViewModel(
            titleRes = loadId,
            sp,
            router,
            screen,
            logAmplitudeEventUseCase,
            sharingStrategy,
        ) as T
    }

    interface ScreenFactory {
        fun createFactory(loadId: Int): ScreenViewModelFactory
    }
}
